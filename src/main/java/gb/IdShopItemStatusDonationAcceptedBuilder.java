package gb;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationAccepted;

/**
 * Builder of {@link IdShopItemStatusDonationAccepted}: each call copies the message on write and forwards to its mutator.
 */
public final class IdShopItemStatusDonationAcceptedBuilder extends GeneratedMessageLite.Builder {
    public IdShopItemStatusDonationAcceptedBuilder() {
        super(IdShopItemStatusDonationAccepted.DEFAULT_INSTANCE);
    }
}
