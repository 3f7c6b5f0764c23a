/*
 * Declares how to read an item status: one getter and one has-check for each of the five status
 * kinds, plus getStatusCase, which reports which kind, if any, is present.
 */
package gb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusAvailable;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusClaimInProgress;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationAccepted;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationReceived;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationSent;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatus}:
 * its getters.
 */
public interface IdShopItemStatusOrBuilder extends MessageLiteOrBuilder {
    IdShopItemStatusAvailable getAvailable();

    IdShopItemStatusClaimInProgress getClaimInProgress();

    IdShopItemStatusDonationAccepted getDonationAccepted();

    IdShopItemStatusDonationReceived getDonationReceived();

    IdShopItemStatusDonationSent getDonationSent();

    /**
     * Returns an IdShopItemStatusStatusCase whose STATUS_NOT_SET (0) means no kind is set;
     * switching on it avoids calling the five has-methods in turn.
     */
    IdShopItemStatusStatusCase getStatusCase();

    /**
     * The has-methods separate a present but empty member from an absent one, which the
     * get-methods alone cannot.
     */
    boolean hasAvailable();

    boolean hasClaimInProgress();

    boolean hasDonationAccepted();

    boolean hasDonationReceived();

    boolean hasDonationSent();
}
