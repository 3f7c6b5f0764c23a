/*
 * Assembles a pending-friend-requests notification from a count, a repeated list of
 * FriendRequestSender entries called from, an onlyNewRequests flag and a token. The raw superclass
 * makes this.instance the base message type, so each method casts it before forwarding to the
 * matching mutator, after copyOnWrite has run. The from list is edited through set, add, add-at,
 * add-all, remove and clear.
 */
package fb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.promotion.FriendRequestSender;
import com.sellerex.websocket.proxy.protocol.notifications.promotion.NotificationFriendRequestsPending;

/**
 * Builder of {@link NotificationFriendRequestsPending}: each call copies the message on write and forwards to its mutator.
 */
public final class FriendRequestsPendingBuilder extends GeneratedMessageLite.Builder {
    public FriendRequestsPendingBuilder() {
        super(NotificationFriendRequestsPending.DEFAULT_INSTANCE);
    }

    /**
     * count is a separate int field; this builder does not derive it from the from list, so adding
     * senders leaves it unchanged.
     */
    public FriendRequestsPendingBuilder setCount(int count) {
        copyOnWrite();
        ((NotificationFriendRequestsPending) this.instance).setCount(count);
        return this;
    }

    public FriendRequestsPendingBuilder clearCount() {
        copyOnWrite();
        ((NotificationFriendRequestsPending) this.instance).clearCount();
        return this;
    }

    /**
     * Replaces the entry at index, which must already exist; for example, from [A, B], setFrom(1,
     * C) gives [A, C].
     */
    public FriendRequestsPendingBuilder setFrom(int index, FriendRequestSender sender) {
        copyOnWrite();
        ((NotificationFriendRequestsPending) this.instance).setFrom(index, sender);
        return this;
    }

    public FriendRequestsPendingBuilder addFrom(FriendRequestSender sender) {
        copyOnWrite();
        ((NotificationFriendRequestsPending) this.instance).addFrom(sender);
        return this;
    }

    /**
     * Inserts at index and shifts later entries right; for example, from [A, B], addFrom(1, C)
     * gives [A, C, B].
     */
    public FriendRequestsPendingBuilder addFrom(int index, FriendRequestSender sender) {
        copyOnWrite();
        ((NotificationFriendRequestsPending) this.instance).addFrom(index, sender);
        return this;
    }

    /**
     * Appends each sender from the iterable in order, after any existing entries.
     */
    public FriendRequestsPendingBuilder addAllFrom(Iterable<? extends FriendRequestSender> senders) {
        copyOnWrite();
        ((NotificationFriendRequestsPending) this.instance).addAllFrom(senders);
        return this;
    }

    /**
     * Removes the entry at index and shifts later entries left; for example, from [A, C, B],
     * removeFrom(0) gives [C, B].
     */
    public FriendRequestsPendingBuilder removeFrom(int index) {
        copyOnWrite();
        ((NotificationFriendRequestsPending) this.instance).removeFrom(index);
        return this;
    }

    public FriendRequestsPendingBuilder clearFrom() {
        copyOnWrite();
        ((NotificationFriendRequestsPending) this.instance).clearFrom();
        return this;
    }

    public FriendRequestsPendingBuilder setOnlyNewRequests(boolean onlyNewRequests) {
        copyOnWrite();
        ((NotificationFriendRequestsPending) this.instance).setOnlyNewRequests(onlyNewRequests);
        return this;
    }

    public FriendRequestsPendingBuilder clearOnlyNewRequests() {
        copyOnWrite();
        ((NotificationFriendRequestsPending) this.instance).clearOnlyNewRequests();
        return this;
    }

    public FriendRequestsPendingBuilder setToken(String token) {
        copyOnWrite();
        ((NotificationFriendRequestsPending) this.instance).setToken(token);
        return this;
    }

    public FriendRequestsPendingBuilder clearToken() {
        copyOnWrite();
        ((NotificationFriendRequestsPending) this.instance).clearToken();
        return this;
    }

    public FriendRequestsPendingBuilder setTokenBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationFriendRequestsPending) this.instance).setTokenBytes(bytes);
        return this;
    }
}
