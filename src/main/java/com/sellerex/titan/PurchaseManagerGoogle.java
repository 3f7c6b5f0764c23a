/*
 * Connects the game to Google Play Billing and passes owned purchases to a single update listener.
 * The constructor builds a billing client with that listener and starts the connection. The setup
 * callback stores the result and marks the manager initialized. refreshPurchases queries owned
 * in-app purchases only when setup has run and the stored result is OK. A guarded call also needs
 * the activity to be resumed, a flag kept by onPause and onResume. Product details are read from a
 * map, and a small sample of billing results is reported as warnings.
 */
package com.sellerex.titan;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import tlb.ClassRegistrar;
import tlb.StringTable;

import unnamed.PurchasesUpdateHandler;

public class PurchaseManagerGoogle extends PurchaseManager {

    public static final int PURCHASE_REQUEST_CODE = 0;

    public final BillingClient billingClient;
    public final HashMap pendingRequests;
    public String pendingSku;

    public boolean isInitialized;
    public boolean isResumed;
    public final HashMap productInfoMap;
    public String lastError;
    public final PurchasesUpdatedListener updateListener;
    public BillingResult billingResult;

    static {
        ClassRegistrar.register(PurchaseManagerGoogle.class, 1);
    }

    public PurchaseManagerGoogle(GameApp app, String clientToken) {
        this.updateListener = new PurchasesUpdateHandler(this);
        GameApp instance = GameApp.getInstance();
        // The same listener receives both live purchase updates and the results of the queries
        // made by refreshPurchases.
        this.billingClient = BillingClient.newBuilder(instance).setListener(this.updateListener).enablePendingPurchases().build();
        this.productInfoMap = new HashMap<>();
        this.pendingRequests = new HashMap<>();
        this.pendingSku = "";
        this.isInitialized = false;
        this.isResumed = false;
        this.lastError = "";
        // Starts out holding code 3, the library's billing-unavailable code, so refreshPurchases
        // issues no query before setup replaces it with the real result.
        this.billingResult = BillingResult.newBuilder().setResponseCode(3).setDebugMessage("onBillingServiceDisconnected").build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                SentryLogcatAdapter.w("PurchaseManagerGoogle", "->onBillingServiceDisconnected()");
                // Only the stored result is reset and isInitialized stays true. Because 3 is not
                // 0, later refreshes log a warning instead of querying.
                billingResult = BillingResult.newBuilder().setResponseCode(3).setDebugMessage("onBillingServiceDisconnected").build();
            }

            @Override
            public void onBillingSetupFinished(BillingResult result) {
                SentryLogcatAdapter.w("PurchaseManagerGoogle", "->onBillingSetupFinished()");
                // A non-zero code is only logged. Setup is still marked finished and the
                // purchases are still refreshed.
                if (result.getResponseCode() != 0) {
                    SentryLogcatAdapter.w("PurchaseManagerGoogle", "billing init is not ok: " + result.getResponseCode() + " ; debug message :" + result.getDebugMessage());
                }
                isInitialized = true;
                billingResult = result;
                // The call is guarded, so if setup finishes while paused the query waits for the
                // next onResume.
                refreshPurchases(true);
            }
        });
    }

    public static void logBillingResult(PurchaseManagerGoogle pm, BillingResult billingResult) {

        // Only a small sample of results is reported
        int random = SentryTitan.random.nextInt(1000);
        if (random <= 0) {
            Locale locale = Locale.US;
            int responseCode = billingResult.getResponseCode();
            String debugMessage = billingResult.getDebugMessage();
            SentryTitan.captureWarning(
                        (new StringBuilder(StringTable.get(572)))
                            .append(responseCode)
                            .append(StringTable.get(573))
                            .append(debugMessage)
                            .toString()
            );
        }
    }

    public final void refreshPurchases(boolean refreshOnlyWhenResumed) {
        String tag;
        // With the guard false, a refresh runs even while paused. With it true, a paused manager
        // returns silently: setup finishing with code 0 while paused queries nothing.
        boolean useGuard = refreshOnlyWhenResumed;
        boolean initialized = this.isInitialized;
        if (initialized) {
            boolean isResumed = this.isResumed;
            boolean shouldSkip = !isResumed && useGuard;
            if (!shouldSkip) {
                int responseCode = this.billingResult.getResponseCode();
                if (responseCode == 0) {
                    PurchasesUpdatedListener listener = this.updateListener;
                    Objects.requireNonNull(listener);
                    // The owned in-app purchases are delivered like purchase updates.
                    this.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), listener::onPurchasesUpdated);
                    return;
                }

                // Reached only when setup has run and the stored code is not 0. Nothing is retried
                // here; a later refresh must be triggered from elsewhere.
                tag = StringTable.get(574);
                String message = StringTable.get(575);
                SentryLogcatAdapter.w(tag, message);
            }
        }
    }

    @Override
    public void doSignInAfterGoogleLogin() {
    }

    public PurchaseManager.ProductInfo getProductDetailsImplementation(String s) {
        // A product never stored in the map yields null, which is returned as is.
        PurchaseManager.ProductInfo pi = (PurchaseManager.ProductInfo) this.productInfoMap.get(s);
        Objects.toString(pi);
        return pi;
    }

    public boolean isBillingAvailable() {
        BillingClient client = this.billingClient;
        Objects.requireNonNull(client);
        // Reports the client's live connection state, which can differ from the stored
        // billingResult.
        return client.isReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Makes guarded refreshes skip until the next resume.
        this.isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
        // isResumed is set first, so this guarded call is not skipped for being paused. Only a
        // missing setup or a non-zero stored code can stop the query.
        this.refreshPurchases(true);
    }

}
