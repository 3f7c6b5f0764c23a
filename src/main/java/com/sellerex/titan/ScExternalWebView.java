/*
 * Opens URLs for native code in a browser Custom Tab and records visibility, a native-held long
 * (objPtr) and a pending timeout. init binds the Custom Tabs service through the application
 * context. loadURL launches the tab as activity request 41036, registers a result listener and
 * arms the timeout on the main-thread handler. close cancels the timeout, finishes request 41036
 * and unbinds the service.
 */
package com.sellerex.titan;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;

import io.sentry.android.core.SentryLogcatAdapter;

import tlb.StringPool;

import unnamed.ExternalServiceConnection;
import unnamed.ExternalSessionCallback;

public class ScExternalWebView {
    public CustomTabsSession callbacks;
    public CustomTabsClient webClient;
    /**
     * Pending timeout runnable, or null when none is armed; cancelTimeout keeps at most one posted
     * at a time.
     */
    public LocationService$2 timeoutTask;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ExternalSessionCallback sessionCallback;
    public ExternalServiceConnection serviceConnection;
    /**
     * Defaults to 60000 ms (60 seconds); it is read only when loadURL posts its timeout, so a
     * change affects later loads only.
     */
    public long timeoutMillis = 60000;
    public long objPtr = 0;
    public boolean visible = false;

    public final void cancelTimeout() {
        // With nothing armed this does nothing, so close and loadURL can call it at any time.
        if (this.timeoutTask != null && this.mainHandler != null) {
            this.mainHandler.removeCallbacks(this.timeoutTask);
            this.timeoutTask = null;
        }
    }

    public void close() {
        final String LOG_TAG = StringPool.get(525);

        this.cancelTimeout();
        this.objPtr = 0;
        this.visible = false;

        try {
            // Uses the same request code that loadURL starts with; a failure is only logged, so
            // the service is still unbound below.
            GameApp.getInstance().finishActivity(41036);
        } catch (Exception e) {
            SentryLogcatAdapter.w(LOG_TAG, StringPool.get(526) + e.getMessage());
        }

        if (this.serviceConnection != null) {
            try {
                GameApp.getInstance().getApplicationContext().unbindService(this.serviceConnection);
            } catch (Exception e) {
                SentryLogcatAdapter.w(LOG_TAG, StringPool.get(527) + e.getMessage());
            }
            // Cleared so that a second close skips unbinding.
            this.serviceConnection = null;
        }
    }

    public long getObjPtr() {
        return this.objPtr;
    }

    public void init() {
        Activity activity = GameApp.getInstance();
        // Binds the browser's Custom Tabs service (through the application, as close unbinds it),
        // when a browser offers one.
        activity.runOnUiThread(() -> {
            serviceConnection = new ExternalServiceConnection(this);
            String browser = CustomTabsClient.getPackageName(activity, null);
            if (browser != null) {
                CustomTabsClient.bindCustomTabsService(activity.getApplicationContext(), browser, serviceConnection);
            }
        });
    }

    public boolean isVisible() {
        return this.visible;
    }

    public native void onClosed();

    public native void onPageFailed(String url);

    public native void onPageFinished(String url);

    public void loadURL(String url) {
        GameApp.getInstance().runOnUiThread(() -> {
            // Opens the URL in a Custom Tab (in the session when connected) for result 41036, whose
            // result listener reports the close; the load fails after timeoutMillis unless the
            // session reports its end first.
            GameApp activity = GameApp.getInstance();
            if (sessionCallback != null) {
                sessionCallback.url = url;
            }
            // callbacks may still be null if the service has not connected; the builder then makes
            // a tab with no session.
            CustomTabsIntent tab = new CustomTabsIntent.Builder(callbacks).build();
            tab.intent.setData(Uri.parse(url));
            visible = true;
            activity.addActivityResultListener(new ExternalWebViewResultListener(this));
            activity.startActivityForResult(tab.intent, 41036);
            // Cancels any earlier timeout first, so a second loadURL leaves only the newest
            // timeout running.
            cancelTimeout();
            timeoutTask = new LocationService$2(1, this, url);
            mainHandler.postDelayed(timeoutTask, timeoutMillis);
        });
    }

    public void setObjPtr(long objPtr) {
        this.objPtr = objPtr;
    }

    public void setTimeout(long milliseconds) {
        this.timeoutMillis = milliseconds;
    }
}
