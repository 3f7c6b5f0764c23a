/*
 * Builds a donation-received notification from a token string and an embedded IdShopItem. Each
 * method copies on write, forwards to the typed message without a cast, and returns this for
 * chaining.
 */
package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItem;
import com.sellerex.websocket.proxy.protocol.notifications.store.NotificationDonationReceived;

/**
 * Builder of {@link NotificationDonationReceived}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationDonationReceivedBuilder extends GeneratedMessageLite.Builder<NotificationDonationReceived, NotificationDonationReceivedBuilder> {
    public NotificationDonationReceivedBuilder() {
        super(NotificationDonationReceived.DEFAULT_INSTANCE);
    }

    /**
     * Merges value into the current shop item under protobuf merge rules, so fields set in value,
     * including entries in its contents map and its applications list, are added to what is
     * already present.
     */
    public NotificationDonationReceivedBuilder mergeShopItem(IdShopItem value) {
        copyOnWrite();
        this.instance.mergeShopItem(value);
        return this;
    }

    /**
     * Replaces the shop item outright, discarding any earlier set or merge.
     */
    public NotificationDonationReceivedBuilder setShopItem(IdShopItem value) {
        copyOnWrite();
        this.instance.setShopItem(value);
        return this;
    }

    public NotificationDonationReceivedBuilder setToken(String value) {
        copyOnWrite();
        this.instance.setToken(value);
        return this;
    }

    public NotificationDonationReceivedBuilder setTokenBytes(ByteString value) {
        copyOnWrite();
        this.instance.setTokenBytes(value);
        return this;
    }

    public NotificationDonationReceivedBuilder clearShopItem() {
        copyOnWrite();
        this.instance.clearShopItem();
        return this;
    }

    public NotificationDonationReceivedBuilder clearToken() {
        copyOnWrite();
        this.instance.clearToken();
        return this;
    }
}
