/*
 * Exposes the one field of a cancelled friend request, the requester's account, with
 * hasRequesterAccount telling an unset account from a set one.
 */
package db;

import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRequestCancelled}:
 * its getters.
 */
public interface NotificationFriendRequestCancelledOrBuilder extends MessageLiteOrBuilder {
    boolean hasRequesterAccount();

    IdSocialAccount getRequesterAccount();
}
