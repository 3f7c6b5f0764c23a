/*
 * Offers clear, set and merge for the requester account of a NotificationFriendRequestCancelled.
 * Each returns the builder, so the calls chain.
 */
package db;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;
import com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRequestCancelled;

/**
 * Builder of {@link NotificationFriendRequestCancelled}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationFriendRequestCancelledBuilder extends GeneratedMessageLite.Builder<NotificationFriendRequestCancelled, NotificationFriendRequestCancelledBuilder> {
    public NotificationFriendRequestCancelledBuilder() {
        super(NotificationFriendRequestCancelled.DEFAULT_INSTANCE);
    }

    public NotificationFriendRequestCancelledBuilder clearRequesterAccount() {
        copyOnWrite();
        // The builder's type arguments name the message, so instance is already a
        // NotificationFriendRequestCancelled and needs no cast, unlike in the sibling builders.
        // copyOnWrite must still run first so that neither a built message nor the default is
        // changed.
        this.instance.clearRequesterAccount();
        return this;
    }

    public NotificationFriendRequestCancelledBuilder setRequesterAccount(IdSocialAccount value) {
        copyOnWrite();
        this.instance.setRequesterAccount(value);
        return this;
    }

    public NotificationFriendRequestCancelledBuilder mergeRequesterAccount(IdSocialAccount value) {
        copyOnWrite();
        this.instance.mergeRequesterAccount(value);
        return this;
    }
}
