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

import db.NotificationFriendRequestRejectedBuilder;
import db.NotificationFriendRequestRejectedOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class NotificationFriendRequestRejected extends o3_2<NotificationFriendRequestRejected, NotificationFriendRequestRejectedBuilder> implements NotificationFriendRequestRejectedOrBuilder {
    public static final int REQUESTEE_ACCOUNT_FIELD_NUMBER = 0;
    public static final NotificationFriendRequestRejected DEFAULT_INSTANCE;
    private static volatile o6_2<NotificationFriendRequestRejected> PARSER = null;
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

    public static NotificationFriendRequestRejected parseFrom(ByteBuffer data) throws j4_2 {
        return (NotificationFriendRequestRejected) o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestRejected parseFrom(ByteBuffer data, a2_2 extensionRegistry) throws j4_2 {
        return (NotificationFriendRequestRejected) o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestRejected parseFrom(h0_2 data) throws j4_2 {
        return (NotificationFriendRequestRejected) o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestRejected parseFrom(h0_2 data, a2_2 extensionRegistry) throws j4_2 {
        return (NotificationFriendRequestRejected) o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestRejected parseFrom(byte[] data) throws j4_2 {
        return (NotificationFriendRequestRejected) o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestRejected parseFrom(byte[] data, a2_2 extensionRegistry) throws j4_2 {
        return (NotificationFriendRequestRejected) o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestRejected parseFrom(InputStream input) throws IOException {
        return (NotificationFriendRequestRejected) o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestRejected parseFrom(InputStream input, a2_2 extensionRegistry) throws IOException {
        return (NotificationFriendRequestRejected) o3_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestRejected parseDelimitedFrom(InputStream input) throws IOException {
        return (NotificationFriendRequestRejected) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestRejected parseDelimitedFrom(InputStream input, a2_2 extensionRegistry) throws IOException {
        return (NotificationFriendRequestRejected) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestRejected parseFrom(r0_2 input) throws IOException {
        return (NotificationFriendRequestRejected) o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestRejected parseFrom(r0_2 input, a2_2 extensionRegistry) throws IOException {
        return (NotificationFriendRequestRejected) o3_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestRejectedBuilder newBuilder() {
        return (NotificationFriendRequestRejectedBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NotificationFriendRequestRejectedBuilder newBuilder(NotificationFriendRequestRejected prototype) {
        return (NotificationFriendRequestRejectedBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NotificationFriendRequestRejected getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static o6_2<NotificationFriendRequestRejected> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final Object dynamicMethod(n3_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationFriendRequestRejected();
            case NEW_BUILDER:
                return new NotificationFriendRequestRejectedBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{ag_2.a(29)};
                return o3_2.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_PARSER:
                o6_2<NotificationFriendRequestRejected> parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationFriendRequestRejected.class) {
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
        ag_2.a(NotificationFriendRequestRejected.class, 57);
        DEFAULT_INSTANCE = new NotificationFriendRequestRejected();
        o3_2.registerDefaultInstance(NotificationFriendRequestRejected.class, DEFAULT_INSTANCE);
    }
}
