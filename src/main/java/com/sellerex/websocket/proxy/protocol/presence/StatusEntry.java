package com.sellerex.websocket.proxy.protocol.presence;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import ib.StatusEntryBuilder;
import ib.StatusEntryOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class StatusEntry extends GeneratedMessageLite<StatusEntry, StatusEntryBuilder> implements StatusEntryOrBuilder {
    public static final int KEY_FIELD_NUMBER = 0;
    public static final StatusEntry DEFAULT_INSTANCE;
    public static final int TIMESTAMP_FIELD_NUMBER = 0;
    public static final int VALUE_FIELD_NUMBER = 0;
    private static volatile Parser<StatusEntry> PARSER;
    private String key_;
    private long timestamp_;
    private String value_;

    static {
        ag_2.a(StatusEntry.class, 37);
        DEFAULT_INSTANCE = new StatusEntry();
        GeneratedMessageLite.registerDefaultInstance(StatusEntry.class, DEFAULT_INSTANCE);
    }

    private StatusEntry() {
        char[] chars = new char[0];
        String empty = new String(chars).intern();
        this.value_ = empty;
        this.key_ = empty;
    }

    public static StatusEntryBuilder newBuilder() {
        return (StatusEntryBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static StatusEntry parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static StatusEntry parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public final void setKey(String key) {
        key.getClass();
        this.key_ = key;
    }

    public final void setKeyBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.key_ = bytes.toStringUtf8();
    }

    public final void setValue(String value) {
        value.getClass();
        this.value_ = value;
    }

    public final void setValueBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.value_ = bytes.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StatusEntry();
            case NEW_BUILDER:
                return new StatusEntryBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0002", new Object[]{ag_2.a(486), ag_2.a(487), ag_2.a(488)});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<StatusEntry> parser = PARSER;
                if (parser == null) {
                    synchronized (StatusEntry.class) {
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

    public static StatusEntryBuilder newBuilder(StatusEntry statusEntry) {
        return DEFAULT_INSTANCE.createBuilder(statusEntry);
    }

    public static StatusEntry parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, registry);
    }

    public static StatusEntry parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, registry);
    }

    public final void clearKey() {
        this.key_ = getDefaultInstance().getKey();
    }

    public final void clearTimestamp() {
        this.timestamp_ = 0;
    }

    public final void clearValue() {
        this.value_ = getDefaultInstance().getValue();
    }

    public static StatusEntry parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static StatusEntry parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    @Override
    public String getKey() {
        return this.key_;
    }

    @Override
    public ByteString getKeyBytes() {
        return ByteString.copyFromUtf8(this.key_);
    }

    @Override
    public long getTimestamp() {
        return this.timestamp_;
    }

    @Override
    public String getValue() {
        return this.value_;
    }

    @Override
    public ByteString getValueBytes() {
        return ByteString.copyFromUtf8(this.value_);
    }

    public static StatusEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StatusEntry parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static StatusEntry parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static StatusEntry parseFrom(InputStream inputStream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, registry);
    }

    public static StatusEntry parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StatusEntry parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static StatusEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp_ = timestamp;
    }

    public static Parser<StatusEntry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
