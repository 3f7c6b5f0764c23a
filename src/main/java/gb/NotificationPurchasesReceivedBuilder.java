/*
 * Builds a purchases-received notification holding a token, a product with a quantity, a template
 * type and a repeated list of shop items. Each method runs copyOnWrite, casts the raw-typed
 * instance and forwards to the message's method of the same name, so every index and null rule
 * comes from the message. The list can be appended to, inserted into, replaced at an index,
 * removed from, bulk-added to and cleared.
 */
package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItem;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopProduct;
import com.sellerex.websocket.proxy.protocol.notifications.store.NotificationPurchasesReceived;

/**
 * Builder of {@link NotificationPurchasesReceived}: each call copies the message on write and forwards to its mutator.
 */
public final class NotificationPurchasesReceivedBuilder extends GeneratedMessageLite.Builder {
    public NotificationPurchasesReceivedBuilder() {
        super(NotificationPurchasesReceived.DEFAULT_INSTANCE);
    }

    /**
     * Appends every element of items, in iteration order, after the existing ones; items already
     * in the list stay.
     */
    public NotificationPurchasesReceivedBuilder addAllShopItems(Iterable<? extends IdShopItem> items) {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).addAllShopItems(items);
        return this;
    }

    public NotificationPurchasesReceivedBuilder addShopItems(IdShopItem item) {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).addShopItems(item);
        return this;
    }

    /**
     * Merges product into the current one under protobuf rules, so entries of its title and
     * description maps are added to the existing maps and its non-empty strings overwrite the
     * current ones.
     */
    public NotificationPurchasesReceivedBuilder mergeProduct(IdShopProduct product) {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).mergeProduct(product);
        return this;
    }

    /**
     * Later items shift down by one: removing index 0 from [a, b, c] leaves [b, c].
     */
    public NotificationPurchasesReceivedBuilder removeShopItems(int index) {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).removeShopItems(index);
        return this;
    }

    public NotificationPurchasesReceivedBuilder setProduct(IdShopProduct product) {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).setProduct(product);
        return this;
    }

    public NotificationPurchasesReceivedBuilder setProductQuantity(int productQuantity) {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).setProductQuantity(productQuantity);
        return this;
    }

    /**
     * Replaces the item at index without changing the list's size; for [a, b], setShopItems(1, c)
     * gives [a, c].
     */
    public NotificationPurchasesReceivedBuilder setShopItems(int index, IdShopItem item) {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).setShopItems(index, item);
        return this;
    }

    public NotificationPurchasesReceivedBuilder setTemplateType(TemplateType templateType) {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).setTemplateType(templateType);
        return this;
    }

    /**
     * Takes the raw number instead of the TemplateType constant; by protobuf enum convention this
     * form can store numbers that have no constant.
     */
    public NotificationPurchasesReceivedBuilder setTemplateTypeValue(int templateType) {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).setTemplateTypeValue(templateType);
        return this;
    }

    public NotificationPurchasesReceivedBuilder setToken(String token) {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).setToken(token);
        return this;
    }

    public NotificationPurchasesReceivedBuilder setTokenBytes(ByteString bytes) {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).setTokenBytes(bytes);
        return this;
    }

    /**
     * Inserts item before the element now at index and shifts the rest; for [a, b],
     * addShopItems(1, c) gives [a, c, b].
     */
    public NotificationPurchasesReceivedBuilder addShopItems(int index, IdShopItem item) {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).addShopItems(index, item);
        return this;
    }

    public NotificationPurchasesReceivedBuilder clearProduct() {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).clearProduct();
        return this;
    }

    public NotificationPurchasesReceivedBuilder clearProductQuantity() {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).clearProductQuantity();
        return this;
    }

    /**
     * Empties the whole shop item list; to drop a single item, use removeShopItems.
     */
    public NotificationPurchasesReceivedBuilder clearShopItems() {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).clearShopItems();
        return this;
    }

    public NotificationPurchasesReceivedBuilder clearTemplateType() {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).clearTemplateType();
        return this;
    }

    public NotificationPurchasesReceivedBuilder clearToken() {
        copyOnWrite();
        ((NotificationPurchasesReceived) this.instance).clearToken();
        return this;
    }
}
