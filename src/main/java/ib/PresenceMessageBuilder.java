/*
 * Builds a batch of Presence messages as one repeated list. The builder is typed with
 * PresenceMessage, so it calls the mutators without a cast. Each method calls copyOnWrite first,
 * so a message already built is left unchanged, and returns the builder.
 */
package ib;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.presence.Presence;
import com.sellerex.websocket.proxy.protocol.presence.PresenceMessage;

/**
 * Builder of {@link PresenceMessage}: each call copies the message on write and forwards to its mutator.
 */
public final class PresenceMessageBuilder extends GeneratedMessageLite.Builder<PresenceMessage, PresenceMessageBuilder> {
    public PresenceMessageBuilder() {
        super(PresenceMessage.DEFAULT_INSTANCE);
    }

    /**
     * Appends every element of the iterable after the presences already in the list, in iteration
     * order.
     */
    public PresenceMessageBuilder addAllPresences(Iterable<? extends Presence> iterable) {
        copyOnWrite();
        this.instance.addAllPresences(iterable);
        return this;
    }

    public PresenceMessageBuilder addPresences(Presence presence) {
        copyOnWrite();
        this.instance.addPresences(presence);
        return this;
    }

    public PresenceMessageBuilder clearPresences() {
        copyOnWrite();
        this.instance.clearPresences();
        return this;
    }

    /**
     * Removes the presence at i. Later ones move down a place.
     */
    public PresenceMessageBuilder removePresences(int i) {
        copyOnWrite();
        this.instance.removePresences(i);
        return this;
    }

    /**
     * Overwrites position i and keeps the list size, whereas addPresences(i, presence) below
     * inserts at i.
     */
    public PresenceMessageBuilder setPresences(int i, Presence presence) {
        copyOnWrite();
        this.instance.setPresences(i, presence);
        return this;
    }

    public PresenceMessageBuilder addPresences(int i, Presence presence) {
        copyOnWrite();
        this.instance.addPresences(i, presence);
        return this;
    }
}
