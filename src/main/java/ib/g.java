package ib;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.presence.Presence;
import com.sellerex.websocket.proxy.protocol.presence.PresenceMessage;

/**
 * Builder of {@link PresenceMessage}: each call copies the message on write and forwards to its mutator.
 */
public final class g extends GeneratedMessageLite.Builder<PresenceMessage, g> {
    public g() {
        super(PresenceMessage.DEFAULT_INSTANCE);
    }

    public g addAllPresences(Iterable<? extends Presence> iterable) {
        copyOnWrite();
        this.instance.addAllPresences(iterable);
        return this;
    }

    public g addPresences(Presence presence) {
        copyOnWrite();
        this.instance.addPresences(presence);
        return this;
    }

    public g clearPresences() {
        copyOnWrite();
        this.instance.clearPresences();
        return this;
    }

    public g removePresences(int i) {
        copyOnWrite();
        this.instance.removePresences(i);
        return this;
    }

    public g setPresences(int i, Presence presence) {
        copyOnWrite();
        this.instance.setPresences(i, presence);
        return this;
    }

    public g addPresences(int i, Presence presence) {
        copyOnWrite();
        this.instance.addPresences(i, presence);
        return this;
    }
}
