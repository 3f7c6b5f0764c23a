package com.sellerex.websocket.proxy.protocol.notifications.friends;

import bb.IdImageBuilder;
import bb.IdSocialAccountBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

import db.FriendBuilder;
import db.FriendOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class Friend extends GeneratedMessageLite implements FriendOrBuilder {
    public static final int ACCOUNT_FIELD_NUMBER = 0;
    public static final int IMAGE_FIELD_NUMBER = 0;
    public static final int NAME_FIELD_NUMBER = 0;
    private static volatile Parser PARSER;
    public static final Friend DEFAULT_INSTANCE;
    private IdSocialAccount account_;
    private IdImage image_;
    private String name_ = new String(new char[0]).intern();

    private Friend() {
    }

    public static FriendBuilder newBuilder() {
        return (FriendBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Friend parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Friend parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public final void mergeAccount(IdSocialAccount idSocialAccount) {
        idSocialAccount.getClass();
        IdSocialAccount current = this.account_;
        if (current == null || current == IdSocialAccount.getDefaultInstance()) {
            this.account_ = idSocialAccount;
        } else {
            this.account_ = (IdSocialAccount) ((IdSocialAccountBuilder) IdSocialAccount.newBuilder(this.account_).mergeFrom(idSocialAccount)).buildPartial();
        }
    }

    public final void mergeImage(IdImage idImage) {
        idImage.getClass();
        IdImage current = this.image_;
        if (current == null || current == IdImage.getDefaultInstance()) {
            this.image_ = idImage;
        } else {
            this.image_ = (IdImage) ((IdImageBuilder) IdImage.newBuilder(this.image_).mergeFrom(idImage)).buildPartial();
        }
    }

    public final void setAccount(IdSocialAccount idSocialAccount) {
        idSocialAccount.getClass();
        this.account_ = idSocialAccount;
    }

    public final void setImage(IdImage idImage) {
        idImage.getClass();
        this.image_ = idImage;
    }

    public final void setName(String name) {
        name.getClass();
        this.name_ = name;
    }

    public final void setNameBytes(ByteString bytes) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.name_ = bytes.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object argument, Object extraArgument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Friend();
            case NEW_BUILDER:
                return new FriendBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\t\u0002\u0208\u0003\t",
                        new Object[]{ag_2.a(199), ag_2.a(200), ag_2.a(201)});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Friend.class) {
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

    public static FriendBuilder newBuilder(Friend friend) {
        return (FriendBuilder) DEFAULT_INSTANCE.createBuilder(friend);
    }

    public static Friend parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Friend parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Friend parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Friend parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Friend parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Friend parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Friend parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Friend parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Friend parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Friend parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public final void clearAccount() {
        this.account_ = null;
    }

    public final void clearImage() {
        this.image_ = null;
    }

    public final void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    public static Friend getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public IdSocialAccount getAccount() {
        IdSocialAccount idSocialAccount = this.account_;
        return idSocialAccount == null ? IdSocialAccount.getDefaultInstance() : idSocialAccount;
    }

    @Override
    public IdImage getImage() {
        IdImage idImage = this.image_;
        return idImage == null ? IdImage.getDefaultInstance() : idImage;
    }

    @Override
    public String getName() {
        return this.name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    @Override
    public boolean hasAccount() {
        return this.account_ != null;
    }

    @Override
    public boolean hasImage() {
        return this.image_ != null;
    }

    static {
        ag_2.a(Friend.class, 22);
        Friend friend = new Friend();
        DEFAULT_INSTANCE = friend;
        GeneratedMessageLite.registerDefaultInstance(Friend.class, friend);
    }
}
