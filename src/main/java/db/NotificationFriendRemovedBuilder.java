/*
 * Gives three ways to change the removed account of a NotificationFriendRemoved: merge, set and
 * clear. Each returns the builder, so the calls chain.
 */
package db;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;
import com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRemoved;

/**
 * Builder of {@link NotificationFriendRemoved}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationFriendRemovedBuilder extends GeneratedMessageLite.Builder {
    public NotificationFriendRemovedBuilder() {
        super(NotificationFriendRemoved.DEFAULT_INSTANCE);
    }

    public NotificationFriendRemovedBuilder mergeRemovedAccount(IdSocialAccount idSocialAccount) {
        // copyOnWrite runs first, so neither the shared default nor a message already returned by
        // build is changed by the forwarded call.
        copyOnWrite();
        ((NotificationFriendRemoved) this.instance).mergeRemovedAccount(idSocialAccount);
        return this;
    }

    public NotificationFriendRemovedBuilder setRemovedAccount(IdSocialAccount idSocialAccount) {
        copyOnWrite();
        ((NotificationFriendRemoved) this.instance).setRemovedAccount(idSocialAccount);
        return this;
    }

    public NotificationFriendRemovedBuilder clearRemovedAccount() {
        copyOnWrite();
        ((NotificationFriendRemoved) this.instance).clearRemovedAccount();
        return this;
    }
}
