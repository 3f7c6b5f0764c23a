package com.sellerex.websocket.proxy.protocol.notifications.friends;

import bb.IdSocialAccountBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

import db.NotificationFriendRequestRejectedBuilder;
import db.NotificationFriendRequestRejectedOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class NotificationFriendRequestRejected extends GeneratedMessageLite<NotificationFriendRequestRejected, NotificationFriendRequestRejectedBuilder> implements NotificationFriendRequestRejectedOrBuilder {
    public static final int REQUESTEE_ACCOUNT_FIELD_NUMBER = 0;
    public static final NotificationFriendRequestRejected DEFAULT_INSTANCE;
    private static volatile Parser<NotificationFriendRequestRejected> PARSER = null;
    private IdSocialAccount requesteeAccount_;

    private NotificationFriendRequestRejected() {
    }

    public boolean hasRequesteeAccount() {
        return this.requesteeAccount_ != null;
    }

    public IdSocialAccount getRequesteeAccount() {
        return this.requesteeAccount_ == null ? IdSocialAccount.getDefaultInstance() : this.requesteeAccount_;
    }

    public final void clearRequesteeAccount() {
        this.requesteeAccount_ = null;
    }

    public final void setRequesteeAccount(IdSocialAccount value) {
        value.getClass();
        this.requesteeAccount_ = value;
    }

    public final void mergeRequesteeAccount(IdSocialAccount value) {
        value.getClass();
        if (this.requesteeAccount_ == null || this.requesteeAccount_ == IdSocialAccount.getDefaultInstance()) {
            this.requesteeAccount_ = value;
        } else {
            this.requesteeAccount_ = (IdSocialAccount) ((IdSocialAccountBuilder) IdSocialAccount.newBuilder(this.requesteeAccount_).mergeFrom(value)).buildPartial();
        }
    }

    public static NotificationFriendRequestRejected parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestRejected parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestRejected parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestRejected parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestRejected parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestRejected parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestRejected parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestRejected parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestRejected parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestRejected parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestRejected parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestRejected parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestRejectedBuilder newBuilder() {
        return (NotificationFriendRequestRejectedBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NotificationFriendRequestRejectedBuilder newBuilder(NotificationFriendRequestRejected prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NotificationFriendRequestRejected getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NotificationFriendRequestRejected> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationFriendRequestRejected();
            case NEW_BUILDER:
                return new NotificationFriendRequestRejectedBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{ag_2.a(29)};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_PARSER:
                Parser<NotificationFriendRequestRejected> parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationFriendRequestRejected.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ag_2.a(NotificationFriendRequestRejected.class, 57);
        DEFAULT_INSTANCE = new NotificationFriendRequestRejected();
        GeneratedMessageLite.registerDefaultInstance(NotificationFriendRequestRejected.class, DEFAULT_INSTANCE);
    }
}
