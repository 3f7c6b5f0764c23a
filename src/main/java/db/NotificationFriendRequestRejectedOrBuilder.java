/*
 * Read view of a rejected friend request that holds only the requestee's account, with
 * hasRequesteeAccount telling set from unset.
 */
package db;

import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRequestRejected}:
 * its getters.
 */
public interface NotificationFriendRequestRejectedOrBuilder extends MessageLiteOrBuilder {
    boolean hasRequesteeAccount();

    IdSocialAccount getRequesteeAccount();
}
