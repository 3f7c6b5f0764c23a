/*
 * Reads the three fields of a created friend request. The account and the image are message fields
 * with has-checks, while the name comes back either as a String or as its raw bytes.
 */
package db;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.common.IdSocialAccount;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.friends.NotificationFriendRequestCreated}:
 * its getters.
 */
public interface NotificationFriendRequestCreatedOrBuilder extends MessageLiteOrBuilder {
    boolean hasRequesterAccount();

    IdSocialAccount getRequesterAccount();

    boolean hasRequesterImage();

    IdImage getRequesterImage();

    String getRequesterName();

    ByteString getRequesterNameBytes();
}
