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

import gb.l_2;
import gb.m_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class IdShopItemStatusClaimInProgress extends o3_2 implements m_2 {
    public static final int CLAIM_TOKEN_FIELD_NUMBER = 0;
    public static final IdShopItemStatusClaimInProgress DEFAULT_INSTANCE;
    private static volatile o6_2 PARSER;
    private String claimToken_ = "";


    private IdShopItemStatusClaimInProgress() {
    }

    @Override
    public String getClaimToken() {
        return this.claimToken_;
    }

    @Override
    public h0_2
    getClaimTokenBytes() {
        return h0_2.copyFromUtf8(this.claimToken_);
    }

    public final void setClaimToken(String value) {
        value.getClass();
        this.claimToken_ = value;
    }

    public final void clearClaimToken() {

        this.claimToken_ = getDefaultInstance().getClaimToken();
    }

    public final void setClaimTokenBytes(h0_2 value) {
        c_2.checkByteStringIsUtf8(value);
        this.claimToken_ = value.toStringUtf8();
    }

    public static IdShopItemStatusClaimInProgress parseFrom(h0_2 data) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItemStatusClaimInProgress parseFrom(h0_2 data, a2_2 extensionRegistry)
            throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdShopItemStatusClaimInProgress parseFrom(byte[] data) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItemStatusClaimInProgress parseFrom(byte[] data, a2_2 extensionRegistry)
            throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdShopItemStatusClaimInProgress parseFrom(
            InputStream input)
            throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItemStatusClaimInProgress parseFrom(
            InputStream input,
            a2_2 extensionRegistry)
            throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IdShopItemStatusClaimInProgress parseFrom(r0_2 input) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItemStatusClaimInProgress parseFrom(r0_2 input,
                                                            a2_2 extensionRegistry)
            throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IdShopItemStatusClaimInProgress parseFrom(ByteBuffer data) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItemStatusClaimInProgress parseFrom(ByteBuffer data, a2_2 extensionRegistry)
            throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdShopItemStatusClaimInProgress parseDelimitedFrom(
            InputStream input)
            throws IOException {
        return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItemStatusClaimInProgress parseDelimitedFrom(
            InputStream input,
            a2_2 extensionRegistry)
            throws IOException {
        return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static l_2 newBuilder() {
        return (l_2) DEFAULT_INSTANCE.createBuilder();
    }

    public static l_2 newBuilder(IdShopItemStatusClaimInProgress prototype) {
        return (l_2) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            n3_2 method,
            Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IdShopItemStatusClaimInProgress();
            case NEW_BUILDER:
                return new l_2();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{
                        ag_2.a(73)
                };
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return o3_2.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                o6_2 parser = PARSER;
                if (parser == null) {
                    synchronized (IdShopItemStatusClaimInProgress.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new i3_2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static IdShopItemStatusClaimInProgress getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static o6_2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        ag_2.a(IdShopItemStatusClaimInProgress.class, 68);
        IdShopItemStatusClaimInProgress defaultInstance = new IdShopItemStatusClaimInProgress();
        DEFAULT_INSTANCE = defaultInstance;
        o3_2.registerDefaultInstance(
                IdShopItemStatusClaimInProgress.class, defaultInstance);
    }
}
