package com.sellerex.websocket.proxy.protocol.notifications.store;

import bb.IdImageBuilder;

import com.google.protobuf.Timestamp;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.sellerex.websocket.proxy.protocol.common.IdImage;

import gb.IdShopItemStatusDonationReceivedBuilder;
import gb.IdShopItemStatusDonationReceivedOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class IdShopItemStatusDonationReceived extends GeneratedMessageLite
        implements IdShopItemStatusDonationReceivedOrBuilder {
    public static final int FROM_SCID_FIELD_NUMBER = 0;
    public static final int IMAGE_FIELD_NUMBER = 0;
    public static final int NAME_FIELD_NUMBER = 0;
    public static final int TIMESTAMP_FIELD_NUMBER = 0;
    public static final IdShopItemStatusDonationReceived DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String fromScid_;
    private IdImage image_;
    private String name_;
    private Timestamp timestamp_;

    static {
        ag_2.a(IdShopItemStatusDonationReceived.class, 30);
        DEFAULT_INSTANCE = new IdShopItemStatusDonationReceived();
        GeneratedMessageLite.registerDefaultInstance(IdShopItemStatusDonationReceived.class, DEFAULT_INSTANCE);
    }

    private IdShopItemStatusDonationReceived() {
        name_ = fromScid_ = "";
    }

    public final void mergeImage(IdImage value) {
        value.getClass();
        IdImage idImage = image_;
        if (idImage != null && idImage != IdImage.getDefaultInstance()) {
            image_ = (IdImage) ((IdImageBuilder) IdImage.newBuilder(
                    image_).mergeFrom(value)).buildPartial();
        } else {
            image_ = value;
        }
    }

    public final void mergeTimestamp(Timestamp value) {
        value.getClass();
        Timestamp timestamp = timestamp_;
        if (timestamp != null && timestamp != Timestamp.getDefaultInstance()) {
            timestamp_ = Timestamp.newBuilder(
                    timestamp_).mergeFrom(value).buildPartial();
        } else {
            timestamp_ = value;
        }
    }

    public static IdShopItemStatusDonationReceivedBuilder newBuilder() {
        return (IdShopItemStatusDonationReceivedBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IdShopItemStatusDonationReceived parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItemStatusDonationReceived parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public final void setFromScid(String str) {
        str.getClass();
        fromScid_ = str;
    }

    public final void setFromScidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        fromScid_ = value.toStringUtf8();
    }

    public final void setImage(IdImage value) {
        value.getClass();
        image_ = value;
    }

    public final void setName(String str) {
        str.getClass();
        name_ = str;
    }

    public final void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();
    }

    public final void setTimestamp(Timestamp value) {
        value.getClass();
        timestamp_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IdShopItemStatusDonationReceived();
            case NEW_BUILDER:
                return new IdShopItemStatusDonationReceivedBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{ag_2.a(294), ag_2.a(295), ag_2.a(296), ag_2.a(297)};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\t\u0004\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IdShopItemStatusDonationReceived.class) {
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

    public static IdShopItemStatusDonationReceivedBuilder newBuilder(IdShopItemStatusDonationReceived prototype) {
        return (IdShopItemStatusDonationReceivedBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IdShopItemStatusDonationReceived parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IdShopItemStatusDonationReceived parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdShopItemStatusDonationReceived parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItemStatusDonationReceived parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdShopItemStatusDonationReceived parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItemStatusDonationReceived parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdShopItemStatusDonationReceived parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItemStatusDonationReceived parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
                input, extensionRegistry);
    }

    public static IdShopItemStatusDonationReceived parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItemStatusDonationReceived parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public final void clearFromScid() {
        fromScid_ = getDefaultInstance().getFromScid();
    }

    public final void clearImage() {
        image_ = null;
    }

    public final void clearName() {
        name_ = getDefaultInstance().getName();
    }

    public final void clearTimestamp() {
        timestamp_ = null;
    }

    public static IdShopItemStatusDonationReceived getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public String getFromScid() {
        return fromScid_;
    }

    @Override
    public ByteString getFromScidBytes() {
        return ByteString.copyFromUtf8(fromScid_);
    }

    @Override
    public IdImage getImage() {
        IdImage idImage = image_;
        return idImage == null ? IdImage.getDefaultInstance() : idImage;
    }

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    @Override
    public Timestamp getTimestamp() {
        Timestamp timestamp = timestamp_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    @Override
    public boolean hasImage() {
        return image_ != null;
    }

    @Override
    public boolean hasTimestamp() {
        return timestamp_ != null;
    }
}
