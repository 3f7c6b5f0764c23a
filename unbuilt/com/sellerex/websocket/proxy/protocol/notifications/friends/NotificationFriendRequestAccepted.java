package com.sellerex.websocket.proxy.protocol.notifications.friends;

import com.google.protobuf.a2_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i3_2;
import com.google.protobuf.j4_2;
import com.google.protobuf.n3_2;
import com.google.protobuf.o3_2;
import com.google.protobuf.o6_2;
import com.google.protobuf.r0_2;

import db.b_2;
import db.h_2;
import db.i_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class NotificationFriendRequestAccepted extends o3_2 implements i_2 {
    private static volatile o6_2 PARSER;
    public static final NotificationFriendRequestAccepted DEFAULT_INSTANCE;
    public static final int REQUESTEE_FIELD_NUMBER = 0;
    private Friend requestee_;

    private NotificationFriendRequestAccepted() {
    }

    public static h_2 newBuilder() {
        return (h_2) DEFAULT_INSTANCE.createBuilder();
    }

    public static NotificationFriendRequestAccepted parseDelimitedFrom(InputStream inputStream) throws IOException {
        return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NotificationFriendRequestAccepted parseFrom(ByteBuffer byteBuffer) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public final void mergeRequestee(Friend friend) {
        friend.getClass();
        Friend current = this.requestee_;
        if (current == null || current == Friend.getDefaultInstance()) {
            this.requestee_ = friend;
        } else {
            this.requestee_ = (Friend) ((b_2) Friend.newBuilder(this.requestee_).mergeFrom(friend)).buildPartial();
        }
    }

    public final void setRequestee(Friend friend) {
        friend.getClass();
        this.requestee_ = friend;
    }

    @Override // com.google.protobuf.o3_2
    public final Object dynamicMethod(n3_2 method, Object argument, Object extraArgument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationFriendRequestAccepted();
            case NEW_BUILDER:
                return new h_2();
            case BUILD_MESSAGE_INFO:
                return o3_2.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t",
                        new Object[]{ag_2.a(198)});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                o6_2 parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationFriendRequestAccepted.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new i3_2(DEFAULT_INSTANCE);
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

    public static h_2 newBuilder(NotificationFriendRequestAccepted notificationFriendRequestAccepted) {
        return (h_2) DEFAULT_INSTANCE.createBuilder(notificationFriendRequestAccepted);
    }

    public static NotificationFriendRequestAccepted parseDelimitedFrom(InputStream inputStream, a2_2 extensionRegistry) throws IOException {
        return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static NotificationFriendRequestAccepted parseFrom(ByteBuffer byteBuffer, a2_2 extensionRegistry) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static NotificationFriendRequestAccepted parseFrom(h0_2 data) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestAccepted parseFrom(h0_2 data, a2_2 extensionRegistry) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestAccepted parseFrom(byte[] bytes) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static NotificationFriendRequestAccepted parseFrom(byte[] bytes, a2_2 extensionRegistry) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static NotificationFriendRequestAccepted parseFrom(InputStream inputStream) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NotificationFriendRequestAccepted parseFrom(InputStream inputStream, a2_2 extensionRegistry) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static NotificationFriendRequestAccepted parseFrom(r0_2 input) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestAccepted parseFrom(r0_2 input, a2_2 extensionRegistry) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public final void clearRequestee() {
        this.requestee_ = null;
    }

    public static NotificationFriendRequestAccepted getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static o6_2 parser() {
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
        o3_2.registerDefaultInstance(NotificationFriendRequestAccepted.class, notificationFriendRequestAccepted);
    }
}
