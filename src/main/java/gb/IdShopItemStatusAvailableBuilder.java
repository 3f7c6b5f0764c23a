package gb;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusAvailable;

/**
 * Builder of {@link IdShopItemStatusAvailable}: each call copies the message on write and forwards to its mutator.
 */
public final class IdShopItemStatusAvailableBuilder extends GeneratedMessageLite.Builder {
    public IdShopItemStatusAvailableBuilder() {
        super(IdShopItemStatusAvailable.DEFAULT_INSTANCE);
    }
}
