package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationSent;

/**
 * Builder of {@link IdShopItemStatusDonationSent}: each call copies the message on write and forwards to its mutator.
 */
public final class u_2 extends GeneratedMessageLite.Builder {
    public u_2() {
        super(IdShopItemStatusDonationSent.DEFAULT_INSTANCE);
    }

    public u_2 setToScid(String str) {
        copyOnWrite();
        ((IdShopItemStatusDonationSent) this.instance).setToScid(str);
        return this;
    }

    public u_2 setToScidBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItemStatusDonationSent) this.instance).setToScidBytes(value);
        return this;
    }

    public u_2 clearToScid() {
        copyOnWrite();
        ((IdShopItemStatusDonationSent) this.instance).clearToScid();
        return this;
    }
}
