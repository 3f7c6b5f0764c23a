/*
 * Checks how PurchaseManagerGoogle keeps track of product queries, purchases and failures, using
 * TestStore to fill the manager's billing client with offered products and bought or paid
 * purchases. Each test builds a manager on a half-created game from GameAppTest.create and sets
 * the pending product and count by hand, as a purchase flow would. Results are read after
 * onResume, refreshPurchases, a ProductListHandler response or the update listener, which are
 * where the manager fills purchases, productInfoList, failedProducts and lastError.
 */
package com.sellerex.titan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.TestStore;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {
    private PurchaseManagerGoogle manager;

    @Before
    public void createManager() {
        // As GameApp.onCreate would once its stores are set up (they are not: hidden algorithm names).
        manager = new PurchaseManagerGoogle(GameAppTest.create(com.sellerex.brawlstars.GameApp.class), "token");
    }

    private static QueryProductDetailsParams.Product product(String id) {
        return QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(BillingClient.ProductType.INAPP).build();
    }

    @Test
    public void aPurchaseComesBackUnpaidAndIsNotRecorded() throws Exception {
        // Bought but not paid: onResume sees the purchase, records nothing and leaves the pending
        // product and count as they were.
        TestStore.buy(manager.billingClient, "gems");
        manager.pendingSku = "gems";
        manager.pendingCount = 1;
        manager.onResume();
        assertTrue(manager.isBillingAvailable());
        assertTrue(manager.purchases.isEmpty());
        assertEquals("gems", manager.pendingSku);
        assertEquals(1, manager.pendingCount);
    }

    @Test
    public void aProductQueryFillsTheProductInfos() {
        // 1990000 price micros is 1.99, matching the shown price.
        TestStore.offer(manager.billingClient, "gems", "1,99 €", 1990000L, "EUR");
        // Two products are asked for but only gems is offered, so exactly one ProductInfo results.
        manager.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(Arrays.asList(product("gems"), product("coins"))).build(), new ProductListHandler(manager));
        assertEquals(1, manager.productInfoList.size());
        PurchaseManager.ProductInfo info = manager.getProductDetailsImplementation("gems");
        assertEquals("1,99 €", info.price);
        assertEquals(1990000L, info.priceMicros);
        assertEquals("EUR", info.currencyCode);
        // The queried product is also kept in pendingRequests.
        assertTrue(manager.pendingRequests.containsKey("gems"));
    }

    @Test
    public void aPaidPurchaseOfAKnownProductIsRecordedOnlyWhileResumed() throws Exception {
        TestStore.offer(manager.billingClient, "gems", "1,99 €", 1990000L, "EUR");
        manager.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(Arrays.asList(product("gems"))).build(), new ProductListHandler(manager));
        TestStore.pay(TestStore.buy(manager.billingClient, "gems"));
        // The unknown product was never queried, so of the two paid purchases only gems can be
        // recorded.
        TestStore.pay(TestStore.buy(manager.billingClient, "unknown"));
        manager.pendingSku = "gems";
        manager.refreshPurchases(true);
        // refreshPurchases(true) alone records nothing; the same purchase is kept once onResume
        // runs.
        assertTrue(manager.purchases.isEmpty());

        manager.onResume();
        assertEquals(1, manager.purchases.size());
        assertEquals("gems", manager.purchases.get(0).productID);
        // Recording the purchase clears the pending product and count.
        assertEquals("", manager.pendingSku);
        assertEquals(0, manager.pendingCount);
    }

    @Test
    public void aFailedPurchaseIsRecordedForThePendingProduct() {
        manager.pendingSku = "gems";
        manager.pendingCount = 1;
        // Response code 7 with no purchase list is recorded as a failure for the pending product,
        // keeping that code, and the pending state is cleared.
        manager.updateListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(7).setDebugMessage("owned").build(), null);
        assertEquals(1, manager.failedProducts.size());
        assertEquals("gems", manager.failedProducts.get(0).productID);
        assertEquals(7, manager.failedProducts.get(0).errorCode);
        assertEquals("", manager.pendingSku);
        assertEquals(0, manager.pendingCount);
    }

    @Test
    public void aFailedProductQueryKeepsItsMessage() {
        new ProductListHandler(manager).onProductDetailsResponse(BillingResult.newBuilder().setResponseCode(6).setDebugMessage("down").build(), null);
        // lastError is built as StringTable entry 448, the response code, entry 449, then the
        // debug message: here 6 and "down".
        assertEquals(tlb.StringTable.get(448) + 6 + tlb.StringTable.get(449) + "down", manager.lastError);
        // A failed query adds no product infos.
        assertTrue(manager.productInfoList.isEmpty());
    }
}
