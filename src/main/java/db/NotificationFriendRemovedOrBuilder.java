/*
 * Exposes the removed account of a friend-removed notification and a check for whether it is set.
 */
package db;

import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRemoved}:
 * its getters.
 */
public interface NotificationFriendRemovedOrBuilder extends MessageLiteOrBuilder {
    IdSocialAccount getRemovedAccount();

    boolean hasRemovedAccount();
}
