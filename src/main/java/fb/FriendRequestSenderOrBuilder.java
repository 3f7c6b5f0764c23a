/*
 * Read view of a friend request sender: fromScid and name as a String or as raw bytes, the image,
 * and hasImage to tell whether the image was set.
 */
package fb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.common.IdImage;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.promotion.FriendRequestSender}:
 * its getters.
 */
public interface FriendRequestSenderOrBuilder extends MessageLiteOrBuilder {
    String getFromScid();

    ByteString getFromScidBytes();

    IdImage getImage();

    String getName();

    ByteString getNameBytes();

    boolean hasImage();
}
