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

import db.NotificationFriendRemovedBuilder;
import db.NotificationFriendRemovedOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class NotificationFriendRemoved extends GeneratedMessageLite implements NotificationFriendRemovedOrBuilder {
    private static volatile Parser PARSER;
    public static final NotificationFriendRemoved DEFAULT_INSTANCE;
    public static final int REMOVED_ACCOUNT_FIELD_NUMBER = 0;
    private IdSocialAccount removedAccount_;

    private NotificationFriendRemoved() {
    }

    public static NotificationFriendRemovedBuilder newBuilder() {
        return (NotificationFriendRemovedBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NotificationFriendRemoved parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NotificationFriendRemoved parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public final void mergeRemovedAccount(IdSocialAccount idSocialAccount) {
        idSocialAccount.getClass();
        IdSocialAccount current = this.removedAccount_;
        if (current == null || current == IdSocialAccount.getDefaultInstance()) {
            this.removedAccount_ = idSocialAccount;
        } else {
            this.removedAccount_ = (IdSocialAccount) ((IdSocialAccountBuilder) IdSocialAccount.newBuilder(this.removedAccount_).mergeFrom(idSocialAccount)).buildPartial();
        }
    }

    public final void setRemovedAccount(IdSocialAccount idSocialAccount) {
        idSocialAccount.getClass();
        this.removedAccount_ = idSocialAccount;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object argument, Object extraArgument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationFriendRemoved();
            case NEW_BUILDER:
                return new NotificationFriendRemovedBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t",
                        new Object[]{ag_2.a(490)});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationFriendRemoved.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public static NotificationFriendRemovedBuilder newBuilder(NotificationFriendRemoved notificationFriendRemoved) {
        return (NotificationFriendRemovedBuilder) DEFAULT_INSTANCE.createBuilder(notificationFriendRemoved);
    }

    public static NotificationFriendRemoved parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static NotificationFriendRemoved parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static NotificationFriendRemoved parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRemoved parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRemoved parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static NotificationFriendRemoved parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static NotificationFriendRemoved parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NotificationFriendRemoved parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static NotificationFriendRemoved parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRemoved parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public final void clearRemovedAccount() {
        this.removedAccount_ = null;
    }

    public static NotificationFriendRemoved getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public IdSocialAccount getRemovedAccount() {
        IdSocialAccount idSocialAccount = this.removedAccount_;
        return idSocialAccount == null ? IdSocialAccount.getDefaultInstance() : idSocialAccount;
    }

    @Override
    public boolean hasRemovedAccount() {
        return this.removedAccount_ != null;
    }

    static {
        ag_2.a(NotificationFriendRemoved.class, 51);
        NotificationFriendRemoved notificationFriendRemoved = new NotificationFriendRemoved();
        DEFAULT_INSTANCE = notificationFriendRemoved;
        GeneratedMessageLite.registerDefaultInstance(NotificationFriendRemoved.class, notificationFriendRemoved);
    }
}
