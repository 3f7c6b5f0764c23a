package com.sellerex.titan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import io.sentry.android.core.o0;

import tlb.StringPool;

import unnamed.ExternalServiceConnection;
import unnamed.DispatchRunnable;
import unnamed.ExternalSessionCallback;
import unnamed.ExternalWebClient;
import unnamed.ExternalWebCallbacks;
import unnamed.ExternalTimeoutTask;

public class ScExternalWebView {
    public ExternalWebCallbacks callbacks;
    public ExternalWebClient webClient;
    public ExternalTimeoutTask timeoutTask;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ExternalSessionCallback sessionCallback;
    public ExternalServiceConnection serviceConnection;
    /**
     * In milliseconds; 60000 is one minute.
     */
    public long timeoutMillis = 60000;
    public long objPtr = 0;
    public boolean visible = false;

    /**
     * Leaves timeoutTask null, so later calls do nothing.
     */
    public final void cancelTimeout() {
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

        // Each teardown step catches its own exception, so a failure finishing the activity still
        // lets the service unbind.
        try {
            GameApp.getInstance().finishActivity(41036);
        } catch (Exception e) {
            o0.q(LOG_TAG, StringPool.get(526) + e.getMessage());
        }

        if (this.serviceConnection != null) {
            try {
                GameApp.getInstance().getApplicationContext().unbindService(this.serviceConnection);
            } catch (Exception e) {
                o0.q(LOG_TAG, StringPool.get(527) + e.getMessage());
            }
            // Cleared even when unbind throws, so a second close never tries to unbind again.
            this.serviceConnection = null;
        }
    }

    public long getObjPtr() {
        return this.objPtr;
    }

    public void init() {
        Activity activity = GameApp.getInstance();
        DispatchRunnable task = new DispatchRunnable(12, this, activity);
        activity.runOnUiThread(task);
    }

    public boolean isVisible() {
        return this.visible;
    }

    public native void onClosed();

    public native void onPageFailed(String url);

    public native void onPageFinished(String url);

    /**
     * Posts to the UI thread and returns before the URL loads.
     */
    public void loadURL(String url) {
        DispatchRunnable task = new DispatchRunnable(url, 11, this);
        GameApp.getInstance().runOnUiThread(task);
    }

    public void setObjPtr(long objPtr) {
        this.objPtr = objPtr;
    }

    /**
     * Only stores the value; a timeout that is already posted keeps its old delay.
     */
    public void setTimeout(long milliseconds) {
        this.timeoutMillis = milliseconds;
    }
}
