/*
 * Reads a donation-received notification: its token as a String or a ByteString, and its shop
 * item, with hasShopItem telling a set item from the default returned when it is absent.
 */
package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItem;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.store.NotificationDonationReceived}:
 * its getters.
 */
public interface NotificationDonationReceivedOrBuilder extends MessageLiteOrBuilder {
    IdShopItem getShopItem();

    String getToken();

    ByteString getTokenBytes();

    boolean hasShopItem();
}
