package com.sellerex.websocket.proxy.protocol.notifications.friends;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import db.FriendBuilder;
import db.NotificationFriendRequestAcceptedBuilder;
import db.NotificationFriendRequestAcceptedOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class NotificationFriendRequestAccepted extends GeneratedMessageLite implements NotificationFriendRequestAcceptedOrBuilder {
    private static volatile Parser PARSER;
    public static final NotificationFriendRequestAccepted DEFAULT_INSTANCE;
    public static final int REQUESTEE_FIELD_NUMBER = 0;
    private Friend requestee_;

    private NotificationFriendRequestAccepted() {
    }

    public static NotificationFriendRequestAcceptedBuilder newBuilder() {
        return (NotificationFriendRequestAcceptedBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NotificationFriendRequestAccepted parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NotificationFriendRequestAccepted parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public final void mergeRequestee(Friend friend) {
        friend.getClass();
        Friend current = this.requestee_;
        if (current == null || current == Friend.getDefaultInstance()) {
            this.requestee_ = friend;
        } else {
            this.requestee_ = (Friend) ((FriendBuilder) Friend.newBuilder(this.requestee_).mergeFrom(friend)).buildPartial();
        }
    }

    public final void setRequestee(Friend friend) {
        friend.getClass();
        this.requestee_ = friend;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object argument, Object extraArgument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationFriendRequestAccepted();
            case NEW_BUILDER:
                return new NotificationFriendRequestAcceptedBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t",
                        new Object[]{ag_2.a(198)});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationFriendRequestAccepted.class) {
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

    public static NotificationFriendRequestAcceptedBuilder newBuilder(NotificationFriendRequestAccepted notificationFriendRequestAccepted) {
        return (NotificationFriendRequestAcceptedBuilder) DEFAULT_INSTANCE.createBuilder(notificationFriendRequestAccepted);
    }

    public static NotificationFriendRequestAccepted parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static NotificationFriendRequestAccepted parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static NotificationFriendRequestAccepted parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestAccepted parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestAccepted parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static NotificationFriendRequestAccepted parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static NotificationFriendRequestAccepted parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NotificationFriendRequestAccepted parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static NotificationFriendRequestAccepted parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestAccepted parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public final void clearRequestee() {
        this.requestee_ = null;
    }

    public static NotificationFriendRequestAccepted getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public Friend getRequestee() {
        Friend friend = this.requestee_;
        return friend == null ? Friend.getDefaultInstance() : friend;
    }

    @Override
    public boolean hasRequestee() {
        return this.requestee_ != null;
    }

    static {
        ag_2.a(NotificationFriendRequestAccepted.class, 52);
        NotificationFriendRequestAccepted notificationFriendRequestAccepted = new NotificationFriendRequestAccepted();
        DEFAULT_INSTANCE = notificationFriendRequestAccepted;
        GeneratedMessageLite.registerDefaultInstance(NotificationFriendRequestAccepted.class, notificationFriendRequestAccepted);
    }
}
