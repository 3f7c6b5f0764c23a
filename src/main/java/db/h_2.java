package db;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.friends.Friend;
import com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRequestAccepted;

/**
 * Builder of {@link NotificationFriendRequestAccepted}: each call copies the message on write and forwards to its mutator.
 */
public final class h_2 extends GeneratedMessageLite.Builder {
    public h_2() {
        super(NotificationFriendRequestAccepted.DEFAULT_INSTANCE);
    }

    public h_2 mergeRequestee(Friend friend) {
        copyOnWrite();
        ((NotificationFriendRequestAccepted) this.instance).mergeRequestee(friend);
        return this;
    }

    public h_2 setRequestee(Friend friend) {
        copyOnWrite();
        ((NotificationFriendRequestAccepted) this.instance).setRequestee(friend);
        return this;
    }

    public h_2 clearRequestee() {
        copyOnWrite();
        ((NotificationFriendRequestAccepted) this.instance).clearRequestee();
        return this;
    }
}
