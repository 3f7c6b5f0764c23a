package gb;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationAccepted}:
 * its getters.
 */
public interface IdShopItemStatusDonationAcceptedOrBuilder extends MessageLiteOrBuilder {

}
