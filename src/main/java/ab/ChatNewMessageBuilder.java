/*
 * Builds a ChatNewMessage one field at a time: every method calls copyOnWrite, casts the held
 * instance to ChatNewMessage, applies its mutator of the same name and returns this. Feed id,
 * sender id and message text are strings with set, byte-set and clear forms. The sender, a
 * ChatMember, and the timestamp, a protobuf Timestamp, are sub-messages that can also be merged.
 */
package ab;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Timestamp;
import com.sellerex.websocket.proxy.protocol.chat.ChatMember;
import com.sellerex.websocket.proxy.protocol.chat.ChatNewMessage;

/**
 * Builder of {@link ChatNewMessage}: each call copies the message on write and forwards to its mutator.
 */
public final class ChatNewMessageBuilder extends GeneratedMessageLite.Builder {
    /**
     * Starts from the default ChatNewMessage, so unset strings read empty and the sender and
     * timestamp start absent.
     */
    public ChatNewMessageBuilder() {
        super(ChatNewMessage.DEFAULT_INSTANCE);
    }

    public ChatNewMessageBuilder setFeedId(String value) {
        // The copy must happen before the edit, so a message this builder has already built stays
        // as it was.
        copyOnWrite();
        ((ChatNewMessage) this.instance).setFeedId(value);
        return this;
    }

    public ChatNewMessageBuilder clearFeedId() {
        copyOnWrite();
        ((ChatNewMessage) this.instance).clearFeedId();
        return this;
    }

    /**
     * Sets the feed id from bytes instead of a String; the other Bytes setters work the same way.
     */
    public ChatNewMessageBuilder setFeedIdBytes(ByteString value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setFeedIdBytes(value);
        return this;
    }

    public ChatNewMessageBuilder setSenderId(String value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setSenderId(value);
        return this;
    }

    public ChatNewMessageBuilder clearSenderId() {
        copyOnWrite();
        ((ChatNewMessage) this.instance).clearSenderId();
        return this;
    }

    public ChatNewMessageBuilder setSenderIdBytes(ByteString value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setSenderIdBytes(value);
        return this;
    }

    public ChatNewMessageBuilder setMessage(String value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setMessage(value);
        return this;
    }

    public ChatNewMessageBuilder clearMessage() {
        copyOnWrite();
        ((ChatNewMessage) this.instance).clearMessage();
        return this;
    }

    public ChatNewMessageBuilder setMessageBytes(ByteString value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setMessageBytes(value);
        return this;
    }

    public ChatNewMessageBuilder setSender(ChatMember value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setSender(value);
        return this;
    }

    public ChatNewMessageBuilder clearSender() {
        copyOnWrite();
        ((ChatNewMessage) this.instance).clearSender();
        return this;
    }

    /**
     * Merging folds the given member's set fields into the sender already held, whereas setSender
     * replaces the whole sender.
     */
    public ChatNewMessageBuilder mergeSender(ChatMember value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).mergeSender(value);
        return this;
    }

    public ChatNewMessageBuilder setTimestamp(Timestamp value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setTimestamp(value);
        return this;
    }

    public ChatNewMessageBuilder clearTimestamp() {
        copyOnWrite();
        ((ChatNewMessage) this.instance).clearTimestamp();
        return this;
    }

    /**
     * Merges under protobuf rules, whereas setTimestamp replaces the held Timestamp whole.
     */
    public ChatNewMessageBuilder mergeTimestamp(Timestamp value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).mergeTimestamp(value);
        return this;
    }
}
