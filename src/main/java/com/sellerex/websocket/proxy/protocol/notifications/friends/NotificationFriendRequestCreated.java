package com.sellerex.websocket.proxy.protocol.notifications.friends;

import bb.IdImageBuilder;
import bb.IdSocialAccountBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

import db.NotificationFriendRequestCreatedBuilder;
import db.NotificationFriendRequestCreatedOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class NotificationFriendRequestCreated extends GeneratedMessageLite<NotificationFriendRequestCreated, NotificationFriendRequestCreatedBuilder> implements NotificationFriendRequestCreatedOrBuilder {
    public static final int REQUESTER_ACCOUNT_FIELD_NUMBER = 0;
    public static final int REQUESTER_IMAGE_FIELD_NUMBER = 0;
    public static final int REQUESTER_NAME_FIELD_NUMBER = 0;
    public static final NotificationFriendRequestCreated DEFAULT_INSTANCE;
    private static volatile Parser<NotificationFriendRequestCreated> PARSER = null;
    private IdSocialAccount requesterAccount_;
    private IdImage requesterImage_;
    private String requesterName_ = "";

    private NotificationFriendRequestCreated() {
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

    public boolean hasRequesterImage() {
        return this.requesterImage_ != null;
    }

    public IdImage getRequesterImage() {
        return this.requesterImage_ == null ? IdImage.getDefaultInstance() : this.requesterImage_;
    }

    public final void clearRequesterImage() {
        this.requesterImage_ = null;
    }

    public final void setRequesterImage(IdImage value) {
        value.getClass();
        this.requesterImage_ = value;
    }

    public final void mergeRequesterImage(IdImage value) {
        value.getClass();
        if (this.requesterImage_ == null || this.requesterImage_ == IdImage.getDefaultInstance()) {
            this.requesterImage_ = value;
        } else {
            this.requesterImage_ = (IdImage) ((IdImageBuilder) IdImage.newBuilder(this.requesterImage_).mergeFrom(value)).buildPartial();
        }
    }

    public String getRequesterName() {
        return this.requesterName_;
    }

    public ByteString getRequesterNameBytes() {
        return ByteString.copyFromUtf8(this.requesterName_);
    }

    public final void setRequesterName(String value) {
        value.getClass();
        this.requesterName_ = value;
    }

    public final void clearRequesterName() {
        this.requesterName_ = getDefaultInstance().getRequesterName();
    }

    public final void setRequesterNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.requesterName_ = value.toStringUtf8();
    }

    public static NotificationFriendRequestCreated parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestCreated parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestCreated parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestCreated parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestCreated parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationFriendRequestCreated parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationFriendRequestCreated parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestCreated parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestCreated parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestCreated parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestCreated parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationFriendRequestCreated parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotificationFriendRequestCreatedBuilder newBuilder() {
        return (NotificationFriendRequestCreatedBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NotificationFriendRequestCreatedBuilder newBuilder(NotificationFriendRequestCreated prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NotificationFriendRequestCreated getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NotificationFriendRequestCreated> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationFriendRequestCreated();
            case NEW_BUILDER:
                return new NotificationFriendRequestCreatedBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{ag_2.a(68), ag_2.a(69), ag_2.a(70)};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\t\u0002\u0208\u0003\t", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_PARSER:
                Parser<NotificationFriendRequestCreated> parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationFriendRequestCreated.class) {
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
        ag_2.a(NotificationFriendRequestCreated.class, 44);
        DEFAULT_INSTANCE = new NotificationFriendRequestCreated();
        GeneratedMessageLite.registerDefaultInstance(NotificationFriendRequestCreated.class, DEFAULT_INSTANCE);
    }
}
