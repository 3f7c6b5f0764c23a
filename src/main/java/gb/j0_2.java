package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItem;
import com.sellerex.websocket.proxy.protocol.notifications.store.NotificationDonationReceived;

/**
 * Builder of {@link NotificationDonationReceived}: each call copies the message on write and forwards to its mutator.
 */
public final class j0_2 extends GeneratedMessageLite.Builder<NotificationDonationReceived, j0_2> {
    public j0_2() {
        super(NotificationDonationReceived.DEFAULT_INSTANCE);
    }

    public j0_2 mergeShopItem(IdShopItem value) {
        copyOnWrite();
        this.instance.mergeShopItem(value);
        return this;
    }

    public j0_2 setShopItem(IdShopItem value) {
        copyOnWrite();
        this.instance.setShopItem(value);
        return this;
    }

    public j0_2 setToken(String value) {
        copyOnWrite();
        this.instance.setToken(value);
        return this;
    }

    public j0_2 setTokenBytes(ByteString value) {
        copyOnWrite();
        this.instance.setTokenBytes(value);
        return this;
    }

    public j0_2 clearShopItem() {
        copyOnWrite();
        this.instance.clearShopItem();
        return this;
    }

    public j0_2 clearToken() {
        copyOnWrite();
        this.instance.clearToken();
        return this;
    }
}
