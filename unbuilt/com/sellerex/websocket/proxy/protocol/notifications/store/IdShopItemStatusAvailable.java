package com.sellerex.websocket.proxy.protocol.notifications.store;

import com.google.protobuf.a2_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i3_2;
import com.google.protobuf.j4_2;
import com.google.protobuf.n3_2;
import com.google.protobuf.o3_2;
import com.google.protobuf.o6_2;
import com.google.protobuf.r0_2;

import gb.i_2;
import gb.j_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IdShopItemStatusAvailable extends o3_2 implements j_2 {
    public static final IdShopItemStatusAvailable DEFAULT_INSTANCE;
    private static volatile o6_2 PARSER;

    private IdShopItemStatusAvailable() {
    }

    public static IdShopItemStatusAvailable parseFrom(h0_2 data) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItemStatusAvailable parseFrom(h0_2 data, a2_2 extensionRegistry)
            throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdShopItemStatusAvailable parseFrom(byte[] data) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItemStatusAvailable parseFrom(byte[] data, a2_2 extensionRegistry)
            throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdShopItemStatusAvailable parseFrom(InputStream input) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItemStatusAvailable parseFrom(InputStream input,
                                                      a2_2 extensionRegistry)
            throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IdShopItemStatusAvailable parseFrom(r0_2 input) throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItemStatusAvailable parseFrom(r0_2 input,
                                                      a2_2 extensionRegistry)
            throws IOException {
        return o3_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IdShopItemStatusAvailable parseFrom(ByteBuffer data) throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdShopItemStatusAvailable parseFrom(ByteBuffer data,
                                                      a2_2 extensionRegistry)
            throws j4_2 {
        return o3_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdShopItemStatusAvailable parseDelimitedFrom(InputStream input) throws IOException {
        return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IdShopItemStatusAvailable parseDelimitedFrom(
            InputStream input,
            a2_2 extensionRegistry)
            throws IOException {
        return o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static i_2 newBuilder() {
        return (i_2) DEFAULT_INSTANCE.createBuilder();
    }

    public static i_2 newBuilder(IdShopItemStatusAvailable prototype) {
        return (i_2) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            n3_2 method,
            Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IdShopItemStatusAvailable();
            case NEW_BUILDER:
                return new i_2();
            case BUILD_MESSAGE_INFO:
                Object[] objects = null;
                String info = "\u0000\u0000";
                return o3_2.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                o6_2 parser = PARSER;
                if (parser == null) {
                    synchronized (IdShopItemStatusAvailable.class) {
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

    public static IdShopItemStatusAvailable getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static o6_2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        IdShopItemStatusAvailable defaultInstance = new IdShopItemStatusAvailable();
        DEFAULT_INSTANCE = defaultInstance;
        o3_2.registerDefaultInstance(
                IdShopItemStatusAvailable.class, defaultInstance);
    }
}
