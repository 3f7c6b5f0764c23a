package gb;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationAccepted;

/**
 * Builder of {@link IdShopItemStatusDonationAccepted}: each call copies the message on write and forwards to its mutator.
 */
public final class o_2 extends GeneratedMessageLite.Builder {
    public o_2() {
        super(IdShopItemStatusDonationAccepted.DEFAULT_INSTANCE);
    }
}
