/*
 * Builds a ChatMessage, whose kind is either a member-added ChatMember or a ChatNewMessage. Every
 * method calls copyOnWrite, casts the held instance to ChatMessage, applies its mutator of the
 * same name and returns this for chaining.
 */
package ab;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.chat.ChatMember;
import com.sellerex.websocket.proxy.protocol.chat.ChatMessage;
import com.sellerex.websocket.proxy.protocol.chat.ChatNewMessage;

/**
 * Builder of {@link ChatMessage}: each call copies the message on write and forwards to its mutator.
 */
public final class ChatMessageBuilder extends GeneratedMessageLite.Builder {
    public ChatMessageBuilder() {
        super(ChatMessage.DEFAULT_INSTANCE);
    }

    /**
     * Clears whichever kind member is held, which leaves the kind case at KIND_NOT_SET.
     */
    public ChatMessageBuilder clearKind() {
        copyOnWrite();
        ((ChatMessage) this.instance).clearKind();
        return this;
    }

    public ChatMessageBuilder clearMemberAdded() {
        copyOnWrite();
        ((ChatMessage) this.instance).clearMemberAdded();
        return this;
    }

    public ChatMessageBuilder clearNewMessage() {
        copyOnWrite();
        ((ChatMessage) this.instance).clearNewMessage();
        return this;
    }

    /**
     * Merging combines the argument's fields with a member already held, under protobuf merge
     * rules, instead of replacing it.
     */
    public ChatMessageBuilder mergeMemberAdded(ChatMember chatmember) {
        copyOnWrite();
        ((ChatMessage) this.instance).mergeMemberAdded(chatmember);
        return this;
    }

    public ChatMessageBuilder mergeNewMessage(ChatNewMessage chatnewmessage) {
        copyOnWrite();
        ((ChatMessage) this.instance).mergeNewMessage(chatnewmessage);
        return this;
    }

    /**
     * The two setters fill cases of one oneof, so by protobuf oneof rules setting memberAdded
     * after newMessage drops the new message.
     */
    public ChatMessageBuilder setMemberAdded(ChatMember chatmember) {
        copyOnWrite();
        ((ChatMessage) this.instance).setMemberAdded(chatmember);
        return this;
    }

    public ChatMessageBuilder setNewMessage(ChatNewMessage chatnewmessage) {
        copyOnWrite();
        ((ChatMessage) this.instance).setNewMessage(chatnewmessage);
        return this;
    }
}
