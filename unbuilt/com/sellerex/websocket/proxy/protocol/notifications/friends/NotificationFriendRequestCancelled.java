package com.sellerex.websocket.proxy.protocol.notifications.friends;

import bb.IdSocialAccountBuilder;

import com.google.protobuf.a2_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i3_2;
import com.google.protobuf.j4_2;
import com.google.protobuf.n3_2;
import com.google.protobuf.o3_2;
import com.google.protobuf.o6_2;
import com.google.protobuf.r0_2;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

import db.NotificationFriendRequestCancelledBuilder;
import db.NotificationFriendRequestCancelledOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class NotificationFriendRequestCancelled extends o3_2<NotificationFriendRequestCancelled, NotificationFriendRequestCancelledBuilder> implements NotificationFriendRequestCancelledOrBuilder {
    public static final int REQUESTER_ACCOUNT_FIELD_NUMBER = 0;
    public static final NotificationFriendRequestCancelled DEFAULT_INSTANCE;
    private static volatile o6_2<NotificationFriendRequestCancelled> PARSER = null;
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

    public static NotificationFriendRequestCancelled parseFrom(ByteBuffer data) throws j4_2 {
        return (NotificationFriendRequestCancelled) o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestCancelled parseFrom(ByteBuffer data, a2_2 extensionRegistry) throws j4_2 {
        return (NotificationFriendRequestCancelled) o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestCancelled parseFrom(h0_2 data) throws j4_2 {
        return (NotificationFriendRequestCancelled) o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestCancelled parseFrom(h0_2 data, a2_2 extensionRegistry) throws j4_2 {
        return (NotificationFriendRequestCancelled) o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestCancelled parseFrom(byte[] data) throws j4_2 {
        return (NotificationFriendRequestCancelled) o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestCancelled parseFrom(byte[] data, a2_2 extensionRegistry) throws j4_2 {
        return (NotificationFriendRequestCancelled) o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestCancelled parseFrom(InputStream input) throws IOException {
        return (NotificationFriendRequestCancelled) o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestCancelled parseFrom(InputStream input, a2_2 extensionRegistry) throws IOException {
        return (NotificationFriendRequestCancelled) o3_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestCancelled parseDelimitedFrom(InputStream input) throws IOException {
        return (NotificationFriendRequestCancelled) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestCancelled parseDelimitedFrom(InputStream input, a2_2 extensionRegistry) throws IOException {
        return (NotificationFriendRequestCancelled) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestCancelled parseFrom(r0_2 input) throws IOException {
        return (NotificationFriendRequestCancelled) o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestCancelled parseFrom(r0_2 input, a2_2 extensionRegistry) throws IOException {
        return (NotificationFriendRequestCancelled) o3_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestCancelledBuilder newBuilder() {
        return (NotificationFriendRequestCancelledBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NotificationFriendRequestCancelledBuilder newBuilder(NotificationFriendRequestCancelled prototype) {
        return (NotificationFriendRequestCancelledBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NotificationFriendRequestCancelled getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static o6_2<NotificationFriendRequestCancelled> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final Object dynamicMethod(n3_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationFriendRequestCancelled();
            case NEW_BUILDER:
                return new NotificationFriendRequestCancelledBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{ag_2.a(85)};
                return o3_2.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_PARSER:
                o6_2<NotificationFriendRequestCancelled> parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationFriendRequestCancelled.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new i3_2(DEFAULT_INSTANCE);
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
        o3_2.registerDefaultInstance(NotificationFriendRequestCancelled.class, DEFAULT_INSTANCE);
    }
}
