// Stand-in for Google Play Billing (outside code, not served): a purchase, read from the store's JSON and its
// signature. Only tests (this package) make one: it starts unpaid (pending); nothing here pays it. The
// stand-in store has no signing key, so the signature is empty.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Purchase {
    String originalJson;
    private final String signature = "";
    final JSONObject json = new JSONObject();

    Purchase(String productId) throws JSONException {
        json.put("productId", productId).put("purchaseToken", UUID.randomUUID().toString()).put("purchaseState", 4);
        originalJson = json.toString();
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        String orderId = json.optString("orderId");
        return orderId.isEmpty() ? null : orderId;
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }
}
