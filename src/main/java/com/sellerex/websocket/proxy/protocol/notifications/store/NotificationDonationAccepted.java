package com.sellerex.websocket.proxy.protocol.notifications.store;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import gb.NotificationDonationAcceptedBuilder;
import gb.NotificationDonationAcceptedOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class NotificationDonationAccepted extends GeneratedMessageLite<NotificationDonationAccepted, NotificationDonationAcceptedBuilder> implements NotificationDonationAcceptedOrBuilder {
    public static final int ID_FIELD_NUMBER = 0;
    public static final NotificationDonationAccepted DEFAULT_INSTANCE;
    private static volatile Parser<NotificationDonationAccepted> PARSER;
    private String id_ = "";

    static {
        ag_2.a(NotificationDonationAccepted.class, 66);
        DEFAULT_INSTANCE = new NotificationDonationAccepted();
        GeneratedMessageLite.registerDefaultInstance(NotificationDonationAccepted.class, DEFAULT_INSTANCE);
    }

    private NotificationDonationAccepted() {
    }

    public static NotificationDonationAcceptedBuilder newBuilder() {
        return (NotificationDonationAcceptedBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NotificationDonationAccepted parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NotificationDonationAccepted parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public final void setId(String value) {
        value.getClass();
        this.id_ = value;
    }

    public final void setIdBytes(com.google.protobuf.ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.id_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotificationDonationAccepted();
            case NEW_BUILDER:
                return new NotificationDonationAcceptedBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{ag_2.a(334)});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NotificationDonationAccepted> parser = PARSER;
                if (parser == null) {
                    synchronized (NotificationDonationAccepted.class) {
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

    @Override // gb.NotificationDonationAcceptedOrBuilder
    public String getId() {
        return this.id_;
    }

    @Override // gb.NotificationDonationAcceptedOrBuilder
    public com.google.protobuf.ByteString getIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.id_);
    }

    public static NotificationDonationAcceptedBuilder newBuilder(NotificationDonationAccepted prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NotificationDonationAccepted parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static NotificationDonationAccepted parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static NotificationDonationAccepted parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationDonationAccepted parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationDonationAccepted parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotificationDonationAccepted parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotificationDonationAccepted parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NotificationDonationAccepted parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static NotificationDonationAccepted parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotificationDonationAccepted parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public final void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    public static NotificationDonationAccepted getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NotificationDonationAccepted> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
