/*
 * Handles the Play Billing reply to a product-details query. A response code of 0 (OK in the
 * billing library) turns each returned ProductDetails into a PurchaseManager.ProductInfo and
 * caches both on the manager, keyed by product id. Any other code builds an error message, stores
 * it on the manager and may send it to Sentry. On both paths the infos collected by this call are
 * appended to the manager's shared list under that list's lock, so a failed query appends nothing.
 */
package com.sellerex.titan;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.ArrayList;

import tlb.StringTable;

public final class ProductListHandler implements ProductDetailsResponseListener {

    public final PurchaseManagerGoogle manager;

    public ProductListHandler(PurchaseManagerGoogle manager) {
        this.manager = manager;
    }
    @Override
    public final void onProductDetailsResponse(BillingResult queryResult, QueryProductDetailsResult container) {
        int responseCode = queryResult.getResponseCode();

        // Local to this call, so nothing reaches the manager's list until the single locked addAll
        // at the end.
        ArrayList productInfoList = new ArrayList();

        if (responseCode != 0)
        {
            // Non-OK response code: format the message, store it on the manager,
            // and send it to Sentry about 1 time in 1000.
            String errorMessage = new StringBuilder(StringTable.get(448)).append(responseCode).append(StringTable.get(449)).append(queryResult.getDebugMessage()).toString();
            manager.lastError = errorMessage;
            if ((SentryTitan.random.nextInt(1000) <= 0))
            {
                SentryTitan.captureWarning(errorMessage);
            }
        }
        else
        {
            // Build a PurchaseManager.ProductInfo for every product, cache both
            // by product id, and collect the infos.
            for (ProductDetails productDetails : container.getProductDetailsList())
            {
                // All three price fields come from the one-time purchase offer; the micros value
                // is the price times 1,000,000, so a price of 0.99 arrives as 990000.
                PurchaseManager.ProductInfo productInfo = new PurchaseManager.ProductInfo(productDetails.getTitle(), productDetails.getDescription(), productDetails.getProductId(), productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice(), productDetails.getProductType(), productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros(), productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                // Both maps are keyed by product id, so a repeated id replaces the earlier entry
                // instead of adding one.
                manager.productInfoMap.put(productDetails.getProductId(), productInfo);
                manager.pendingRequests.put(productDetails.getProductId(), productDetails);
                productInfoList.add(productInfo);
            }
        }

        // Add the collected infos to the manager's list on both paths.
        synchronized (manager.productInfoList)
        {
            // Appends rather than replaces, so each successful query adds its infos to whatever
            // earlier queries left in the list.
            manager.productInfoList.addAll(productInfoList);
        }
        manager.productInfoList.toString();
    }
}
