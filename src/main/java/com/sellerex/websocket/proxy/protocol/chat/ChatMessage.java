/*
 * Carries one chat event as a protobuf lite message with a single oneof, kind, that holds either a
 * ChatMember for an added member or a ChatNewMessage. Two fields represent the oneof together:
 * kindCase_ names the active alternative (0 none, 1 member added, 2 new message) and kind_ holds
 * its value. Every mutator shown updates both fields, so that kind_ is null only when kindCase_ is
 * 0. Getters check the case before casting kind_, so reading the inactive alternative returns that
 * type's default instance. Decoding goes through the static parse methods, which use
 * DEFAULT_INSTANCE, and through the runtime's calls to dynamicMethod.
 */
package com.sellerex.websocket.proxy.protocol.chat;

import ab.ChatMemberBuilder;
import ab.ChatMessageBuilder;
import ab.ChatMessageKindCase;
import ab.ChatMessageOrBuilder;
import ab.ChatNewMessageBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import wdmud.ag_2;

public final class ChatMessage extends GeneratedMessageLite implements ChatMessageOrBuilder
{
    public static final int MEMBER_ADDED_FIELD_NUMBER = 0;

    public static final int NEW_MESSAGE_FIELD_NUMBER = 0;
    /**
     * Set once, under the class lock in GET_PARSER; volatile so that an unlocked read sees a
     * complete parser.
     */
    private static volatile Parser PARSER;
    public static final ChatMessage DEFAULT_INSTANCE;
    /**
     * 0 means no alternative, 1 a ChatMember and 2 a ChatNewMessage; kind_ must always match this
     * case.
     */
    private int kindCase_;
    /**
     * Typed as Object so either alternative fits; code casts it only after checking kindCase_.
     */
    private Object kind_;

    static
    {
        ag_2.a(ChatMessage.class, 59);
        DEFAULT_INSTANCE = new ChatMessage();
        GeneratedMessageLite.registerDefaultInstance(ChatMessage.class, DEFAULT_INSTANCE);
    }

    private ChatMessage()
    {
        // A new message starts with no alternative chosen.
        kindCase_ = 0;
    }

    public final void clearKind()
    {
        kindCase_ = 0;
        kind_ = null;
    }

    /**
     * Acts only when the member-added alternative is active, so a stored new message is left
     * untouched.
     */
    public final void clearMemberAdded()
    {
        if (kindCase_ == 1)
        {
            kindCase_ = 0;
            kind_ = null;
        }
    }

    public final void clearNewMessage()
    {
        if (kindCase_ == 2)
        {
            kindCase_ = 0;
            kind_ = null;
        }
    }

    /**
     * Null throws NullPointerException through getClass. A stored member that is not the default
     * instance is merged field by field with the argument. In every other case the argument simply
     * replaces kind_. Example: if kind_ holds a ChatNewMessage (case 2), calling
     * mergeMemberAdded(m) sets kind_ to m and the case to 1, and the new message is dropped.
     */
    public final void mergeMemberAdded(ChatMember chatmember)
    {
        chatmember.getClass();
        if (kindCase_ == 1 && kind_ != ChatMember.getDefaultInstance())
        {
            kind_ = ((ChatMemberBuilder)ChatMember.newBuilder((ChatMember)kind_).mergeFrom(chatmember)).buildPartial();
        } else
        {
            kind_ = chatmember;
        }
        // Set after kind_ so the case always names the value just stored.
        kindCase_ = 1;
    }

    public final void mergeNewMessage(ChatNewMessage chatnewmessage)
    {
        chatnewmessage.getClass();
        if (kindCase_ == 2 && kind_ != ChatNewMessage.getDefaultInstance())
        {
            kind_ = ((ChatNewMessageBuilder)ChatNewMessage.newBuilder((ChatNewMessage)kind_).mergeFrom(chatnewmessage)).buildPartial();
        } else
        {
            kind_ = chatnewmessage;
        }
        kindCase_ = 2;
    }

    public static ChatMessageBuilder newBuilder()
    {
        return (ChatMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static ChatMessage parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputstream);
    }

    public static ChatMessage parseFrom(ByteBuffer bytebuffer)
        throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytebuffer);
    }

    /**
     * Replaces any alternative, including a stored ChatNewMessage, without merging.
     */
    public final void setMemberAdded(ChatMember chatmember)
    {
        chatmember.getClass();
        kind_ = chatmember;
        kindCase_ = 1;
    }

    public final void setNewMessage(ChatNewMessage chatnewmessage)
    {
        chatnewmessage.getClass();
        kind_ = chatnewmessage;
        kindCase_ = 2;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1)
    {
        switch (method)
        {
        case NEW_MUTABLE_INSTANCE:
            return new ChatMessage();

        case NEW_BUILDER:
            return new ChatMessageBuilder();

        case BUILD_MESSAGE_INFO:
        {
            // The two class entries give the runtime the concrete types of the two alternatives;
            // their order must match the info string.
            Object[] objects = new Object[] {
                ag_2.a(210), ag_2.a(211), ChatMember.class, ChatNewMessage.class
            };
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\002\001\0\001\002\002\0\0\0\001<\0\002<\0", objects);
        }

        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;

        case GET_PARSER:
        {
            // Lazily create the shared parser with double-checked locking
            Parser parser = PARSER;
            if (parser == null)
            {
                synchronized (ChatMessage.class)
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
            // Always returns 1, so this message always counts as initialized; the SET call below
            // therefore stores nothing.
            return (byte)1;

        case SET_MEMOIZED_IS_INITIALIZED:
            return null;

        default:
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns the stored member only in case 1. In any other case, including a stored
     * ChatNewMessage, it returns ChatMember's default instance.
     */
    @Override
    public ChatMember getMemberAdded()
    {
        if (kindCase_ == 1)
        {
            return (ChatMember)kind_;
        } else
        {
            return ChatMember.getDefaultInstance();
        }
    }

    @Override
    public ChatNewMessage getNewMessage()
    {
        if (kindCase_ == 2)
        {
            return (ChatNewMessage)kind_;
        } else
        {
            return ChatNewMessage.getDefaultInstance();
        }
    }

    public static ChatMessageBuilder newBuilder(ChatMessage chatmessage)
    {
        return (ChatMessageBuilder)DEFAULT_INSTANCE.createBuilder(chatmessage);
    }

    public static ChatMessage parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputstream, extensionRegistry);
    }

    public static ChatMessage parseFrom(ByteBuffer bytebuffer, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytebuffer, extensionRegistry);
    }

    public static ChatMessage parseFrom(ByteString bytes)
        throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ChatMessage parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ChatMessage parseFrom(byte data[])
        throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChatMessage parseFrom(byte data[], ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChatMessage parseFrom(InputStream inputstream)
        throws IOException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputstream);
    }

    public static ChatMessage parseFrom(InputStream inputstream, ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputstream, extensionRegistry);
    }

    public static ChatMessage parseFrom(CodedInputStream input)
        throws IOException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ChatMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ChatMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser()
    {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Turns the stored case number into the ChatMessageKindCase value that
     * ChatMessageKindCase.forNumber returns for it.
     */
    @Override
    public ChatMessageKindCase getKindCase()
    {
        return ChatMessageKindCase.forNumber(kindCase_);
    }

    /**
     * True whenever case 1 is active, even if the stored member is ChatMember's default instance.
     */
    @Override
    public boolean hasMemberAdded()
    {
        return kindCase_ == 1;
    }

    @Override
    public boolean hasNewMessage()
    {
        return kindCase_ == 2;
    }
}
