/*
 * Exposes the requestee Friend of an accepted-request notification and a check for whether it is
 * set.
 */
package db;

import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.notifications.friends.Friend;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRequestAccepted}:
 * its getters.
 */
public interface NotificationFriendRequestAcceptedOrBuilder extends MessageLiteOrBuilder {
    Friend getRequestee();

    boolean hasRequestee();
}
