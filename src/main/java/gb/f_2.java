package gb;

import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatus;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusAvailable;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusClaimInProgress;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationAccepted;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationReceived;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationSent;

/**
 * Builder of {@link IdShopItemStatus}: each call copies the message on write and forwards to its mutator.
 */
public final class f_2 extends GeneratedMessageLite.Builder {
    public f_2() {
        super(IdShopItemStatus.DEFAULT_INSTANCE);
    }

    public f_2 clearAvailable() {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).clearAvailable();
        return this;
    }

    public f_2 clearClaimInProgress() {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).clearClaimInProgress();
        return this;
    }

    public f_2 clearDonationAccepted() {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).clearDonationAccepted();
        return this;
    }

    public f_2 clearDonationReceived() {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).clearDonationReceived();
        return this;
    }

    public f_2 clearDonationSent() {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).clearDonationSent();
        return this;
    }

    public f_2 clearStatus() {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).clearStatus();
        return this;
    }

    public f_2 mergeAvailable(IdShopItemStatusAvailable value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).mergeAvailable(value);
        return this;
    }

    public f_2 mergeClaimInProgress(IdShopItemStatusClaimInProgress value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).mergeClaimInProgress(value);
        return this;
    }

    public f_2 mergeDonationAccepted(IdShopItemStatusDonationAccepted value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).mergeDonationAccepted(value);
        return this;
    }

    public f_2 mergeDonationReceived(IdShopItemStatusDonationReceived value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).mergeDonationReceived(value);
        return this;
    }

    public f_2 mergeDonationSent(IdShopItemStatusDonationSent value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).mergeDonationSent(value);
        return this;
    }

    public f_2 setAvailable(IdShopItemStatusAvailable value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).setAvailable(value);
        return this;
    }

    public f_2 setClaimInProgress(IdShopItemStatusClaimInProgress value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).setClaimInProgress(value);
        return this;
    }

    public f_2 setDonationAccepted(IdShopItemStatusDonationAccepted value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).setDonationAccepted(value);
        return this;
    }

    public f_2 setDonationReceived(IdShopItemStatusDonationReceived value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).setDonationReceived(value);
        return this;
    }

    public f_2 setDonationSent(IdShopItemStatusDonationSent value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).setDonationSent(value);
        return this;
    }
}
