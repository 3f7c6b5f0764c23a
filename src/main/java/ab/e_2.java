package ab;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.chat.ChatMember;
import com.sellerex.websocket.proxy.protocol.chat.ChatMessage;
import com.sellerex.websocket.proxy.protocol.chat.ChatNewMessage;

/**
 * Builder of {@link ChatMessage}: each call copies the message on write and forwards to its mutator.
 */
public final class e_2 extends GeneratedMessageLite.Builder {
    public e_2() {
        super(ChatMessage.DEFAULT_INSTANCE);
    }

    public e_2 clearKind() {
        copyOnWrite();
        ((ChatMessage) this.instance).clearKind();
        return this;
    }

    public e_2 clearMemberAdded() {
        copyOnWrite();
        ((ChatMessage) this.instance).clearMemberAdded();
        return this;
    }

    public e_2 clearNewMessage() {
        copyOnWrite();
        ((ChatMessage) this.instance).clearNewMessage();
        return this;
    }

    public e_2 mergeMemberAdded(ChatMember chatmember) {
        copyOnWrite();
        ((ChatMessage) this.instance).mergeMemberAdded(chatmember);
        return this;
    }

    public e_2 mergeNewMessage(ChatNewMessage chatnewmessage) {
        copyOnWrite();
        ((ChatMessage) this.instance).mergeNewMessage(chatnewmessage);
        return this;
    }

    public e_2 setMemberAdded(ChatMember chatmember) {
        copyOnWrite();
        ((ChatMessage) this.instance).setMemberAdded(chatmember);
        return this;
    }

    public e_2 setNewMessage(ChatNewMessage chatnewmessage) {
        copyOnWrite();
        ((ChatMessage) this.instance).setNewMessage(chatnewmessage);
        return this;
    }
}
