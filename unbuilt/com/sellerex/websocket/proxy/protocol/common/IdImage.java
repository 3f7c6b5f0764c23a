package com.sellerex.websocket.proxy.protocol.common;

import bb.h_2;
import bb.i_2;

import com.google.protobuf.a2_2;
import com.google.protobuf.c_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i3_2;
import com.google.protobuf.j4_2;
import com.google.protobuf.n3_2;
import com.google.protobuf.o3_2;
import com.google.protobuf.o6_2;
import com.google.protobuf.r0_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class IdImage extends o3_2 implements i_2 {
    public static final int AVATAR_IMAGE_FIELD_NUMBER = 0;
    public static final int IMAGE_URL_FIELD_NUMBER = 0;
    private static volatile o6_2 PARSER;
    public static final IdImage DEFAULT_INSTANCE;
    private String avatarImage_;
    private String imageUrl_;

    private IdImage() {
        char[] cs = new char[0];
        this.imageUrl_ = this.avatarImage_ = new String(cs).intern();
    }

    public static h_2 newBuilder() {
        return (h_2) DEFAULT_INSTANCE.createBuilder();
    }

    public static IdImage parseDelimitedFrom(InputStream stream) throws IOException {
        return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static IdImage parseFrom(ByteBuffer buffer) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public final void setAvatarImage(String avatarImage) {
        avatarImage.getClass();
        this.avatarImage_ = avatarImage;
    }

    public final void setAvatarImageBytes(h0_2 bytes) {
        c_2.checkByteStringIsUtf8(bytes);
        this.avatarImage_ = bytes.toStringUtf8();
    }

    public final void setImageUrl(String imageUrl) {
        imageUrl.getClass();
        this.imageUrl_ = imageUrl;
    }

    public final void setImageUrlBytes(h0_2 bytes) {
        c_2.checkByteStringIsUtf8(bytes);
        this.imageUrl_ = bytes.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(n3_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IdImage();
            case NEW_BUILDER:
                return new h_2();
            case BUILD_MESSAGE_INFO:
                Object[] os = new Object[]{ag_2.a(71), ag_2.a(72)};
                return o3_2.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", os);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                o6_2 parser = PARSER;
                if (parser == null) {
                    synchronized (IdImage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new i3_2(DEFAULT_INSTANCE);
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

    public static h_2 newBuilder(IdImage idImage) {
        return (h_2) DEFAULT_INSTANCE.createBuilder(idImage);
    }

    public static IdImage parseDelimitedFrom(InputStream stream, a2_2 extensionRegistry) throws IOException {
        return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static IdImage parseFrom(ByteBuffer buffer, a2_2 extensionRegistry) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static IdImage parseFrom(h0_2 data) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdImage parseFrom(h0_2 data, a2_2 extensionRegistry) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdImage parseFrom(byte[] bytes) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IdImage parseFrom(byte[] bytes, a2_2 extensionRegistry) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IdImage parseFrom(InputStream stream) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static IdImage parseFrom(InputStream stream, a2_2 extensionRegistry) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static IdImage parseFrom(r0_2 input) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdImage parseFrom(r0_2 input, a2_2 extensionRegistry) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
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

    public static o6_2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public String getAvatarImage() {
        return this.avatarImage_;
    }

    @Override
    public h0_2 getAvatarImageBytes() {
        return h0_2.copyFromUtf8(this.avatarImage_);
    }

    @Override
    public String getImageUrl() {
        return this.imageUrl_;
    }

    @Override
    public h0_2 getImageUrlBytes() {
        return h0_2.copyFromUtf8(this.imageUrl_);
    }

    static {
        ag_2.a(IdImage.class, 28);
        DEFAULT_INSTANCE = new IdImage();
        o3_2.registerDefaultInstance(IdImage.class, DEFAULT_INSTANCE);
    }
}
