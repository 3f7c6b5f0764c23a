package gb;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusAvailable}:
 * its getters.
 */
public interface IdShopItemStatusAvailableOrBuilder extends MessageLiteOrBuilder {

}
