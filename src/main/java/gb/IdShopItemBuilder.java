/*
 * Assembles a shop item from an id, productId, tier, type and status, a repeated applications list
 * of strings, and a contents map from String keys to Long values. Every method calls copyOnWrite
 * so that a message already returned by build() is not changed. Most methods then cast the
 * raw-typed instance to IdShopItem and forward to a mutator. The two contents methods instead
 * write straight into the map returned by getMutableContentsMap. Each returns the builder for
 * chaining.
 */
package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItem;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItemStatus;

import java.util.Map;

/**
 * Builder of {@link IdShopItem}: each call copies the message on write and forwards to its mutator.
 */
public final class IdShopItemBuilder extends GeneratedMessageLite.Builder {
    public IdShopItemBuilder() {
        super(IdShopItem.DEFAULT_INSTANCE);
    }

    /**
     * Appends every value of the iterable after the current applications, keeping their order.
     */
    public IdShopItemBuilder addAllApplications(Iterable<String> values) {
        copyOnWrite();
        ((IdShopItem) this.instance).addAllApplications(values);
        return this;
    }

    public IdShopItemBuilder addApplications(String value) {
        copyOnWrite();
        ((IdShopItem) this.instance).addApplications(value);
        return this;
    }

    public IdShopItemBuilder addApplicationsBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItem) this.instance).addApplicationsBytes(value);
        return this;
    }

    public IdShopItemBuilder clearApplications() {
        copyOnWrite();
        ((IdShopItem) this.instance).clearApplications();
        return this;
    }

    public IdShopItemBuilder clearId() {
        copyOnWrite();
        ((IdShopItem) this.instance).clearId();
        return this;
    }

    public IdShopItemBuilder clearProductId() {
        copyOnWrite();
        ((IdShopItem) this.instance).clearProductId();
        return this;
    }

    public IdShopItemBuilder clearStatus() {
        copyOnWrite();
        ((IdShopItem) this.instance).clearStatus();
        return this;
    }

    public IdShopItemBuilder clearTier() {
        copyOnWrite();
        ((IdShopItem) this.instance).clearTier();
        return this;
    }

    public IdShopItemBuilder clearType() {
        copyOnWrite();
        ((IdShopItem) this.instance).clearType();
        return this;
    }

    /**
     * Merges the given status into any status already set, rather than replacing it as setStatus
     * does.
     */
    public IdShopItemBuilder mergeStatus(IdShopItemStatus value) {
        copyOnWrite();
        ((IdShopItem) this.instance).mergeStatus(value);
        return this;
    }

    /**
     * Replaces the application at index, which must already exist; for example, from [a, b],
     * setApplications(0, c) gives [c, b].
     */
    public IdShopItemBuilder setApplications(int index, String value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setApplications(index, value);
        return this;
    }

    public IdShopItemBuilder setId(String value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setId(value);
        return this;
    }

    public IdShopItemBuilder setIdBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setIdBytes(value);
        return this;
    }

    public IdShopItemBuilder setProductId(String value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setProductId(value);
        return this;
    }

    public IdShopItemBuilder setProductIdBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setProductIdBytes(value);
        return this;
    }

    public IdShopItemBuilder setStatus(IdShopItemStatus value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setStatus(value);
        return this;
    }

    public IdShopItemBuilder setTier(String value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setTier(value);
        return this;
    }

    public IdShopItemBuilder setTierBytes(ByteString value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setTierBytes(value);
        return this;
    }

    public IdShopItemBuilder setType(IdShopItemType value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setType(value);
        return this;
    }

    /**
     * Sets the type by its number instead of by an IdShopItemType, in the usual protobuf way,
     * which lets a caller store a number that has no enum constant.
     */
    public IdShopItemBuilder setTypeValue(int value) {
        copyOnWrite();
        ((IdShopItem) this.instance).setTypeValue(value);
        return this;
    }

    public IdShopItemBuilder putContents(String key, Long value) {
        // key.getClass() and value.getClass() throw NullPointerException on a null key or value
        // before copyOnWrite runs, so a bad call leaves the builder as it was.
        key.getClass();
        value.getClass();
        // The put goes into the mutable contents map, and an existing key is overwritten: with
        // {x=1}, putContents("x", 5L) leaves {x=5}.
        copyOnWrite();
        ((IdShopItem) this.instance).getMutableContentsMap().put(key, value);
        return this;
    }

    /**
     * Copies every entry of values into contents with Map.putAll semantics, so keys that are
     * already present take the new values.
     */
    public IdShopItemBuilder putAllContents(Map<String, Long> values) {
        copyOnWrite();
        ((IdShopItem) this.instance).getMutableContentsMap().putAll(values);
        return this;
    }
}
