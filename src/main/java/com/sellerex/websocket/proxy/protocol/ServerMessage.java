/*
 * ServerMessage is a protobuf-lite message with two int fields, a version and a sequence number,
 * plus a "data" oneof that holds at most one of a notification, presence or chat message. The
 * oneof is stored as an untyped data_ object together with a dataCase_ tag: 10 for notification,
 * 11 for presence, 12 for chat, and 0 for none. Every setter, merger, clearer, getter and
 * has-check reads or writes that tag. The static parse methods hand DEFAULT_INSTANCE to the
 * GeneratedMessageLite helpers, and the runtime calls dynamicMethod to get instances, builders,
 * schema info and the parser.
 */
package com.sellerex.websocket.proxy.protocol;

import ab.ChatMessageBuilder;

import cb.NotificationMessageBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.sellerex.websocket.proxy.protocol.chat.ChatMessage;
import com.sellerex.websocket.proxy.protocol.notifications.NotificationMessage;
import com.sellerex.websocket.proxy.protocol.presence.PresenceMessage;

import ib.PresenceMessageBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

import za.h_2;
import za.j_2;

public final class ServerMessage extends GeneratedMessageLite implements j_2
{
    public static final int CHAT_FIELD_NUMBER = 0;
    public static final ServerMessage DEFAULT_INSTANCE;
    public static final int NOTIFICATION_FIELD_NUMBER = 0;
    private static volatile Parser PARSER;
    public static final int PRESENCE_FIELD_NUMBER = 0;
    public static final int SEQUENCE_NUMBER_FIELD_NUMBER = 0;
    public static final int VERSION_FIELD_NUMBER = 0;
    /**
     * Holds the active oneof member, whose runtime type is chosen by dataCase_; it is null after
     * any clear. Always change it together with dataCase_, or the casts in the getters will fail.
     */
    private Object data_;
    /**
     * The tag values match the DataCase numbers, so getDataCase can map the tag straight through
     * forNumber.
     */
    private int dataCase_ = 0;
    private int sequenceNumber_;
    private int version_;

    /**
     * The default instance must exist before it is registered, because GeneratedMessageLite uses
     * the registration to find it by class for parsing and builders.
     */
    static
    {
        ag_2.a(ServerMessage.class, 13);
        DEFAULT_INSTANCE = new ServerMessage();
        GeneratedMessageLite.registerDefaultInstance(ServerMessage.class, DEFAULT_INSTANCE);
    }

    private ServerMessage()
    {
    }

    public final void clearChat()
    {
        // This only resets the oneof when chat is the active case, so calling it while presence or
        // notification is set changes nothing.
        if (this.dataCase_ == 12)
        {
            this.dataCase_ = 0;
            this.data_ = null;
        }
    }

    /**
     * Unlike the per-member clears, this resets the oneof whatever case is active.
     */
    public final void clearData()
    {
        this.dataCase_ = 0;
        this.data_ = null;
    }

    public final void clearNotification()
    {
        if (this.dataCase_ == 10)
        {
            this.dataCase_ = 0;
            this.data_ = null;
        }
    }

    public final void clearPresence()
    {
        if (this.dataCase_ == 11)
        {
            this.dataCase_ = 0;
            this.data_ = null;
        }
    }

    /**
     * Throws NullPointerException on null. If a non-default chat is already stored, the incoming
     * fields are merged over it; otherwise the argument replaces data_. Either way the case
     * becomes 12, so any stored notification or presence is dropped.
     */
    public final void mergeChat(ChatMessage chat)
    {
        chat.getClass();
        // The identity check against the default instance skips the builder when there is nothing
        // to merge into.
        if (this.dataCase_ == 12 && this.data_ != ChatMessage.getDefaultInstance()) {
            // buildPartial returns the merged message without enforcing initialization checks.
            this.data_ = ((ChatMessageBuilder) ChatMessage.newBuilder((ChatMessage) this.data_).mergeFrom(chat)).buildPartial();
        } else {
            this.data_ = chat;
        }
        this.dataCase_ = 12;
    }

    public final void mergeNotification(NotificationMessage notification)
    {
        notification.getClass();
        // Same merge-or-replace rule as mergeChat, with tag 10.
        if (this.dataCase_ == 10 && this.data_ != NotificationMessage.getDefaultInstance()) {
            this.data_ = NotificationMessage.newBuilder((NotificationMessage) this.data_).mergeFrom(notification).buildPartial();
        } else {
            this.data_ = notification;
        }
        this.dataCase_ = 10;
    }

    public final void mergePresence(PresenceMessage presence)
    {
        presence.getClass();
        // Same merge-or-replace rule as mergeChat, with tag 11.
        if (this.dataCase_ == 11 && this.data_ != PresenceMessage.getDefaultInstance()) {
            this.data_ = PresenceMessage.newBuilder((PresenceMessage) this.data_).mergeFrom(presence).buildPartial();
        } else {
            this.data_ = presence;
        }
        this.dataCase_ = 11;
    }

    public static h_2 newBuilder()
    {
        return (h_2) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Reads a varint length prefix and then that many bytes. A stream already at end of input
     * yields null rather than a message.
     */
    public static ServerMessage parseDelimitedFrom(InputStream input)
            throws IOException
    {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ServerMessage parseFrom(ByteBuffer buffer)
            throws InvalidProtocolBufferException
    {
        return parseFrom(DEFAULT_INSTANCE, buffer);
    }

    /**
     * Setting one member replaces whichever member was set before, because data_ and dataCase_ are
     * both overwritten.
     */
    public final void setChat(ChatMessage chat)
    {
        chat.getClass();
        this.data_ = chat;
        this.dataCase_ = 12;
    }

    public final void setNotification(NotificationMessage notification)
    {
        notification.getClass();
        this.data_ = notification;
        this.dataCase_ = 10;
    }

    public final void setPresence(PresenceMessage presence)
    {
        presence.getClass();
        this.data_ = presence;
        this.dataCase_ = 11;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1)
    {
        switch (method)
        {
            case NEW_MUTABLE_INSTANCE:
                return new ServerMessage();
            case NEW_BUILDER:
                return new h_2();
            case BUILD_MESSAGE_INFO:
                // The trailing class objects give the runtime the three oneof message types, in
                // notification, presence, chat order.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\005\001\000\001\f\005\000\000\000\001\004\002\004\n<\000\013<\000\f<\000", new Object[]{ag_2.a(123), ag_2.a(124), ag_2.a(125), ag_2.a(126), NotificationMessage.class, PresenceMessage.class, ChatMessage.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
            {
                // lazily create the parser with double-checked locking
                Parser parser = PARSER;
                // PARSER is volatile, so this unlocked first read sees either null or a fully
                // built parser. The second read under the lock keeps two threads from each
                // creating one.
                if (parser == null)
                {
                    synchronized (ServerMessage.class)
                    {
                        parser = PARSER;
                        if (parser == null)
                        {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as always initialized, so the stored flag is never consulted
                // and the SET call below just returns null.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public ChatMessage getChat()
    {
        // This never returns null: when another case is active, or none is, callers get the empty
        // default chat message. Use hasChat to tell the two apart.
        if (this.dataCase_ == 12) {
            return (ChatMessage) this.data_;
        }
        return ChatMessage.getDefaultInstance();
    }

    @Override
    public DataCase getDataCase()
    {
        // If dataCase_ ever holds a tag outside 0, 10, 11 and 12, this returns null.
        return DataCase.forNumber(this.dataCase_);
    }

    @Override
    public NotificationMessage getNotification()
    {
        if (this.dataCase_ == 10) {
            return (NotificationMessage) this.data_;
        }
        return NotificationMessage.getDefaultInstance();
    }

    @Override
    public PresenceMessage getPresence()
    {
        if (this.dataCase_ == 11) {
            return (PresenceMessage) this.data_;
        }
        return PresenceMessage.getDefaultInstance();
    }

    /**
     * The new builder starts with a copy of the given message's values, so edits made through it
     * leave the message itself unchanged.
     */
    public static h_2 newBuilder(ServerMessage message)
    {
        return (h_2) DEFAULT_INSTANCE.createBuilder(message);
    }

    public static ServerMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ServerMessage parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    /**
     * Malformed or truncated bytes make this throw InvalidProtocolBufferException instead of
     * returning a partial message.
     */
    public static ServerMessage parseFrom(ByteString bytes)
            throws InvalidProtocolBufferException
    {
        return parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ServerMessage parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ServerMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ServerMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ServerMessage parseFrom(InputStream input)
            throws IOException
    {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ServerMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ServerMessage parseFrom(CodedInputStream input)
            throws IOException
    {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ServerMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Resets to 0, the same value a freshly built message reports.
     */
    public final void clearSequenceNumber()
    {
        this.sequenceNumber_ = 0;
    }

    public final void clearVersion()
    {
        this.version_ = 0;
    }

    public static ServerMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser()
    {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void setSequenceNumber(int sequenceNumber)
    {
        this.sequenceNumber_ = sequenceNumber;
    }

    public final void setVersion(int version)
    {
        this.version_ = version;
    }

    @Override
    public int getSequenceNumber()
    {
        return this.sequenceNumber_;
    }

    @Override
    public int getVersion()
    {
        return this.version_;
    }

    @Override
    public boolean hasChat()
    {
        // This is the only reliable test for presence, because getChat returns a default message
        // rather than null when chat is absent.
        return this.dataCase_ == 12;
    }

    @Override
    public boolean hasNotification()
    {
        return this.dataCase_ == 10;
    }

    @Override
    public boolean hasPresence()
    {
        return this.dataCase_ == 11;
    }

    /**
     * Which member of the data oneof is set.
     */
    public enum DataCase implements com.google.protobuf.Internal.EnumLite
    {
        /**
         * These numbers must match the literal tags used in the class body. Changing one here
         * without changing it there would make getDataCase report the wrong case.
         */
        NOTIFICATION(10),
        PRESENCE(11),
        CHAT(12),
        DATA_NOT_SET(0);

        private final int value;

        DataCase(int value)
        {
            this.value = value;
        }

        @Override
        public int getNumber()
        {
            return this.value;
        }

        public static DataCase forNumber(int value)
        {
            // Tag 0 maps to DATA_NOT_SET, and any other unknown value maps to null.
            switch (value)
            {
                case 10:
                    return NOTIFICATION;
                case 11:
                    return PRESENCE;
                case 12:
                    return CHAT;
                case 0:
                    return DATA_NOT_SET;
                default:
                    return null;
            }
        }
    }
}
