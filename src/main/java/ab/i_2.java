package ab;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Timestamp;
import com.sellerex.websocket.proxy.protocol.chat.ChatMember;
import com.sellerex.websocket.proxy.protocol.chat.ChatNewMessage;

/**
 * Builder of {@link ChatNewMessage}: each call copies the message on write and forwards to its mutator.
 */
public final class i_2 extends GeneratedMessageLite.Builder {
    public i_2() {
        super(ChatNewMessage.DEFAULT_INSTANCE);
    }

    public i_2 setFeedId(String value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setFeedId(value);
        return this;
    }

    public i_2 clearFeedId() {
        copyOnWrite();
        ((ChatNewMessage) this.instance).clearFeedId();
        return this;
    }

    public i_2 setFeedIdBytes(ByteString value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setFeedIdBytes(value);
        return this;
    }

    public i_2 setSenderId(String value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setSenderId(value);
        return this;
    }

    public i_2 clearSenderId() {
        copyOnWrite();
        ((ChatNewMessage) this.instance).clearSenderId();
        return this;
    }

    public i_2 setSenderIdBytes(ByteString value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setSenderIdBytes(value);
        return this;
    }

    public i_2 setMessage(String value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setMessage(value);
        return this;
    }

    public i_2 clearMessage() {
        copyOnWrite();
        ((ChatNewMessage) this.instance).clearMessage();
        return this;
    }

    public i_2 setMessageBytes(ByteString value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setMessageBytes(value);
        return this;
    }

    public i_2 setSender(ChatMember value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setSender(value);
        return this;
    }

    public i_2 clearSender() {
        copyOnWrite();
        ((ChatNewMessage) this.instance).clearSender();
        return this;
    }

    public i_2 mergeSender(ChatMember value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).mergeSender(value);
        return this;
    }

    public i_2 setTimestamp(Timestamp value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).setTimestamp(value);
        return this;
    }

    public i_2 clearTimestamp() {
        copyOnWrite();
        ((ChatNewMessage) this.instance).clearTimestamp();
        return this;
    }

    public i_2 mergeTimestamp(Timestamp value) {
        copyOnWrite();
        ((ChatNewMessage) this.instance).mergeTimestamp(value);
        return this;
    }
}
