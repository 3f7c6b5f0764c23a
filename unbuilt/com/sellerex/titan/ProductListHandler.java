package com.sellerex.titan;

import java.util.ArrayList;
import java.util.List;

import tlb.StringTable;

import unnamed.PayloadType;
import unnamed.ResultContainer;
import unnamed.QueryResult;

public final class ProductListHandler {

    public final PurchaseManagerGoogle manager;

    public ProductListHandler(PurchaseManagerGoogle manager) {
        this.manager = manager;
    }
    public final void onProductsQueried(QueryResult queryResult, ResultContainer container) {
        int responseCode = queryResult.responseCode;

        // On an error the list stays empty, so the addAll below adds nothing.
        ArrayList productInfoList = new ArrayList();

        if (responseCode != 0)
        {
            // Non-OK response code: format the message, store it on the manager,
            // and send it to Sentry about 1 time in 1000.
            String errorMessage = new StringBuilder(StringTable.get(448)).append(responseCode).append(StringTable.get(449)).append(queryResult.debugMessage).toString();
            manager.lastError = errorMessage;
            // nextInt(1000) returns 0 to 999, so the condition holds only for 0, which is exactly
            // 1 in 1000.
            if ((SentryTitan.random.nextInt(1000) <= 0))
            {
                SentryTitan.captureWarning(errorMessage);
            }
        }
        else
        {
            // Build a PurchaseManager.ProductInfo for every product, cache both
            // by product id, and collect the infos.
            for (PayloadType productDetails : (List<PayloadType>) container.productDetailsList)
            {
                PurchaseManager.ProductInfo productInfo = new PurchaseManager.ProductInfo(productDetails.title, productDetails.description, productDetails.productId, productDetails.formattedPrice, productDetails.productType, productDetails.priceDetails().amountMicros, productDetails.priceDetails().currencyCode);
                // A repeated product id overwrites the earlier entry in both maps, but the list
                // below keeps both infos.
                manager.productInfoMap.put(productDetails.productId, productInfo);
                manager.pendingRequests.put(productDetails.productId, productDetails);
                productInfoList.add(productInfo);
            }
        }

        // Add the collected infos to the manager's list on both paths.
        synchronized (manager.productInfoList)
        {
            manager.productInfoList.addAll(productInfoList);
        }
        manager.productInfoList.toString();
    }
}
