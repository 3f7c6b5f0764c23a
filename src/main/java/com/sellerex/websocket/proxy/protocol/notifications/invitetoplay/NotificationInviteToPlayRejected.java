package com.sellerex.websocket.proxy.protocol.notifications.invitetoplay;

import bb.IdSocialAccountBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

import eb.NotificationInviteToPlayRejectedBuilder;
import eb.NotificationInviteToPlayRejectedOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.Strings;

public final class NotificationInviteToPlayRejected extends GeneratedMessageLite<NotificationInviteToPlayRejected, NotificationInviteToPlayRejectedBuilder> implements NotificationInviteToPlayRejectedOrBuilder {
    public static final int INVITEE_ACCOUNT_FIELD_NUMBER = 0;
    private static volatile Parser<NotificationInviteToPlayRejected> PARSER;
    public static final NotificationInviteToPlayRejected DEFAULT_INSTANCE;
    private IdSocialAccount inviteeAccount_;

    private NotificationInviteToPlayRejected() {
    }

    static {
        Strings.init(NotificationInviteToPlayRejected.class, 61);
        DEFAULT_INSTANCE = new NotificationInviteToPlayRejected();
        GeneratedMessageLite.registerDefaultInstance(NotificationInviteToPlayRejected.class, DEFAULT_INSTANCE);
    }

    @Override
    public boolean hasInviteeAccount() {
        if (this.inviteeAccount_ != null) {
            return true;
        }
        return false;
    }

    @Override
    public IdSocialAccount getInviteeAccount() {
        return this.inviteeAccount_ == null ? IdSocialAccount.getDefaultInstance() : this.inviteeAccount_;
    }

    public final void setInviteeAccount(IdSocialAccount inviteeAccount_) {
        inviteeAccount_.getClass();
        this.inviteeAccount_ = inviteeAccount_;
    }

    public final void mergeInviteeAccount(IdSocialAccount inviteeAccount_) {
        inviteeAccount_.getClass();
        if (this.inviteeAccount_ == null || this.inviteeAccount_ == IdSocialAccount.getDefaultInstance()) {
            this.inviteeAccount_ = inviteeAccount_;
        } else {
            this.inviteeAccount_ = (IdSocialAccount) ((IdSocialAccountBuilder) IdSocialAccount.newBuilder(this.inviteeAccount_).mergeFrom(inviteeAccount_)).buildPartial();
        }
    }

    public final void clearInviteeAccount() {
        this.inviteeAccount_ = null;
    }

    public static NotificationInviteToPlayRejected parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationInviteToPlayRejected parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationInviteToPlayRejected parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationInviteToPlayRejected parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationInviteToPlayRejected parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationInviteToPlayRejected parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationInviteToPlayRejected parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationInviteToPlayRejected parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationInviteToPlayRejected parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationInviteToPlayRejected parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationInviteToPlayRejected parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationInviteToPlayRejected parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationInviteToPlayRejectedBuilder newBuilder() {
        return (NotificationInviteToPlayRejectedBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NotificationInviteToPlayRejectedBuilder newBuilder(NotificationInviteToPlayRejected prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NotificationInviteToPlayRejected getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NotificationInviteToPlayRejected> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationInviteToPlayRejected();
            case NEW_BUILDER:
                return new NotificationInviteToPlayRejectedBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {Strings.get(84)};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NotificationInviteToPlayRejected> parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationInviteToPlayRejected.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
