package com.sellerex.websocket.proxy.protocol.notifications.store;

import com.google.protobuf.a2_2;
import com.google.protobuf.c_2;
import com.google.protobuf.g4_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i3_2;
import com.google.protobuf.j4_2;
import com.google.protobuf.j5_2;
import com.google.protobuf.n3_2;
import com.google.protobuf.o3_2;
import com.google.protobuf.o6_2;
import com.google.protobuf.r0_2;

import gb.b_2;
import gb.d;
import gb.f_2;
import gb.z_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import wdmud.ag_2;

public final class IdShopItem extends o3_2 implements d {
    public final static int APPLICATIONS_FIELD_NUMBER = 0;
    public final static int CONTENTS_FIELD_NUMBER = 0;
    public final static int ID_FIELD_NUMBER = 0;
    public final static int PRODUCT_ID_FIELD_NUMBER = 0;
    public final static int STATUS_FIELD_NUMBER = 0;
    public final static int TIER_FIELD_NUMBER = 0;
    public final static int TYPE_FIELD_NUMBER = 0;
    public final static IdShopItem DEFAULT_INSTANCE;
    private static volatile o6_2 PARSER;
    private IdShopItemStatus status_;
    private int type_;
    private j5_2 contents_ = j5_2.emptyMapField();
    private String id_ = "";
    private String productId_ = "";
    private g4_2 applications_ = o3_2.emptyProtobufList();
    private String tier_ = "";

    static {
        ag_2.a(IdShopItem.class, 23);
        DEFAULT_INSTANCE = new IdShopItem();
        o3_2.registerDefaultInstance(IdShopItem.class, DEFAULT_INSTANCE);
    }

    private IdShopItem() {
    }

    private j5_2 internalGetContents() {
        return contents_;
    }

    private j5_2 internalGetMutableContents() {
        if (!contents_.isMutable()) {
            contents_ = contents_.mutableCopy();
        }

        return contents_;
    }

    private void ensureApplicationsIsMutable() {
        if (!applications_.isModifiable()) {
            applications_ = o3_2.mutableCopy(applications_);
        }
    }

    public static b_2 newBuilder() {
        return (b_2) DEFAULT_INSTANCE.createBuilder();
    }

    public static b_2 newBuilder(IdShopItem item) {
        return (b_2) DEFAULT_INSTANCE.createBuilder(item);
    }

    public static IdShopItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static o6_2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static IdShopItem parseDelimitedFrom(InputStream stream) throws IOException {
        return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static IdShopItem parseDelimitedFrom(InputStream stream, a2_2 registry) throws IOException {
        return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static IdShopItem parseFrom(ByteBuffer buffer) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static IdShopItem parseFrom(ByteBuffer buffer, a2_2 registry) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static IdShopItem parseFrom(h0_2 data) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItem parseFrom(h0_2 data, a2_2 registry) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static IdShopItem parseFrom(byte[] data) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItem parseFrom(byte[] data, a2_2 registry) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static IdShopItem parseFrom(InputStream stream) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static IdShopItem parseFrom(InputStream stream, a2_2 registry) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static IdShopItem parseFrom(r0_2 input) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItem parseFrom(r0_2 input, a2_2 registry) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public final void addAllApplications(Iterable<String> values) {
        ensureApplicationsIsMutable();
        c_2.addAll(values, applications_);
    }

    public final void addApplications(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            ensureApplicationsIsMutable();
            applications_.add(value);
        }
    }

    public final void addApplicationsBytes(h0_2 value) {
        c_2.checkByteStringIsUtf8(value);
        ensureApplicationsIsMutable();
        applications_.add(value.toStringUtf8());
    }

    public final void clearApplications() {
        applications_ = o3_2.emptyProtobufList();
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
    public final Object dynamicMethod(n3_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IdShopItem();
            case NEW_BUILDER:
                return new b_2();
            case BUILD_MESSAGE_INFO:
                return o3_2.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0001\u0001\u0000\u0001\u0208\u0002\u0208\u0003\f\u0004\u021a\u0005\t\u0006\u0208\u00072", new Object[]{ag_2.a(127), ag_2.a(128), ag_2.a(129), ag_2.a(130), ag_2.a(131), ag_2.a(132), ag_2.a(133), gb.c_2.a});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                o6_2 parser = PARSER;
                if (parser == null) {
                    synchronized (IdShopItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new i3_2(DEFAULT_INSTANCE);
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
    public h0_2 getApplicationsBytes(int index) {
        return h0_2.copyFromUtf8((String) applications_.get(index));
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
            j5_2 contents = internalGetContents();
            return contents.containsKey(key) ? (Long) contents.get(key) : defaultValue;
        }
    }

    @Override
    public long getContentsOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        } else {
            j5_2 contents = internalGetContents();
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
    public h0_2 getIdBytes() {
        return h0_2.copyFromUtf8(id_);
    }

    public final Map<String, Long> getMutableContentsMap() {
        return internalGetMutableContents();
    }

    @Override
    public String getProductId() {
        return productId_;
    }

    @Override
    public h0_2 getProductIdBytes() {
        return h0_2.copyFromUtf8(productId_);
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
    public h0_2 getTierBytes() {
        return h0_2.copyFromUtf8(tier_);
    }

    @Override
    public z_2 getType() {
        z_2 type = z_2.forNumber(type_);
        return type == null ? z_2.UNRECOGNIZED : type;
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
                status_ = (IdShopItemStatus) ((f_2) IdShopItemStatus.newBuilder(status_).mergeFrom(value)).buildPartial();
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

    public final void setIdBytes(h0_2 value) {
        c_2.checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();
    }

    public final void setProductId(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            productId_ = value;
        }
    }

    public final void setProductIdBytes(h0_2 value) {
        c_2.checkByteStringIsUtf8(value);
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

    public final void setTierBytes(h0_2 value) {
        c_2.checkByteStringIsUtf8(value);
        tier_ = value.toStringUtf8();
    }

    public final void setType(z_2 value) {
        type_ = value.getNumber();
    }

    public final void setTypeValue(int value) {
        type_ = value;
    }
}
