/*
 * Builds the donation-sent status, whose one field here is toScid, set from a String or a
 * ByteString, or cleared; each method copies on write, casts the raw-typed instance and forwards
 * to the message.
 */
package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationSent;

/**
 * Builder of {@link IdShopItemStatusDonationSent}: each call copies the message on write and forwards to its mutator.
 */
public final class IdShopItemStatusDonationSentBuilder extends GeneratedMessageLite.Builder {
    public IdShopItemStatusDonationSentBuilder() {
        super(IdShopItemStatusDonationSent.DEFAULT_INSTANCE);
    }

    public IdShopItemStatusDonationSentBuilder setToScid(String str) {
        copyOnWrite();
        ((IdShopItemStatusDonationSent) this.instance).setToScid(str);
        return this;
    }

    /**
     * Writes the same toScid field as setToScid, from bytes; the builder forwards value without
     * any check of its own.
     */
    public IdShopItemStatusDonationSentBuilder setToScidBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItemStatusDonationSent) this.instance).setToScidBytes(value);
        return this;
    }

    public IdShopItemStatusDonationSentBuilder clearToScid() {
        copyOnWrite();
        ((IdShopItemStatusDonationSent) this.instance).clearToScid();
        return this;
    }
}
