/*
 * Builds ServerMessage values by changing an instance the builder holds, which starts as the
 * shared default message. Each setter, merger and clearer first calls copyOnWrite, so the default
 * instance and any message already returned by build() stay unchanged. It then calls the
 * same-named method on the instance and returns this for chaining.
 */
package za;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.ServerMessage;
import com.sellerex.websocket.proxy.protocol.chat.ChatMessage;
import com.sellerex.websocket.proxy.protocol.notifications.NotificationMessage;
import com.sellerex.websocket.proxy.protocol.presence.PresenceMessage;

/**
 * Builder of {@link ServerMessage}: each call copies the message on write and forwards to its mutator.
 */
public final class h_2 extends GeneratedMessageLite.Builder {
    public h_2() {
        // Starting from DEFAULT_INSTANCE means a builder left untouched builds a message with
        // every field at its default.
        super(ServerMessage.DEFAULT_INSTANCE);
    }

    public h_2 clearChat() {
        copyOnWrite();
        ((ServerMessage) this.instance).clearChat();
        return this;
    }

    /**
     * Clears whichever of chat, notification and presence is set, the group that the DataCase enum
     * reports on.
     */
    public h_2 clearData() {
        copyOnWrite();
        ((ServerMessage) this.instance).clearData();
        return this;
    }

    public h_2 clearNotification() {
        copyOnWrite();
        ((ServerMessage) this.instance).clearNotification();
        return this;
    }

    public h_2 clearPresence() {
        copyOnWrite();
        ((ServerMessage) this.instance).clearPresence();
        return this;
    }

    /**
     * Unlike setChat, which replaces the field, merge combines the given message into a chat value
     * already present, following protobuf merge rules.
     */
    public h_2 mergeChat(ChatMessage chat) {
        copyOnWrite();
        ((ServerMessage) this.instance).mergeChat(chat);
        return this;
    }

    public h_2 mergeNotification(NotificationMessage notification) {
        copyOnWrite();
        ((ServerMessage) this.instance).mergeNotification(notification);
        return this;
    }

    public h_2 mergePresence(PresenceMessage presence) {
        copyOnWrite();
        ((ServerMessage) this.instance).mergePresence(presence);
        return this;
    }

    public h_2 setChat(ChatMessage chat) {
        copyOnWrite();
        ((ServerMessage) this.instance).setChat(chat);
        return this;
    }

    public h_2 setNotification(NotificationMessage notification) {
        copyOnWrite();
        ((ServerMessage) this.instance).setNotification(notification);
        return this;
    }

    public h_2 setPresence(PresenceMessage presence) {
        copyOnWrite();
        ((ServerMessage) this.instance).setPresence(presence);
        return this;
    }

    /**
     * Clearing resets the number to 0, the protobuf default for an int field.
     */
    public h_2 clearSequenceNumber() {
        copyOnWrite();
        ((ServerMessage) this.instance).clearSequenceNumber();
        return this;
    }

    public h_2 clearVersion() {
        copyOnWrite();
        ((ServerMessage) this.instance).clearVersion();
        return this;
    }

    public h_2 setSequenceNumber(int sequenceNumber) {
        copyOnWrite();
        ((ServerMessage) this.instance).setSequenceNumber(sequenceNumber);
        return this;
    }

    public h_2 setVersion(int version) {
        copyOnWrite();
        ((ServerMessage) this.instance).setVersion(version);
        return this;
    }
}
