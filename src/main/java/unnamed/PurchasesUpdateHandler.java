/*
 * Turns Play Billing purchase updates into changes on the shared PurchaseManagerGoogle: purchases
 * are added to its purchases list, a finished pending SKU goes to completedSkus, and failures go
 * to failedProducts. Each recorded purchase, moved SKU or failure then calls decrementPending.
 * Codes that only report the result leave pendingCount unchanged. recordFailure reads pendingSku
 * before clearing it, so the failure is tied to the SKU that was pending when the result came in.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.sellerex.titan.GameApp;
import com.sellerex.titan.PurchaseManager;
import com.sellerex.titan.PurchaseManagerGoogle;

import java.util.List;
import java.util.Map;

/**
 * PurchaseManagerGoogle's purchase listener (the merged class's kind 21). Code 0 records
 * purchases. Code 1 moves the pending SKU to completed. Code 7 only records a failure. Codes 2, 3,
 * 6 and 12 record a failure and report the result. Any other code only reports the result.
 */
public final class PurchasesUpdateHandler implements PurchasesUpdatedListener {
    /**
     * Every branch reads or changes this manager's lists, pendingSku and pendingCount.
     */
    public final PurchaseManagerGoogle manager;

    public PurchasesUpdateHandler(PurchaseManagerGoogle manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        switch (result.getResponseCode()) {
            case 0:
                if (list != null) {
                    for (Purchase purchase : list) {
                        // A purchase with no receipt JSON or no signature is skipped and does not
                        // lower the count.
                        if (purchase.getOriginalJson() == null || purchase.getSignature() == null) {
                            continue;
                        }
                        try {
                            String token = purchase.getPurchaseToken();
                            List<String> products = purchase.getProducts();
                            // get(0) below needs a non-empty list, so only the first product of a
                            // multi-product purchase is recorded.
                            if (products.isEmpty() || token.isEmpty()) {
                                continue;
                            }
                            String productId = products.get(0);
                            PurchaseManager.PurchaseInfo info = new PurchaseManager.PurchaseInfo();
                            info.transactionId = purchase.getOrderId();
                            info.productID = productId;
                            info.receipt = purchase.getOriginalJson();
                            info.signature = purchase.getSignature();
                            info.purchaseToken = token;
                            Map map = manager.productInfoMap;
                            // An empty product map accepts any product; otherwise the product must
                            // be known. Only a purchased (not pending) state is recorded.
                            if (!productId.isEmpty() && (map.isEmpty() || map.containsKey(productId)) && purchase.getPurchaseState() == 1) {
                                manager.purchases.add(info);
                                // pendingSku is cleared only when this purchase matches it, but a
                                // recorded purchase of any other product still lowers the count.
                                if (manager.pendingSku.equals(productId)) {
                                    manager.pendingSku = "";
                                }
                                decrementPending();
                            }
                        } catch (Exception exception) {
                            // A failure on one purchase is reported, and the loop goes on to the
                            // next one.
                            GameApp.debuggerException(exception);
                        }
                    }
                }
                return;
            case 1:
                // With no pending SKU, nothing is moved and the count is left as it is.
                if (!manager.pendingSku.equals("")) {
                    manager.completedSkus.add(manager.pendingSku);
                    manager.pendingSku = "";
                    decrementPending();
                }
                return;
            case 7:
                recordFailure(result);
                return;
            case 2:
            case 3:
            case 6:
            case 12:
                recordFailure(result);
                PurchaseManagerGoogle.logBillingResult(manager, result);
                return;
            default:
                PurchaseManagerGoogle.logBillingResult(manager, result);
        }
    }

    private void recordFailure(BillingResult result) {
        PurchaseManager.BillingProductFailed failed = new PurchaseManager.BillingProductFailed();
        failed.errorCode = result.getResponseCode();
        failed.localizedDescription = result.getDebugMessage();
        // When nothing is pending, pendingSku is the empty string, so the failure records an empty
        // productID.
        failed.productID = manager.pendingSku;
        manager.failedProducts.add(failed);
        manager.pendingSku = "";
        decrementPending();
    }

    private void decrementPending() {
        synchronized (manager) {
            // Math.max stops the count at zero. For example, with pendingCount 0 a failure gives
            // max(-1, 0) = 0. Locking on manager keeps this read and write together against other
            // code that locks the same object.
            manager.pendingCount = Math.max(manager.pendingCount - 1, 0);
        }
    }
}
