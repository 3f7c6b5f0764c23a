package com.sellerex.websocket.proxy.protocol.notifications.store;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import gb.IdShopItemBuilder;
import gb.IdShopItemOrBuilder;
import gb.IdShopItemStatusBuilder;
import gb.IdShopItemType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import wdmud.ag_2;

public final class IdShopItem extends GeneratedMessageLite implements IdShopItemOrBuilder {
    public final static int APPLICATIONS_FIELD_NUMBER = 0;
    public final static int CONTENTS_FIELD_NUMBER = 0;
    public final static int ID_FIELD_NUMBER = 0;
    public final static int PRODUCT_ID_FIELD_NUMBER = 0;
    public final static int STATUS_FIELD_NUMBER = 0;
    public final static int TIER_FIELD_NUMBER = 0;
    public final static int TYPE_FIELD_NUMBER = 0;
    public final static IdShopItem DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private IdShopItemStatus status_;
    private int type_;
    private MapFieldLite contents_ = MapFieldLite.emptyMapField();
    private String id_ = "";
    private String productId_ = "";
    private ProtobufList applications_ = GeneratedMessageLite.emptyProtobufList();
    private String tier_ = "";

    static {
        ag_2.a(IdShopItem.class, 23);
        DEFAULT_INSTANCE = new IdShopItem();
        GeneratedMessageLite.registerDefaultInstance(IdShopItem.class, DEFAULT_INSTANCE);
    }

    private IdShopItem() {
    }

    private MapFieldLite internalGetContents() {
        return contents_;
    }

    private MapFieldLite internalGetMutableContents() {
        if (!contents_.isMutable()) {
            contents_ = contents_.mutableCopy();
        }

        return contents_;
    }

    private void ensureApplicationsIsMutable() {
        if (!applications_.isModifiable()) {
            applications_ = GeneratedMessageLite.mutableCopy(applications_);
        }
    }

    public static IdShopItemBuilder newBuilder() {
        return (IdShopItemBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IdShopItemBuilder newBuilder(IdShopItem item) {
        return (IdShopItemBuilder) DEFAULT_INSTANCE.createBuilder(item);
    }

    public static IdShopItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static IdShopItem parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static IdShopItem parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static IdShopItem parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static IdShopItem parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static IdShopItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItem parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static IdShopItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItem parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static IdShopItem parseFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static IdShopItem parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static IdShopItem parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItem parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public final void addAllApplications(Iterable<String> values) {
        ensureApplicationsIsMutable();
        AbstractMessageLite.addAll(values, applications_);
    }

    public final void addApplications(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            ensureApplicationsIsMutable();
            applications_.add(value);
        }
    }

    public final void addApplicationsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureApplicationsIsMutable();
        applications_.add(value.toStringUtf8());
    }

    public final void clearApplications() {
        applications_ = GeneratedMessageLite.emptyProtobufList();
    }

    public final void clearId() {
        id_ = getDefaultInstance().getId();
    }

    public final void clearProductId() {
        productId_ = getDefaultInstance().getProductId();
    }

    public final void clearStatus() {
        status_ = null;
    }

    public final void clearTier() {
        tier_ = getDefaultInstance().getTier();
    }

    public final void clearType() {
        type_ = 0;
    }

    @Override
    public boolean containsContents(String key) {
        if (key == null) {
            throw new NullPointerException();
        } else {
            return internalGetContents().containsKey(key);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IdShopItem();
            case NEW_BUILDER:
                return new IdShopItemBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0001\u0001\u0000\u0001\u0208\u0002\u0208\u0003\f\u0004\u021a\u0005\t\u0006\u0208\u00072", new Object[]{ag_2.a(127), ag_2.a(128), ag_2.a(129), ag_2.a(130), ag_2.a(131), ag_2.a(132), ag_2.a(133), gb.IdShopItemContentsDefaultEntryHolder.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IdShopItem.class) {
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

    @Override
    public String getApplications(int index) {
        return (String) applications_.get(index);
    }

    @Override
    public ByteString getApplicationsBytes(int index) {
        return ByteString.copyFromUtf8((String) applications_.get(index));
    }

    @Override
    public int getApplicationsCount() {
        return applications_.size();
    }

    @Override
    public List<String> getApplicationsList() {
        return applications_;
    }

    @Override
    @Deprecated
    public Map<String, Long> getContents() {
        return getContentsMap();
    }

    @Override
    public int getContentsCount() {
        return internalGetContents().size();
    }

    @Override
    public Map<String, Long> getContentsMap() {
        return Collections.unmodifiableMap(internalGetContents());
    }

    @Override
    public long getContentsOrDefault(String key, long defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        } else {
            MapFieldLite contents = internalGetContents();
            return contents.containsKey(key) ? (Long) contents.get(key) : defaultValue;
        }
    }

    @Override
    public long getContentsOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        } else {
            MapFieldLite contents = internalGetContents();
            if (contents.containsKey(key)) {
                return (Long) contents.get(key);
            } else {
                throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public String getId() {
        return id_;
    }

    @Override
    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(id_);
    }

    public final Map<String, Long> getMutableContentsMap() {
        return internalGetMutableContents();
    }

    @Override
    public String getProductId() {
        return productId_;
    }

    @Override
    public ByteString getProductIdBytes() {
        return ByteString.copyFromUtf8(productId_);
    }

    @Override
    public IdShopItemStatus getStatus() {
        return status_ == null ? IdShopItemStatus.getDefaultInstance() : status_;
    }

    @Override
    public String getTier() {
        return tier_;
    }

    @Override
    public ByteString getTierBytes() {
        return ByteString.copyFromUtf8(tier_);
    }

    @Override
    public IdShopItemType getType() {
        IdShopItemType type = IdShopItemType.forNumber(type_);
        return type == null ? IdShopItemType.UNRECOGNIZED : type;
    }

    @Override
    public int getTypeValue() {
        return type_;
    }

    @Override
    public boolean hasStatus() {
        return status_ != null;
    }

    public final void mergeStatus(IdShopItemStatus value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            if (status_ != null && status_ != IdShopItemStatus.getDefaultInstance()) {
                status_ = (IdShopItemStatus) ((IdShopItemStatusBuilder) IdShopItemStatus.newBuilder(status_).mergeFrom(value)).buildPartial();
            } else {
                status_ = value;
            }

        }
    }

    public final void setApplications(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            ensureApplicationsIsMutable();
            applications_.set(index, value);
        }
    }

    public final void setId(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            id_ = value;
        }
    }

    public final void setIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();
    }

    public final void setProductId(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            productId_ = value;
        }
    }

    public final void setProductIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        productId_ = value.toStringUtf8();
    }

    public final void setStatus(IdShopItemStatus value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            status_ = value;
        }
    }

    public final void setTier(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            tier_ = value;
        }
    }

    public final void setTierBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        tier_ = value.toStringUtf8();
    }

    public final void setType(IdShopItemType value) {
        type_ = value.getNumber();
    }

    public final void setTypeValue(int value) {
        type_ = value;
    }
}
