/*
 * Builds an item status whose members are the five status kinds listed in
 * IdShopItemStatusStatusCase. Every mutator follows the same three steps: copyOnWrite, then a
 * cast-and-forward to the same-named method on the message, then return this for chaining. The
 * builder extends the raw Builder type, which is why instance must be cast on each call.
 */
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
public final class IdShopItemStatusBuilder extends GeneratedMessageLite.Builder {
    public IdShopItemStatusBuilder() {
        // Seeds the builder from IdShopItemStatus.DEFAULT_INSTANCE, the empty message that every
        // edit starts from.
        super(IdShopItemStatus.DEFAULT_INSTANCE);
    }

    public IdShopItemStatusBuilder clearAvailable() {
        // copyOnWrite must come before the forwarded call: after build() the builder's instance
        // may be shared with the returned message, and editing it in place would change that
        // message too.
        copyOnWrite();
        ((IdShopItemStatus) this.instance).clearAvailable();
        return this;
    }

    public IdShopItemStatusBuilder clearClaimInProgress() {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).clearClaimInProgress();
        return this;
    }

    public IdShopItemStatusBuilder clearDonationAccepted() {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).clearDonationAccepted();
        return this;
    }

    public IdShopItemStatusBuilder clearDonationReceived() {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).clearDonationReceived();
        return this;
    }

    public IdShopItemStatusBuilder clearDonationSent() {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).clearDonationSent();
        return this;
    }

    /**
     * Forwards to the message's clearStatus rather than to a per-member clear; what it resets is
     * decided by IdShopItemStatus, not here.
     */
    public IdShopItemStatusBuilder clearStatus() {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).clearStatus();
        return this;
    }

    /**
     * The merge methods forward value to the message's merge method instead of its setter, so
     * under protobuf merge rules fields already present in the current member can be kept rather
     * than replaced wholesale.
     */
    public IdShopItemStatusBuilder mergeAvailable(IdShopItemStatusAvailable value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).mergeAvailable(value);
        return this;
    }

    public IdShopItemStatusBuilder mergeClaimInProgress(IdShopItemStatusClaimInProgress value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).mergeClaimInProgress(value);
        return this;
    }

    public IdShopItemStatusBuilder mergeDonationAccepted(IdShopItemStatusDonationAccepted value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).mergeDonationAccepted(value);
        return this;
    }

    public IdShopItemStatusBuilder mergeDonationReceived(IdShopItemStatusDonationReceived value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).mergeDonationReceived(value);
        return this;
    }

    public IdShopItemStatusBuilder mergeDonationSent(IdShopItemStatusDonationSent value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).mergeDonationSent(value);
        return this;
    }

    /**
     * Null handling for value is left to the message's setter; the builder adds no check, unlike
     * IdShopProductBuilder's put methods, which call getClass first.
     */
    public IdShopItemStatusBuilder setAvailable(IdShopItemStatusAvailable value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).setAvailable(value);
        return this;
    }

    public IdShopItemStatusBuilder setClaimInProgress(IdShopItemStatusClaimInProgress value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).setClaimInProgress(value);
        return this;
    }

    public IdShopItemStatusBuilder setDonationAccepted(IdShopItemStatusDonationAccepted value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).setDonationAccepted(value);
        return this;
    }

    public IdShopItemStatusBuilder setDonationReceived(IdShopItemStatusDonationReceived value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).setDonationReceived(value);
        return this;
    }

    public IdShopItemStatusBuilder setDonationSent(IdShopItemStatusDonationSent value) {
        copyOnWrite();
        ((IdShopItemStatus) this.instance).setDonationSent(value);
        return this;
    }
}
