package com.sellerex.titan;

import android.content.Intent;

import java.util.ArrayList;

/**
 * The store-independent side of purchases. The store's results are collected in these lists,
 * guarded by their own locks, for the game to read; pendingCount counts purchases still in flight.
 */
public abstract class PurchaseManager {
    public final ArrayList<ProductInfo> productInfoList = new ArrayList<>();
    public final ArrayList<PurchaseInfo> purchases = new ArrayList<>();
    public final ArrayList<String> completedSkus = new ArrayList<>();
    public final ArrayList<BillingProductFailed> failedProducts = new ArrayList<>();
    public int pendingCount;

    public abstract void doSignInAfterGoogleLogin();

    /** Called by GameApp before each frame; the lists are read by the game itself. */
    public void updateBeforeFrame() {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public static class ProductInfo {
        public final String title;
        public final String description;
        public final String productId;
        public final String price;
        public final String type;
        public final long priceMicros;
        public final String currencyCode;

        public ProductInfo(String title, String description, String productId, String price, String type, long priceMicros, String currencyCode) {
            this.title = title;
            this.description = description;
            this.productId = productId;
            this.price = price;
            this.type = type;
            this.priceMicros = priceMicros;
            this.currencyCode = currencyCode;
        }
    }

    public static class PurchaseInfo {
        public String transactionId;
        public String productID;
        public String receipt;
        public String signature;
        public String purchaseToken;
    }

    public static class BillingProductFailed {
        public int errorCode;
        public String localizedDescription;
        public String productID;
    }
}
