package com.sellerex.websocket.proxy.protocol.notifications.store;

import com.google.protobuf.a2_2;
import com.google.protobuf.c_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i3_2;
import com.google.protobuf.j4_2;
import com.google.protobuf.n3_2;
import com.google.protobuf.o3_2;
import com.google.protobuf.o6_2;
import com.google.protobuf.r0_2;

import gb.u_2;
import gb.v_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class IdShopItemStatusDonationSent extends o3_2
        implements v_2 {
    public static final IdShopItemStatusDonationSent DEFAULT_INSTANCE;
    public static final int TO_SCID_FIELD_NUMBER = 0;
    private static volatile o6_2 PARSER;
    private String toScid_;

    static {
        ag_2.a(IdShopItemStatusDonationSent.class, 58);
        DEFAULT_INSTANCE = new IdShopItemStatusDonationSent();
        o3_2.registerDefaultInstance(IdShopItemStatusDonationSent.class, DEFAULT_INSTANCE);
    }

    private IdShopItemStatusDonationSent() {
        toScid_ = "";
    }

    public static u_2 newBuilder() {
        return (u_2) DEFAULT_INSTANCE.createBuilder();
    }

    public static IdShopItemStatusDonationSent parseDelimitedFrom(InputStream input) throws IOException {
        return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItemStatusDonationSent parseFrom(ByteBuffer data) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public final void setToScid(String str) {
        str.getClass();
        toScid_ = str;
    }

    public final void setToScidBytes(h0_2 value) {
        c_2.checkByteStringIsUtf8(value);
        toScid_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(n3_2 method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IdShopItemStatusDonationSent();
            case NEW_BUILDER:
                return new u_2();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{ag_2.a(105)};
                return o3_2.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                o6_2 parser = PARSER;
                if (parser == null) {
                    synchronized (IdShopItemStatusDonationSent.class) {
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

    public static u_2 newBuilder(IdShopItemStatusDonationSent prototype) {
        return (u_2) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IdShopItemStatusDonationSent parseDelimitedFrom(InputStream input, a2_2 extensionRegistry) throws IOException {
        return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE,
                input, extensionRegistry);
    }

    public static IdShopItemStatusDonationSent parseFrom(ByteBuffer data, a2_2 extensionRegistry) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdShopItemStatusDonationSent parseFrom(h0_2 data) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItemStatusDonationSent parseFrom(h0_2 data, a2_2 extensionRegistry) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdShopItemStatusDonationSent parseFrom(byte[] data) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItemStatusDonationSent parseFrom(byte[] data, a2_2 extensionRegistry) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdShopItemStatusDonationSent parseFrom(InputStream input) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItemStatusDonationSent parseFrom(InputStream input, a2_2 extensionRegistry) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IdShopItemStatusDonationSent parseFrom(r0_2 input) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItemStatusDonationSent parseFrom(r0_2 input, a2_2 extensionRegistry) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public final void clearToScid() {
        toScid_ = getDefaultInstance().getToScid();
    }

    public static IdShopItemStatusDonationSent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static o6_2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public String getToScid() {
        return toScid_;
    }

    @Override
    public h0_2 getToScidBytes() {
        return h0_2.copyFromUtf8(toScid_);
    }
}
