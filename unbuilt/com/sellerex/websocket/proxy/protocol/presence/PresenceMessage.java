package com.sellerex.websocket.proxy.protocol.presence;

import com.google.protobuf.a2_2;
import com.google.protobuf.c_2;
import com.google.protobuf.g4_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i3_2;
import com.google.protobuf.j4_2;
import com.google.protobuf.n3_2;
import com.google.protobuf.o3_2;
import com.google.protobuf.o6_2;
import com.google.protobuf.r0_2;

import ib.g;
import ib.h_2;
import ib.i_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import wdmud.ag_2;

public final class PresenceMessage extends o3_2<PresenceMessage, g> implements h_2 {
    public static final int PRESENCES_FIELD_NUMBER = 0;
    public static final PresenceMessage DEFAULT_INSTANCE;
    private static volatile o6_2<PresenceMessage> PARSER;
    private g4_2<Presence> presences_ = emptyProtobufList();

    static {
        ag_2.a(PresenceMessage.class, 55);
        DEFAULT_INSTANCE = new PresenceMessage();
        o3_2.registerDefaultInstance(PresenceMessage.class, DEFAULT_INSTANCE);
    }

    private PresenceMessage() {
    }

    private void ensurePresencesIsMutable() {
        g4_2<Presence> current = this.presences_;
        if (!current.isModifiable()) {
            this.presences_ = o3_2.mutableCopy(current);
        }
    }

    public static g newBuilder() {
        return (g) DEFAULT_INSTANCE.createBuilder();
    }

    public static PresenceMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (PresenceMessage) o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PresenceMessage parseFrom(ByteBuffer byteBuffer) throws j4_2 {
        return (PresenceMessage) o3_2.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public final void addAllPresences(Iterable<? extends Presence> iterable) {
        ensurePresencesIsMutable();
        c_2.addAll(iterable, this.presences_);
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
    public final Object dynamicMethod(n3_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PresenceMessage();
            case NEW_BUILDER:
                return new g();
            case BUILD_MESSAGE_INFO:
                return o3_2.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{ag_2.a(209), Presence.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                o6_2<PresenceMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (PresenceMessage.class) {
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

    public static g newBuilder(PresenceMessage presenceMessage) {
        return (g) DEFAULT_INSTANCE.createBuilder(presenceMessage);
    }

    public static PresenceMessage parseDelimitedFrom(InputStream inputStream, a2_2 registry) throws IOException {
        return (PresenceMessage) o3_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, registry);
    }

    public static PresenceMessage parseFrom(ByteBuffer byteBuffer, a2_2 registry) throws j4_2 {
        return (PresenceMessage) o3_2.parseFrom(DEFAULT_INSTANCE, byteBuffer, registry);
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

    public static PresenceMessage parseFrom(h0_2 bytes) throws j4_2 {
        return (PresenceMessage) o3_2.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public final void addPresences(int i, Presence presence) {
        presence.getClass();
        ensurePresencesIsMutable();
        this.presences_.add(i, presence);
    }

    public static PresenceMessage parseFrom(h0_2 bytes, a2_2 registry) throws j4_2 {
        return (PresenceMessage) o3_2.parseFrom(DEFAULT_INSTANCE, bytes, registry);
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

    public static PresenceMessage parseFrom(byte[] data) throws j4_2 {
        return (PresenceMessage) o3_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public i_2 getPresencesOrBuilder(int i) {
        return this.presences_.get(i);
    }

    public List<? extends i_2> getPresencesOrBuilderList() {
        return this.presences_;
    }

    public static PresenceMessage parseFrom(byte[] data, a2_2 registry) throws j4_2 {
        return (PresenceMessage) o3_2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static PresenceMessage parseFrom(InputStream inputStream) throws IOException {
        return (PresenceMessage) o3_2.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PresenceMessage parseFrom(InputStream inputStream, a2_2 registry) throws IOException {
        return (PresenceMessage) o3_2.parseFrom(DEFAULT_INSTANCE, inputStream, registry);
    }

    public static PresenceMessage parseFrom(r0_2 input) throws IOException {
        return (PresenceMessage) o3_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PresenceMessage parseFrom(r0_2 input, a2_2 registry) throws IOException {
        return (PresenceMessage) o3_2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static PresenceMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static o6_2<PresenceMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
