package com.sellerex.websocket.proxy.protocol.notifications.store;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import gb.IdShopProductBuilder;
import gb.c0_2;
import gb.d0_2;
import gb.IdShopProductOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

import wdmud.ag_2;

public final class IdShopProduct extends GeneratedMessageLite<IdShopProduct, IdShopProductBuilder> implements IdShopProductOrBuilder {
    public static final int APPLICATION_FIELD_NUMBER = 0;
    public static final int BACKGROUND_IMAGE_URL_FIELD_NUMBER = 0;
    public static final int DESCRIPTION_FIELD_NUMBER = 0;
    public static final int IMAGE_URL_FIELD_NUMBER = 0;
    public static final int LOGO_IMAGE_URL_FIELD_NUMBER = 0;
    public static final int TITLE_FIELD_NUMBER = 0;
    public static final IdShopProduct DEFAULT_INSTANCE;
    private static volatile Parser<IdShopProduct> PARSER;
    private String application_ = "";
    private String backgroundImageUrl_ = "";
    private MapFieldLite<String, String> description_ = MapFieldLite.emptyMapField();
    private String imageUrl_ = "";
    private String logoImageUrl_ = "";
    private MapFieldLite<String, String> title_ = MapFieldLite.emptyMapField();

    static {
        ag_2.a(IdShopProduct.class, 5);
        DEFAULT_INSTANCE = new IdShopProduct();
        GeneratedMessageLite.registerDefaultInstance(IdShopProduct.class, DEFAULT_INSTANCE);
    }

    private IdShopProduct() {
    }

    public static IdShopProductBuilder newBuilder() {
        return (IdShopProductBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IdShopProduct parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IdShopProduct parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public final void setApplication(String value) {
        value.getClass();
        this.application_ = value;
    }

    public final void setApplicationBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.application_ = value.toStringUtf8();
    }

    public final void setBackgroundImageUrl(String value) {
        value.getClass();
        this.backgroundImageUrl_ = value;
    }

    public final void setBackgroundImageUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.backgroundImageUrl_ = value.toStringUtf8();
    }

    public final void setImageUrl(String value) {
        value.getClass();
        this.imageUrl_ = value;
    }

    public final void setImageUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.imageUrl_ = value.toStringUtf8();
    }

    public final void setLogoImageUrl(String value) {
        value.getClass();
        this.logoImageUrl_ = value;
    }

    public final void setLogoImageUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.logoImageUrl_ = value.toStringUtf8();
    }

    @Override
    public boolean containsDescription(String key) {
        key.getClass();
        return internalGetDescription().containsKey(key);
    }

    @Override
    public boolean containsTitle(String key) {
        key.getClass();
        return internalGetTitle().containsKey(key);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IdShopProduct();
            case NEW_BUILDER:
                return new IdShopProductBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0002\u0000\u0000\u0001Ȉ\u00022\u00032\u0004Ȉ\u0005Ȉ\u0006Ȉ", new Object[]{ag_2.a(505), ag_2.a(506), d0_2.a, ag_2.a(507), c0_2.a, ag_2.a(508), ag_2.a(509), ag_2.a(510)});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IdShopProduct> parser = PARSER;
                if (parser == null) {
                    synchronized (IdShopProduct.class) {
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

    @Override
    public String getApplication() {
        return this.application_;
    }

    @Override
    public ByteString getApplicationBytes() {
        return ByteString.copyFromUtf8(this.application_);
    }

    @Override
    public String getBackgroundImageUrl() {
        return this.backgroundImageUrl_;
    }

    @Override
    public ByteString getBackgroundImageUrlBytes() {
        return ByteString.copyFromUtf8(this.backgroundImageUrl_);
    }

    @Override
    @Deprecated
    public Map<String, String> getDescription() {
        return getDescriptionMap();
    }

    @Override
    public int getDescriptionCount() {
        return internalGetDescription().size();
    }

    @Override
    public Map<String, String> getDescriptionMap() {
        return Collections.unmodifiableMap(internalGetDescription());
    }

    @Override
    public String getDescriptionOrDefault(String key, String defaultValue) {
        key.getClass();
        MapFieldLite<String, String> map = internalGetDescription();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public String getDescriptionOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, String> map = internalGetDescription();
        if (map.containsKey(key)) {
            return map.get(key);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public String getImageUrl() {
        return this.imageUrl_;
    }

    @Override
    public ByteString getImageUrlBytes() {
        return ByteString.copyFromUtf8(this.imageUrl_);
    }

    @Override
    public String getLogoImageUrl() {
        return this.logoImageUrl_;
    }

    @Override
    public ByteString getLogoImageUrlBytes() {
        return ByteString.copyFromUtf8(this.logoImageUrl_);
    }

    @Override
    @Deprecated
    public Map<String, String> getTitle() {
        return getTitleMap();
    }

    @Override
    public int getTitleCount() {
        return internalGetTitle().size();
    }

    @Override
    public Map<String, String> getTitleMap() {
        return Collections.unmodifiableMap(internalGetTitle());
    }

    @Override
    public String getTitleOrDefault(String key, String defaultValue) {
        key.getClass();
        MapFieldLite<String, String> map = internalGetTitle();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public String getTitleOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, String> map = internalGetTitle();
        if (map.containsKey(key)) {
            return map.get(key);
        }
        throw new IllegalArgumentException();
    }

    public static IdShopProductBuilder newBuilder(IdShopProduct prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IdShopProduct parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IdShopProduct parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IdShopProduct parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopProduct parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdShopProduct parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopProduct parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdShopProduct parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IdShopProduct parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IdShopProduct parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopProduct parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public final void clearApplication() {
        this.application_ = getDefaultInstance().getApplication();
    }

    public final void clearBackgroundImageUrl() {
        this.backgroundImageUrl_ = getDefaultInstance().getBackgroundImageUrl();
    }

    public final void clearImageUrl() {
        this.imageUrl_ = getDefaultInstance().getImageUrl();
    }

    public final void clearLogoImageUrl() {
        this.logoImageUrl_ = getDefaultInstance().getLogoImageUrl();
    }

    public static IdShopProduct getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Map<String, String> getMutableDescriptionMap() {
        return internalGetMutableDescription();
    }

    public final Map<String, String> getMutableTitleMap() {
        return internalGetMutableTitle();
    }

    private MapFieldLite<String, String> internalGetDescription() {
        return this.description_;
    }

    private MapFieldLite<String, String> internalGetMutableDescription() {
        if (!this.description_.isMutable()) {
            this.description_ = this.description_.mutableCopy();
        }
        return this.description_;
    }

    private MapFieldLite<String, String> internalGetMutableTitle() {
        if (!this.title_.isMutable()) {
            this.title_ = this.title_.mutableCopy();
        }
        return this.title_;
    }

    private MapFieldLite<String, String> internalGetTitle() {
        return this.title_;
    }

    public static Parser<IdShopProduct> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
