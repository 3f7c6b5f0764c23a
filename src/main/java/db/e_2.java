package db;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;
import com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRemoved;

/**
 * Builder of {@link NotificationFriendRemoved}: each call copies the message on write and forwards to its mutator.
 */
public final class e_2 extends GeneratedMessageLite.Builder {
    public e_2() {
        super(NotificationFriendRemoved.DEFAULT_INSTANCE);
    }

    public e_2 mergeRemovedAccount(IdSocialAccount idSocialAccount) {
        copyOnWrite();
        ((NotificationFriendRemoved) this.instance).mergeRemovedAccount(idSocialAccount);
        return this;
    }

    public e_2 setRemovedAccount(IdSocialAccount idSocialAccount) {
        copyOnWrite();
        ((NotificationFriendRemoved) this.instance).setRemovedAccount(idSocialAccount);
        return this;
    }

    public e_2 clearRemovedAccount() {
        copyOnWrite();
        ((NotificationFriendRemoved) this.instance).clearRemovedAccount();
        return this;
    }
}
