package com.sellerex.titan;

import com.google.android.gms.internal.play_billing.zzca;
import com.google.android.gms.internal.play_billing.zzjs;

import io.sentry.android.core.o0;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import tlb.ClassRegistrar;
import tlb.StringTable;

import unnamed.BillingClient;
import unnamed.BillingClientBuilder;
import unnamed.BillingResult;
import unnamed.BillingResultBuilder;
import unnamed.ConnectTask;
import unnamed.DelegatingAdapter;
import unnamed.DispatchTask2;
import unnamed.ListenerAdapter;
import unnamed.MultiTypeHandler;
import unnamed.ProfileResultHandler;

public class PurchaseManagerGoogle extends PurchaseManager {

    public static final int PURCHASE_REQUEST_CODE = 0;

    public final BillingClient billingClient;
    public final HashMap pendingRequests;
    public String pendingSku;

    public boolean isInitialized;
    public boolean isResumed;
    public final HashMap productInfoMap;
    public String lastError;
    public final MultiTypeHandler updateListener;
    public BillingResult billingResult;

    static {
        ClassRegistrar.register(PurchaseManagerGoogle.class, 1);
    }

    public PurchaseManagerGoogle(GameApp app, String clientToken) {
        this.updateListener = new MultiTypeHandler(this, 21);
        GameApp instance = GameApp.getInstance();
        BillingClientBuilder builder = new BillingClientBuilder(instance);
        builder.listener = this.updateListener;
        builder.responseHandler = new ProfileResultHandler(21);
        this.billingClient = builder.build();
        this.productInfoMap = new HashMap<>();
        this.pendingRequests = new HashMap<>();
        this.pendingSku = "";
        this.isInitialized = false;
        this.isResumed = false;
        this.lastError = "";
        // Starts as a disconnected result (code 3), so refreshPurchases only logs until a result
        // with code 0 replaces it.
        BillingResultBuilder resultBuilder = BillingResult.newBuilder();
        resultBuilder.responseCode = 3;
        resultBuilder.debugMessage = "onBillingServiceDisconnected";
        this.billingResult = resultBuilder.build();
        // Connection starts only after every field is assigned, so the connection callback never
        // sees this object half-built.
        this.billingClient.startConnection(new DelegatingAdapter(this, 28));
    }

    public static void logBillingResult(PurchaseManagerGoogle pm, BillingResult billingResult) {

        // Only a small sample of results is reported
        int random = SentryTitan.random.nextInt(1000);
        // nextInt(1000) returns 0 to 999, so only a draw of 0 passes: about one result in a
        // thousand is reported.
        if (random <= 0) {
            Locale locale = Locale.US;
            int responseCode = billingResult.responseCode;
            String debugMessage = billingResult.debugMessage;
            SentryTitan.captureWarning(
                        (new StringBuilder(StringTable.get(572)))
                            .append(responseCode)
                            .append(StringTable.get(573))
                            .append(debugMessage)
                            .toString()
            );
        }
    }

    /**
     * Does nothing before initialization, or when refreshOnlyWhenResumed is true and the app is
     * paused. With a non-zero billing response code it only logs. Otherwise it queries
     * asynchronously and the result reaches updateListener.
     */
    public final void refreshPurchases(boolean refreshOnlyWhenResumed) {
        String tag;
        boolean useGuard = refreshOnlyWhenResumed;
        boolean initialized = this.isInitialized;
        if (initialized) {
            boolean isResumed = this.isResumed;
            boolean shouldSkip = !isResumed && useGuard;
            if (!shouldSkip) {
                int responseCode = this.billingResult.responseCode;
                if (responseCode == 0) {
                    MultiTypeHandler listener = this.updateListener;
                    Objects.requireNonNull(listener);
                    ListenerAdapter callback = new ListenerAdapter(
                                listener,
                                20
                        );
                    BillingClient client = this.billingClient;
                    Objects.requireNonNull(client);
                    ConnectTask connectTask = new ConnectTask(client, callback);
                    // The query gets a 30000 ms (30 second) timeout.
                    if (BillingClient.executeWithTimeout(
                                connectTask,
                                30000L,
                                new DispatchTask2(17, client, callback),
                                client.getCallbackExecutor(),
                                client.getWorkerExecutor()
                        ) == null) {
                        // The task could not be scheduled; report it and deliver an empty result
                        BillingResult result = client.getServiceDisconnectedResult();
                        client.reportResult(9, result, zzjs.MISSING_RESULT_FROM_EXECUTE_ASYNC);
                        callback.notifyResult(result, zzca.zzk());
                    }

                    return;
                }

                tag = StringTable.get(574);
                String message = StringTable.get(575);
                o0.q(tag, message);
            }
        }
    }

    @Override
    public void doSignInAfterGoogleLogin() {
    }

    public PurchaseManager.ProductInfo getProductDetailsImplementation(String s) {
        // Null when no product info is stored under s.
        PurchaseManager.ProductInfo pi = (PurchaseManager.ProductInfo) this.productInfoMap.get(s);
        Objects.toString(pi);
        return pi;
    }

    public boolean isBillingAvailable() {
        BillingClient client = this.billingClient;
        Objects.requireNonNull(client);
        return client.isReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes guarded refreshes skip while paused.
        this.isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the refresh, so the guarded call is not skipped.
        this.isResumed = true;
        this.refreshPurchases(true);
    }

}
