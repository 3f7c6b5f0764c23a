/*
 * Lets callers read a donation-received status: two strings, each with a ByteString form, an image
 * and a timestamp. hasImage and hasTimestamp tell a set submessage from an absent one, which the
 * plain getters do not.
 */
package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;
import com.sellerex.websocket.proxy.protocol.common.IdImage;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationReceived}:
 * its getters.
 */
public interface IdShopItemStatusDonationReceivedOrBuilder extends MessageLiteOrBuilder {
    String getFromScid();

    ByteString getFromScidBytes();

    IdImage getImage();

    String getName();

    ByteString getNameBytes();

    Timestamp getTimestamp();

    boolean hasImage();

    boolean hasTimestamp();
}
