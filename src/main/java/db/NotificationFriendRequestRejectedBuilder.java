/*
 * Builds a rejected friend request notification whose one field is the requestee's account. Set
 * replaces the account, merge combines the given account with any account already present, and
 * clear returns it to unset. Each runs after copyOnWrite and returns this for chaining.
 */
package db;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;
import com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRequestRejected;

/**
 * Builder of {@link NotificationFriendRequestRejected}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationFriendRequestRejectedBuilder extends GeneratedMessageLite.Builder<NotificationFriendRequestRejected, NotificationFriendRequestRejectedBuilder> {
    public NotificationFriendRequestRejectedBuilder() {
        // Starts empty, from the default instance of the rejected message.
        super(NotificationFriendRequestRejected.DEFAULT_INSTANCE);
    }

    public NotificationFriendRequestRejectedBuilder clearRequesteeAccount() {
        copyOnWrite();
        this.instance.clearRequesteeAccount();
        return this;
    }

    public NotificationFriendRequestRejectedBuilder setRequesteeAccount(IdSocialAccount value) {
        copyOnWrite();
        this.instance.setRequesteeAccount(value);
        return this;
    }

    public NotificationFriendRequestRejectedBuilder mergeRequesteeAccount(IdSocialAccount value) {
        copyOnWrite();
        this.instance.mergeRequesteeAccount(value);
        return this;
    }
}
