/*
 * Builds the donation-received status, which carries fromScid and name strings (each settable from
 * a String or a ByteString), an IdImage and a protobuf Timestamp. Every method runs copyOnWrite,
 * casts the raw-typed instance to IdShopItemStatusDonationReceived and forwards to the same-named
 * method, returning this so calls chain. The two submessage fields have both set and merge forms;
 * the strings only have set and clear.
 */
package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Timestamp;
import com.sellerex.websocket.proxy.protocol.common.IdImage;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatusDonationReceived;

/**
 * Builder of {@link IdShopItemStatusDonationReceived}: each call copies the message on write and forwards to its mutator.
 */
public final class IdShopItemStatusDonationReceivedBuilder extends GeneratedMessageLite.Builder {
    public IdShopItemStatusDonationReceivedBuilder() {
        super(IdShopItemStatusDonationReceived.DEFAULT_INSTANCE);
    }

    /**
     * Forwards to the message's merge rather than its setter, so under protobuf merge rules the
     * fields of value are combined into any image already present instead of replacing it.
     */
    public IdShopItemStatusDonationReceivedBuilder mergeImage(IdImage value) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).mergeImage(value);
        return this;
    }

    /**
     * Same merge path as mergeImage, for the Timestamp: fields set in value, such as seconds or
     * nanos, are combined into the current timestamp.
     */
    public IdShopItemStatusDonationReceivedBuilder mergeTimestamp(Timestamp value) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).mergeTimestamp(value);
        return this;
    }

    public IdShopItemStatusDonationReceivedBuilder setFromScid(String str) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).setFromScid(str);
        return this;
    }

    public IdShopItemStatusDonationReceivedBuilder setFromScidBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).setFromScidBytes(value);
        return this;
    }

    public IdShopItemStatusDonationReceivedBuilder setImage(IdImage value) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).setImage(value);
        return this;
    }

    public IdShopItemStatusDonationReceivedBuilder setName(String str) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).setName(str);
        return this;
    }

    public IdShopItemStatusDonationReceivedBuilder setNameBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).setNameBytes(value);
        return this;
    }

    /**
     * Replaces the timestamp outright, unlike mergeTimestamp; any null check on value happens in
     * the message's setter.
     */
    public IdShopItemStatusDonationReceivedBuilder setTimestamp(Timestamp value) {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).setTimestamp(value);
        return this;
    }

    public IdShopItemStatusDonationReceivedBuilder clearFromScid() {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).clearFromScid();
        return this;
    }

    /**
     * Clears only the image; name, fromScid and timestamp stay as they are.
     */
    public IdShopItemStatusDonationReceivedBuilder clearImage() {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).clearImage();
        return this;
    }

    public IdShopItemStatusDonationReceivedBuilder clearName() {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).clearName();
        return this;
    }

    public IdShopItemStatusDonationReceivedBuilder clearTimestamp() {
        copyOnWrite();
        ((IdShopItemStatusDonationReceived) this.instance).clearTimestamp();
        return this;
    }
}
