package com.sellerex.websocket.proxy.protocol.presence;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import ib.PresenceMessageBuilder;
import ib.PresenceMessageOrBuilder;
import ib.PresenceOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import wdmud.ag_2;

public final class PresenceMessage extends GeneratedMessageLite<PresenceMessage, PresenceMessageBuilder> implements PresenceMessageOrBuilder {
    public static final int PRESENCES_FIELD_NUMBER = 0;
    public static final PresenceMessage DEFAULT_INSTANCE;
    private static volatile Parser<PresenceMessage> PARSER;
    private ProtobufList<Presence> presences_ = emptyProtobufList();

    static {
        ag_2.a(PresenceMessage.class, 55);
        DEFAULT_INSTANCE = new PresenceMessage();
        GeneratedMessageLite.registerDefaultInstance(PresenceMessage.class, DEFAULT_INSTANCE);
    }

    private PresenceMessage() {
    }

    private void ensurePresencesIsMutable() {
        ProtobufList<Presence> current = this.presences_;
        if (!current.isModifiable()) {
            this.presences_ = GeneratedMessageLite.mutableCopy(current);
        }
    }

    public static PresenceMessageBuilder newBuilder() {
        return (PresenceMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PresenceMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PresenceMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public final void addAllPresences(Iterable<? extends Presence> iterable) {
        ensurePresencesIsMutable();
        AbstractMessageLite.addAll(iterable, this.presences_);
    }

    public final void addPresences(Presence presence) {
        presence.getClass();
        ensurePresencesIsMutable();
        this.presences_.add(presence);
    }

    public final void clearPresences() {
        this.presences_ = emptyProtobufList();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PresenceMessage();
            case NEW_BUILDER:
                return new PresenceMessageBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{ag_2.a(209), Presence.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PresenceMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (PresenceMessage.class) {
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

    public static PresenceMessageBuilder newBuilder(PresenceMessage presenceMessage) {
        return DEFAULT_INSTANCE.createBuilder(presenceMessage);
    }

    public static PresenceMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, registry);
    }

    public static PresenceMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, registry);
    }

    public final void removePresences(int i) {
        ensurePresencesIsMutable();
        this.presences_.remove(i);
    }

    public final void setPresences(int i, Presence presence) {
        presence.getClass();
        ensurePresencesIsMutable();
        this.presences_.set(i, presence);
    }

    public static PresenceMessage parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public final void addPresences(int i, Presence presence) {
        presence.getClass();
        ensurePresencesIsMutable();
        this.presences_.add(i, presence);
    }

    public static PresenceMessage parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    @Override
    public Presence getPresences(int i) {
        return this.presences_.get(i);
    }

    @Override
    public int getPresencesCount() {
        return this.presences_.size();
    }

    @Override
    public List<Presence> getPresencesList() {
        return this.presences_;
    }

    public static PresenceMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public PresenceOrBuilder getPresencesOrBuilder(int i) {
        return this.presences_.get(i);
    }

    public List<? extends PresenceOrBuilder> getPresencesOrBuilderList() {
        return this.presences_;
    }

    public static PresenceMessage parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static PresenceMessage parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PresenceMessage parseFrom(InputStream inputStream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, registry);
    }

    public static PresenceMessage parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PresenceMessage parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static PresenceMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PresenceMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
