package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItem;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatus;

import java.util.Map;

/**
 * Builder of {@link IdShopItem}: each call copies the message on write and forwards to its mutator.
 */
public final class b_2 extends GeneratedMessageLite.Builder {
    public b_2() {
        super(IdShopItem.DEFAULT_INSTANCE);
    }

    public b_2 addAllApplications(Iterable<String> values) {
        copyOnWrite();
        ((IdShopItem) this.instance).addAllApplications(values);
        return this;
    }

    public b_2 addApplications(String value) {
        copyOnWrite();
        ((IdShopItem) this.instance).addApplications(value);
        return this;
    }

    public b_2 addApplicationsBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItem) this.instance).addApplicationsBytes(value);
        return this;
    }

    public b_2 clearApplications() {
        copyOnWrite();
        ((IdShopItem) this.instance).clearApplications();
        return this;
    }

    public b_2 clearId() {
        copyOnWrite();
        ((IdShopItem) this.instance).clearId();
        return this;
    }

    public b_2 clearProductId() {
        copyOnWrite();
        ((IdShopItem) this.instance).clearProductId();
        return this;
    }

    public b_2 clearStatus() {
        copyOnWrite();
        ((IdShopItem) this.instance).clearStatus();
        return this;
    }

    public b_2 clearTier() {
        copyOnWrite();
        ((IdShopItem) this.instance).clearTier();
        return this;
    }

    public b_2 clearType() {
        copyOnWrite();
        ((IdShopItem) this.instance).clearType();
        return this;
    }

    public b_2 mergeStatus(IdShopItemStatus value) {
        copyOnWrite();
        ((IdShopItem) this.instance).mergeStatus(value);
        return this;
    }

    public b_2 setApplications(int index, String value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setApplications(index, value);
        return this;
    }

    public b_2 setId(String value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setId(value);
        return this;
    }

    public b_2 setIdBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setIdBytes(value);
        return this;
    }

    public b_2 setProductId(String value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setProductId(value);
        return this;
    }

    public b_2 setProductIdBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setProductIdBytes(value);
        return this;
    }

    public b_2 setStatus(IdShopItemStatus value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setStatus(value);
        return this;
    }

    public b_2 setTier(String value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setTier(value);
        return this;
    }

    public b_2 setTierBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setTierBytes(value);
        return this;
    }

    public b_2 setType(z_2 value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setType(value);
        return this;
    }

    public b_2 setTypeValue(int value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setTypeValue(value);
        return this;
    }

    public b_2 putContents(String key, Long value) {
        key.getClass();
        value.getClass();
        copyOnWrite();
        ((IdShopItem) this.instance).getMutableContentsMap().put(key, value);
        return this;
    }

    public b_2 putAllContents(Map<String, Long> values) {
        copyOnWrite();
        ((IdShopItem) this.instance).getMutableContentsMap().putAll(values);
        return this;
    }
}
