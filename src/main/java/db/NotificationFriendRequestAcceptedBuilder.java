/*
 * Offers merge, set and clear for the requestee Friend of a NotificationFriendRequestAccepted.
 * Each returns the builder, so the calls chain.
 */
package db;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.friends.Friend;
import com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRequestAccepted;

/**
 * Builder of {@link NotificationFriendRequestAccepted}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationFriendRequestAcceptedBuilder extends GeneratedMessageLite.Builder {
    public NotificationFriendRequestAcceptedBuilder() {
        // Starts from the shared default, which is copied on the first mutating call; building
        // before any call therefore yields an empty message.
        super(NotificationFriendRequestAccepted.DEFAULT_INSTANCE);
    }

    public NotificationFriendRequestAcceptedBuilder mergeRequestee(Friend friend) {
        // The instance field has to be cast here, because this builder extends the raw Builder
        // type.
        copyOnWrite();
        ((NotificationFriendRequestAccepted) this.instance).mergeRequestee(friend);
        return this;
    }

    public NotificationFriendRequestAcceptedBuilder setRequestee(Friend friend) {
        copyOnWrite();
        ((NotificationFriendRequestAccepted) this.instance).setRequestee(friend);
        return this;
    }

    public NotificationFriendRequestAcceptedBuilder clearRequestee() {
        copyOnWrite();
        ((NotificationFriendRequestAccepted) this.instance).clearRequestee();
        return this;
    }
}
