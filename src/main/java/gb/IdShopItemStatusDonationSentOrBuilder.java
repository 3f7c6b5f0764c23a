package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationSent}:
 * its getters.
 */
public interface IdShopItemStatusDonationSentOrBuilder extends MessageLiteOrBuilder {
    String getToScid();

    ByteString getToScidBytes();
}
