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

import db.NotificationFriendRequestCancelledBuilder;
import db.NotificationFriendRequestCancelledOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class NotificationFriendRequestCancelled extends GeneratedMessageLite<NotificationFriendRequestCancelled, NotificationFriendRequestCancelledBuilder> implements NotificationFriendRequestCancelledOrBuilder {
    public static final int REQUESTER_ACCOUNT_FIELD_NUMBER = 0;
    public static final NotificationFriendRequestCancelled DEFAULT_INSTANCE;
    private static volatile Parser<NotificationFriendRequestCancelled> PARSER = null;
    private IdSocialAccount requesterAccount_;

    private NotificationFriendRequestCancelled() {
    }

    public boolean hasRequesterAccount() {
        return this.requesterAccount_ != null;
    }

    public IdSocialAccount getRequesterAccount() {
        return this.requesterAccount_ == null ? IdSocialAccount.getDefaultInstance() : this.requesterAccount_;
    }

    public final void clearRequesterAccount() {
        this.requesterAccount_ = null;
    }

    public final void setRequesterAccount(IdSocialAccount value) {
        value.getClass();
        this.requesterAccount_ = value;
    }

    public final void mergeRequesterAccount(IdSocialAccount value) {
        value.getClass();
        if (this.requesterAccount_ == null || this.requesterAccount_ == IdSocialAccount.getDefaultInstance()) {
            this.requesterAccount_ = value;
        } else {
            this.requesterAccount_ = (IdSocialAccount) ((IdSocialAccountBuilder) IdSocialAccount.newBuilder(this.requesterAccount_).mergeFrom(value)).buildPartial();
        }
    }

    public static NotificationFriendRequestCancelled parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestCancelled parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestCancelled parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestCancelled parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestCancelled parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestCancelled parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestCancelled parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestCancelled parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestCancelled parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestCancelled parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestCancelled parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestCancelled parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestCancelledBuilder newBuilder() {
        return (NotificationFriendRequestCancelledBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NotificationFriendRequestCancelledBuilder newBuilder(NotificationFriendRequestCancelled prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NotificationFriendRequestCancelled getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NotificationFriendRequestCancelled> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationFriendRequestCancelled();
            case NEW_BUILDER:
                return new NotificationFriendRequestCancelledBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{ag_2.a(85)};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_PARSER:
                Parser<NotificationFriendRequestCancelled> parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationFriendRequestCancelled.class) {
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
        ag_2.a(NotificationFriendRequestCancelled.class, 62);
        DEFAULT_INSTANCE = new NotificationFriendRequestCancelled();
        GeneratedMessageLite.registerDefaultInstance(NotificationFriendRequestCancelled.class, DEFAULT_INSTANCE);
    }
}
