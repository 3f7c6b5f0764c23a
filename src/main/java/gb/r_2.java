package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Timestamp;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationReceived;

/**
 * Builder of {@link IdShopItemStatusDonationReceived}: each call copies the message on write and forwards to its mutator.
 */
public final class r_2 extends GeneratedMessageLite.Builder {
    public r_2() {
        super(IdShopItemStatusDonationReceived.DEFAULT_INSTANCE);
    }

    public r_2 mergeImage(IdImage value) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).mergeImage(value);
        return this;
    }

    public r_2 mergeTimestamp(Timestamp value) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).mergeTimestamp(value);
        return this;
    }

    public r_2 setFromScid(String str) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).setFromScid(str);
        return this;
    }

    public r_2 setFromScidBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).setFromScidBytes(value);
        return this;
    }

    public r_2 setImage(IdImage value) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).setImage(value);
        return this;
    }

    public r_2 setName(String str) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).setName(str);
        return this;
    }

    public r_2 setNameBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).setNameBytes(value);
        return this;
    }

    public r_2 setTimestamp(Timestamp value) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).setTimestamp(value);
        return this;
    }

    public r_2 clearFromScid() {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).clearFromScid();
        return this;
    }

    public r_2 clearImage() {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).clearImage();
        return this;
    }

    public r_2 clearName() {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).clearName();
        return this;
    }

    public r_2 clearTimestamp() {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).clearTimestamp();
        return this;
    }
}
