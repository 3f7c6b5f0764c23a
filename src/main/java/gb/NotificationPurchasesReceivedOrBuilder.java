/*
 * Getters that the purchases-received notification and its builder both expose: a product
 * sub-message, a quantity, a repeated list of shop items, a template type and a token string. Code
 * that only reads can take either one.
 */
package gb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopItem;
import com.sellerex.websocket.proxy.protocol.notifications.store.IdShopProduct;

import java.util.List;

/**
 * Read side of {@link com.sellerex.websocket.proxy.protocol.notifications.store.NotificationPurchasesReceived}:
 * its getters.
 */
public interface NotificationPurchasesReceivedOrBuilder extends MessageLiteOrBuilder {
    IdShopProduct getProduct();

    int getProductQuantity();

    IdShopItem getShopItems(int index);

    int getShopItemsCount();

    List<IdShopItem> getShopItemsList();

    IdShopItemOrBuilder getShopItemsOrBuilder(int index);

    List<? extends IdShopItemOrBuilder> getShopItemsOrBuilderList();

    TemplateType getTemplateType();

    int getTemplateTypeValue();

    String getToken();

    ByteString getTokenBytes();

    /**
     * Only the product sub-message has a presence check here. The quantity, template type and
     * token have no has-method.
     */
    boolean hasProduct();
}
