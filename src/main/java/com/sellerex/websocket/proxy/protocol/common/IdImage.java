package com.sellerex.websocket.proxy.protocol.common;

import bb.IdImageBuilder;
import bb.IdImageOrBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class IdImage extends GeneratedMessageLite implements IdImageOrBuilder {
    public static final int AVATAR_IMAGE_FIELD_NUMBER = 0;
    public static final int IMAGE_URL_FIELD_NUMBER = 0;
    private static volatile Parser PARSER;
    public static final IdImage DEFAULT_INSTANCE;
    private String avatarImage_;
    private String imageUrl_;

    private IdImage() {
        char[] cs = new char[0];
        this.imageUrl_ = this.avatarImage_ = new String(cs).intern();
    }

    public static IdImageBuilder newBuilder() {
        return (IdImageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IdImage parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static IdImage parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public final void setAvatarImage(String avatarImage) {
        avatarImage.getClass();
        this.avatarImage_ = avatarImage;
    }

    public final void setAvatarImageBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.avatarImage_ = bytes.toStringUtf8();
    }

    public final void setImageUrl(String imageUrl) {
        imageUrl.getClass();
        this.imageUrl_ = imageUrl;
    }

    public final void setImageUrlBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.imageUrl_ = bytes.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IdImage();
            case NEW_BUILDER:
                return new IdImageBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] os = new Object[]{ag_2.a(71), ag_2.a(72)};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", os);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IdImage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public static IdImageBuilder newBuilder(IdImage idImage) {
        return (IdImageBuilder) DEFAULT_INSTANCE.createBuilder(idImage);
    }

    public static IdImage parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static IdImage parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static IdImage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdImage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdImage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IdImage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IdImage parseFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static IdImage parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static IdImage parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdImage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public final void clearAvatarImage() {
        this.avatarImage_ = IdImage.getDefaultInstance().getAvatarImage();
    }

    public final void clearImageUrl() {
        this.imageUrl_ = IdImage.getDefaultInstance().getImageUrl();
    }

    public static IdImage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public String getAvatarImage() {
        return this.avatarImage_;
    }

    @Override
    public ByteString getAvatarImageBytes() {
        return ByteString.copyFromUtf8(this.avatarImage_);
    }

    @Override
    public String getImageUrl() {
        return this.imageUrl_;
    }

    @Override
    public ByteString getImageUrlBytes() {
        return ByteString.copyFromUtf8(this.imageUrl_);
    }

    static {
        ag_2.a(IdImage.class, 28);
        DEFAULT_INSTANCE = new IdImage();
        GeneratedMessageLite.registerDefaultInstance(IdImage.class, DEFAULT_INSTANCE);
    }
}
