package com.android.billingclient.api;

import org.json.JSONException;

/** The store's side of the billing stand-in, which only tests play: offer a product, make a purchase, pay it. */
public final class TestStore {
    private TestStore() {}

    public static void offer(BillingClient client, String productId, String price, long micros, String currency) {
        client.products.add(new ProductDetails(productId, BillingClient.ProductType.INAPP, productId + " title", productId + " text",
                new ProductDetails.OneTimePurchaseOfferDetails(price, micros, currency)));
    }

    public static Purchase buy(BillingClient client, String productId) throws JSONException {
        Purchase purchase = new Purchase(productId);
        client.purchases.add(purchase);
        return purchase;
    }

    public static void pay(Purchase purchase) throws JSONException {
        purchase.json.put("purchaseState", 0);
        purchase.originalJson = purchase.json.toString();
    }
}
