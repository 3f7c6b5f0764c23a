package com.sellerex.websocket.proxy.protocol.notifications.store;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import gb.IdShopItemBuilder;
import gb.NotificationDonationReceivedBuilder;
import gb.NotificationDonationReceivedOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class NotificationDonationReceived extends GeneratedMessageLite<NotificationDonationReceived, NotificationDonationReceivedBuilder> implements NotificationDonationReceivedOrBuilder {
    public static final int SHOP_ITEM_FIELD_NUMBER = 0;
    public static final int TOKEN_FIELD_NUMBER = 0;
    public static final NotificationDonationReceived DEFAULT_INSTANCE;
    private static volatile Parser<NotificationDonationReceived> PARSER;
    private IdShopItem shopItem_;
    private String token_ = "";

    static {
        ag_2.a(NotificationDonationReceived.class, 40);
        DEFAULT_INSTANCE = new NotificationDonationReceived();
        GeneratedMessageLite.registerDefaultInstance(NotificationDonationReceived.class, DEFAULT_INSTANCE);
    }

    private NotificationDonationReceived() {
    }

    public final void mergeShopItem(IdShopItem value) {
        value.getClass();
        IdShopItem idShopItem = this.shopItem_;
        if (idShopItem == null || idShopItem == IdShopItem.getDefaultInstance()) {
            this.shopItem_ = value;
        } else {
            this.shopItem_ = (IdShopItem) ((IdShopItemBuilder) IdShopItem.newBuilder(this.shopItem_).mergeFrom(value)).buildPartial();
        }
    }

    public static NotificationDonationReceivedBuilder newBuilder() {
        return (NotificationDonationReceivedBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NotificationDonationReceived parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NotificationDonationReceived parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public final void setShopItem(IdShopItem value) {
        value.getClass();
        this.shopItem_ = value;
    }

    public final void setToken(String value) {
        value.getClass();
        this.token_ = value;
    }

    public final void setTokenBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.token_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationDonationReceived();
            case NEW_BUILDER:
                return new NotificationDonationReceivedBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002Ȉ", new Object[]{ag_2.a(3), ag_2.a(4)});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NotificationDonationReceived> parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationDonationReceived.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    @Override // gb.NotificationDonationReceivedOrBuilder
    public IdShopItem getShopItem() {
        IdShopItem idShopItem = this.shopItem_;
        return idShopItem == null ? IdShopItem.getDefaultInstance() : idShopItem;
    }

    @Override // gb.NotificationDonationReceivedOrBuilder
    public String getToken() {
        return this.token_;
    }

    @Override // gb.NotificationDonationReceivedOrBuilder
    public ByteString getTokenBytes() {
        return ByteString.copyFromUtf8(this.token_);
    }

    @Override // gb.NotificationDonationReceivedOrBuilder
    public boolean hasShopItem() {
        return this.shopItem_ != null;
    }

    public static NotificationDonationReceivedBuilder newBuilder(NotificationDonationReceived prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NotificationDonationReceived parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static NotificationDonationReceived parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static NotificationDonationReceived parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationDonationReceived parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationDonationReceived parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationDonationReceived parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationDonationReceived parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NotificationDonationReceived parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static NotificationDonationReceived parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationDonationReceived parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public final void clearShopItem() {
        this.shopItem_ = null;
    }

    public final void clearToken() {
        this.token_ = getDefaultInstance().getToken();
    }

    public static NotificationDonationReceived getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NotificationDonationReceived> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
