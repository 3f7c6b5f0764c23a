/*
 * Wraps one Android WebView for native code. Each public entry point stores its options on the
 * calling thread and queues the view work through GameApp.runOnUiThread, because WebView calls
 * must run on the UI thread. Page events flow back the other way: TitanWebViewClient and
 * TitanWebChromeClient catch them and call the native methods through GameApp.runOnView. webView
 * stays null until init's task has run createWebView, so the queued tasks and lambdas check it
 * before use. Fields such as backAvailable, backgroundColor and the bridge collections cache
 * state, so the view can be queried from any thread or rebuilt after a renderer crash.
 */
package com.sellerex.titan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import tlb.StringTable;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import unnamed.SwipeDetector;
import unnamed.TitanWebViewTask;
import unnamed.WebViewStringTask;
import unnamed.WebViewSlideAnimator;
import unnamed.NavBarUpdater;
import unnamed.WebViewShowTask;
import unnamed.WebViewInitTask;

public class TitanWebView
{
    /**
     * Static, so only one fullscreen custom view can exist across all instances; isInCustomView
     * and hideCustomView read it without needing an instance.
     */
    public static View customView;
    /**
     * The chrome client that showed customView; hideCustomView routes through it, and
     * onHideCustomView clears it again.
     */
    public static TitanWebChromeClient customViewClient;

    public FrameLayout container;
    public WebView webView;
    
    public LinearLayout navigationLayout;
    public ImageView navBackButton;
    public ImageView navActionButton;
    
    public final Rect visibleDisplayFrame = new Rect();
    public boolean trackVisibleDisplayFrame;
    
    public String currentUrl;
    /**
     * An empty string means no page-start script; init replaces it with the supplied config or a
     * fallback from the string table.
     */
    public String injectedScript = "";
    /**
     * Set once the script is registered for document start, so onPageStarted does not also
     * evaluate it by hand.
     */
    public boolean scriptInjected = false;
    public boolean allowDomStorage;
    public boolean sentryDisabled;
    /**
     * Only 0 makes media playback need a user gesture (see createWebView); the default 1 lets
     * media start without one.
     */
    public int mediaMode = 1;
    public View navigationBar;
    public boolean showNavigationBar;
    public FrameLayout customViewContainer;
    /**
     * Cached copy of WebView.canGoBack, refreshed on the UI thread after each page finishes, so
     * canGoBack can answer from any thread without touching the view.
     */
    public boolean backAvailable;
    public boolean rightSwipeRecognizerAdded;
    public ViewGroup.MarginLayoutParams layoutParams;
    public ValueCallback fileUploadCallback;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Kept with backgroundColor so a WebView rebuilt after a renderer crash gets the same color
     * again.
     */
    public boolean backgroundColorSet = false;
    public int backgroundColor;
    /**
     * A resource id from getIdentifier; 0, which getIdentifier returns when no resource matches,
     * keeps the trailing button hidden.
     */
    public int navigationBarTrailingButtonId;

    public int timeoutMs = 0;

    /**
     * Thread-safe set of registered bridge function names, injected into
     * the page on every page start.
     */
    public final Set<String> bridgeFunctions = Collections.synchronizedSet(new HashSet<>());

    /**
     * Thread-safe string-to-string map of registered bridge data, injected
     * into the page on every page start.
     */
    public final Map<String, String> bridgeData = Collections.synchronizedMap(new HashMap<>());

    // setObjPtr/getObjPtr pair.
    public long objPtr = 0L;

    /**
     * Main-looper handler from which cancelPendingHide removes the
     * pending runnable.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each page event calls cancelPendingHide, so a queued hide is dropped once the page starts
     * loading, finishes or fails.
     */
    public Runnable hideRunnable;

    public int pendingRequestCode;
    public boolean pendingClose;

    public TitanWebChromeClient chromeClient;

    public void addSwipeRightRecognizer()
    {
        GameApp.getInstance().runOnUiThread(() -> SwipeDetector.install(this));
    }

    public final void cancelPendingHide()
    {
        // Clearing the reference makes a second call a no-op, and it lets a new hide be scheduled
        // later.
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
            hideRunnable = null;
        }
    }

    public final void createWebView()
    {
        try
        {
            // If the constructor or setup throws, the exception is logged, reported unless
            // sentryDisabled is set, and webView keeps its earlier value.
            WebView view = new WebView(GameApp.getInstance());
            // The view starts hidden and at alpha 0, and the show and move calls reveal it later.
            view.setVisibility(View.INVISIBLE);
            view.setBackgroundColor(0);
            view.setAlpha(0.0F);
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setDomStorageEnabled(true);
            view.setWebViewClient(new TitanWebViewClient(this));
            view.setWebChromeClient(chromeClient);
            view.addJavascriptInterface(this, StringTable.get(119));
            webView = view;
        }
        catch (Exception e)
        {
            String errorMessage = StringTable.get(120) + e.getMessage();
            SentryLogcatAdapter.d(StringTable.get(121), errorMessage);
            if (!sentryDisabled) {
                SentryTitan.captureException(e);
            }
        }
        // Runs after the try block and layers on the settings that depend on this instance's
        // options: the saved background color, the media gesture rule and the page-start script.
        if (webView != null)
        {
            webView.setVisibility(View.INVISIBLE);
            webView.setBackgroundColor(0);
            if (backgroundColorSet) {
                webView.setBackgroundColor(backgroundColor);
            }
            webView.setAlpha(0.0F);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new TitanWebViewClient(this));
            webView.setWebChromeClient(chromeClient);
            webView.addJavascriptInterface(this, StringTable.get(119));
            // Example: mediaMode 0 gives true, so media waits for a tap; mediaMode 1 gives false.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(mediaMode == 0);
            // Where document-start scripts are supported, the script is registered once and the
            // WebView runs it before page scripts on each matching document. Otherwise
            // scriptInjected stays false and onPageStarted evaluates it on each page.
            if (!injectedScript.isEmpty() && WebViewFeature.isFeatureSupported(StringTable.get(122)))
            {
                WebViewCompat.addDocumentStartJavaScript(webView, injectedScript, Collections.singleton(StringTable.get(123)));
                scriptInjected = true;
            }
            // container must already be set before this runs; the view fills it in both
            // directions.
            container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Example: with the bar shown, no history and a trailing id of 0, the bar is VISIBLE and both
     * buttons are GONE. Hiding the bar hides both buttons, whatever the other flags say.
     */
    public final void updateNavigationBarVisibility()
    {
        if (navigationBar == null) {
            return;
        }
        navigationBar.setVisibility(showNavigationBar ? View.VISIBLE : View.GONE);
        if (navBackButton != null) {
            navBackButton.setVisibility((showNavigationBar && backAvailable) ? View.VISIBLE : View.GONE);
        }
        if (navActionButton != null) {
            navActionButton.setVisibility((showNavigationBar && (navigationBarTrailingButtonId != 0)) ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * Callbacks into native code; this one decides loading, and per the WebViewClient contract a
     * true result stops the WebView from loading the URL itself.
     */
    public native boolean shouldOverrideUrlLoading(String url);
    public native String postMessage(String json, String cookieString);
    public native void onPageFinished(String url);
    public native void onPageStarted(String url);
    public native void onReceivedError(String description, String failingUrl);
    public native void onWebViewClosed();
    public native void hideNative();
    public native void onSwipeRight();
    public native void onCookiesDeleted();
    public native void onNavigationBarTrailingAction();
    
    /**
     * Reapplies the orientation saved on GameApp and makes the stage view visible again; both
     * steps run on the UI thread.
     */
    public static void restoreOrientation()
    {
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(() -> {
            gameApp.setRequestedOrientation(gameApp.requestedOrientation);
            View stage = GameApp.getInstance().getWindow().findViewById(R.id.stage);
            if (stage != null) {
                stage.setVisibility(View.VISIBLE);
            }
        });
    }
    
    public static void hideCustomView()
    {
        // No custom view is shown, so there is nothing to hide.
        if (customViewClient == null) {
            return;
        }
        customViewClient.onHideCustomView();
    }
    
    public static boolean isInCustomView()
    {
        return customView != null;
    }
    
    public class TitanWebViewClient extends WebViewClient {

        /**
         * Back-pointer to the owning {@link TitanWebView}, captured at
         * construction time.
         */
        public final TitanWebView host;

        public static final int defaultState = 0;

        public TitanWebViewClient(TitanWebView host) {
            this.host = host;
        }

        // Builds one script from the registered bridge functions and bridge
        // data and hands it, with the view, to the UI thread.
        public final void injectBridgeScripts(WebView view) {
            // One script is built from every registered function and data entry, then evaluated on
            // the current page.
            StringBuilder sb = new StringBuilder();

            // Iterating a Collections.synchronizedSet or synchronizedMap needs a manual lock on
            // the collection, or a register call from another thread can throw
            // ConcurrentModificationException.
            synchronized (TitanWebView.this.bridgeFunctions) {
                for (String function : TitanWebView.this.bridgeFunctions) {
                    sb.append(function);
                    sb.append(StringTable.get(0));
                    sb.append(StringTable.get(1)).append(function).append(StringTable.get(2));
                    sb.append(StringTable.get(3));
                }
            }

            synchronized (TitanWebView.this.bridgeData) {
                for (Map.Entry<String, String> entry : TitanWebView.this.bridgeData.entrySet()) {
                    sb.append(entry.getKey());
                    sb.append(StringTable.get(4));
                    sb.append(entry.getValue());
                    sb.append(StringTable.get(5));
                }
            }

            String script = sb.toString();

            GameApp gameApp = GameApp.getInstance();
            // The text is captured into an immutable String first, so the UI thread evaluates a
            // snapshot even if the collections change later.
            gameApp.runOnUiThread(() -> view.evaluateJavascript(script, null));
        }

        /**
         * Shared by onReceivedError and onReceivedHttpError: reports the error
         * only when it concerns the page currently shown (or no page yet).
         */
        public final void reportError(WebView view, CharSequence description, String failingUrl) {
            // The error path also drops any queued hide.
            cancelPendingHide();

            String currentUrl = view.getUrl();
            Objects.toString(description);
            // Forwards only errors for the shown page, for a URL equal to one string-table value,
            // or when no page is shown yet. For example, an image that fails with 404 while
            // another page is shown has a different failingUrl and is ignored.
            if ((currentUrl == null) || currentUrl.equals(StringTable.get(6)) || currentUrl.equals(failingUrl)) {
                GameApp gameApp = GameApp.getInstance();
                // A null description becomes a fallback from the string table, so native code
                // never receives null.
                String descStr = (description != null) ? description.toString() : StringTable.get(7);

                gameApp.runOnView(() -> host.onReceivedError(descStr, failingUrl));
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            cancelPendingHide();

            GameApp gameApp = GameApp.getInstance();
            // slideUp only makes the view VISIBLE; the alpha keeps whatever show or moveView last
            // set.
            gameApp.runOnUiThread(() -> slideUp(view));
            GameApp gameApp2 = GameApp.getInstance();
            gameApp2.runOnUiThread(() -> {
                // Reads history from the field webView, not from the view passed in, then updates
                // only the back button; the rest of the bar is left alone.
                backAvailable = webView.canGoBack();
                if (host.navBackButton != null) {
                    host.navBackButton.setVisibility(host.showNavigationBar && backAvailable ? View.VISIBLE : View.GONE);
                }
            });
            // Queued after the two UI tasks, so native code hears of the finished page after
            // visibility and back state are updated.
            gameApp2.runOnView(() -> host.onPageFinished(url));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);

            // A new document starts without the previous page's globals, so the bridge is injected
            // again on every page start.
            injectBridgeScripts(view);

            // Fallback when document-start injection was unavailable; here the script runs on each
            // page start.
            if (!injectedScript.isEmpty() && !scriptInjected) {
                view.evaluateJavascript(injectedScript, null);
            }

            GameApp gameApp = GameApp.getInstance();
            gameApp.runOnView(() -> host.onPageStarted(url));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            error.getErrorCode();

            // Both error kinds share reportError; for HTTP errors the reason phrase stands in for
            // the description.
            reportError(view, error.getDescription(), request.getUrl().toString());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            errorResponse.getStatusCode();

            reportError(view, errorResponse.getReasonPhrase(), request.getUrl().toString());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            cancelPendingHide();

            // Read before the old view is destroyed, so the replacement keeps the same visibility.
            int visibility = view.getVisibility();

            Activity activity = GameApp.getInstance();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    // The renderer is gone: the dead view is replaced by a new one with the same
                    // visibility.
                    container.removeView(view);
                    // Removed from its parent before destroy, and webView is cleared so
                    // createWebView builds a fresh view instead of reusing the dead one.
                    view.destroy();
                    webView = null;
                    createWebView();
                    if (webView != null) {
                        webView.setVisibility(visibility);
                    }
                });
            }

            return true; // handled: do not let the platform crash the host process
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // The superclass result is ignored; only the native answer decides whether the load
            // goes ahead.
            super.shouldOverrideUrlLoading(view, url);

            GameApp.getInstance();
            // forward to the outer TitanWebView's native method.
            return host.shouldOverrideUrlLoading(url);
        }
    }
    
    public class TitanWebChromeClient extends WebChromeClient
    {
        public TitanWebChromeClient(TitanWebView owner) {}
        
        @Override
        public void onHideCustomView()
        {
            super.onHideCustomView();
            // Returning early when nothing is shown keeps customViewCallback from being called a
            // second time.
            if (customView == null) {
                return;
            }
            customViewContainer.setVisibility(View.GONE);
            customView.setVisibility(View.GONE);
            customViewContainer.removeView(customView);
            // The WebView is told the view is gone only after it has left the container; both
            // statics are then cleared so a new custom view can be shown.
            customViewCallback.onCustomViewHidden();
            customView = null;
            customViewClient = null;
        }
        
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
        {
            // Only one custom view at a time: a second request is declined at once by calling its
            // own callback.
            if (customView != null)
            {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customViewClient = this;

            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            customViewCallback = callback;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams)
        {
            // Abort previous callback.
            if (fileUploadCallback != null)
            {
                // Each WebView file-chooser callback must receive a value exactly once, so the
                // earlier request is finished with null before it is replaced.
                fileUploadCallback.onReceiveValue(null);
            }

            fileUploadCallback = callback;

            Intent intent = fileChooserParams.createIntent();

            try
            {
                // The result comes back through the listener registered next, under request code
                // 41019; returning true tells the WebView the app will call the callback.
                GameApp.getInstance().startActivityForResult(intent, 41019);
                GameApp.getInstance().addActivityResultListener(new FileChooserResultListener(TitanWebView.this));
            }
            catch (ActivityNotFoundException e)
            {
                // No activity can handle the intent: the callback is dropped, and false tells the
                // WebView no chooser was opened.
                fileUploadCallback = null;
                return false;
            }

            return true;
        }
    }

    public void close()
    {
        // Zeroed on the calling thread, before the UI task runs, so getObjPtr returns 0 as soon as
        // close returns.
        objPtr = 0L;
        GameApp gameApp = GameApp.getInstance();
        // TitanWebViewTask picks its action from the second argument; close, deleteCookies,
        // disableTextZoom, goBack, reload, setBackgroundColor and setNavigationBarTrailingButton
        // each pass their own value.
        gameApp.runOnUiThread(new TitanWebViewTask(this, 5));
    }
    
    public void deleteCookies()
    {
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new TitanWebViewTask(this, 3));
    }
    
    public void disableTextZoom()
    {
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new TitanWebViewTask(this, 0));
    }
    
    // Stores the options and the script to run at page start, then sets up
    // the view on the UI thread.
    public void init(final boolean visible, boolean allowDomStorage, boolean sentryDisabled, final int mediaMode, String config)
    {
        GameApp gameApp = GameApp.getInstance();
        this.allowDomStorage = allowDomStorage;
        this.sentryDisabled = sentryDisabled;
        this.mediaMode = mediaMode;
        // The options are stored before the init task is queued, so createWebView on the UI thread
        // sees them.
        this.injectedScript = config != null ? config : StringTable.get(126);
        gameApp.runOnUiThread(new WebViewInitTask(this, gameApp, this, visible));
    }
    
    public boolean canGoBack()
    {
        // Returns the value cached in onPageFinished, which stays false until a page has finished
        // with history behind it.
        return backAvailable;
    }
    
    public long getObjPtr()
    {
        return objPtr;
    }
    
    public void goBack()
    {
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new TitanWebViewTask(this, 4));
    }
    
    public void hide()
    {
        Activity activity = GameApp.getInstance();
        activity.runOnUiThread(() -> {
            if (webView != null) {
                // Alpha is also reset to 0, so a later VISIBLE does not show a stale page at full
                // opacity.
                webView.setVisibility(View.INVISIBLE);
                webView.setAlpha(0.0F);
            }
            if (navigationLayout != null) {
                navigationLayout.setVisibility(View.GONE);
            }
        });
    }
    
    public boolean isVisible()
    {
        // Returns false until createWebView has succeeded.
        if (webView == null) {
            return false;
        }
        // INVISIBLE and GONE both count as not visible.
        return webView.getVisibility() == View.VISIBLE;
    }
    
    public void loadHTML(String html)
    {
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new WebViewStringTask(this, html, 0));
    }
    
    public void loadURL(String url)
    {
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new WebViewStringTask(this, url, 4));
    }

    public void loadURL(String url, String[] headers)
    {
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(() -> {
            // Each string in headers is stored as a cookie for url; an empty array skips cookie
            // setup, so the page then loads with only its existing cookies.
            if (webView != null && headers.length > 0) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(webView, true);
                for (String cookie : headers) {
                    cookieManager.setCookie(url, cookie);
                }
                // flush writes the cookies out before the load that follows.
                cookieManager.flush();
            }
        });
        // Queued after the cookie task on the same UI queue, so the cookies are in place when the
        // load starts.
        loadURL(url);
    }

    public void moveView(float x, float y, float width, float height, float alpha, float unused, float duration, boolean fadeIn)
    {
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new WebViewSlideAnimator(this, fadeIn, gameApp, x, width, y, height, duration));
    }

    /**
     * JavascriptInterface entry point: passes the first two arguments to the
     * native side and hands the response, with the third argument, to the
     * UI thread.
     */
    @JavascriptInterface
    public void postMessage(String callbackI, String json, String name)
    {
        // JavascriptInterface methods run on a WebView background thread, so the native call
        // happens there synchronously and only the evaluation of its reply moves to the UI thread.
        String response = postMessage(callbackI, json);
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(() -> {
            // A null reply from native code means nothing is evaluated.
            if (webView != null && response != null) {
                webView.evaluateJavascript(response, null);
            }
        });
    }

    /**
     * Register a bridge data entry. The pair (name, value) is stored in
     * `bridgeData`, injected again on every page start, and also handed to
     * the UI thread for the current page.
     */
    public void registerBridgeData(String name, String value)
    {
        // put replaces the value of an existing name, so a second register with the same name
        // updates the entry.
        bridgeData.put(name, value);
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new WebViewStringTask(this, name, 1));
    }

    /**
     * Register a bridge function. The name is added to `bridgeFunctions`,
     * injected again on every page start, and also handed to the UI thread
     * for the current page.
     */
    public void registerBridgeFunction(String name)
    {
        bridgeFunctions.add(name);
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new WebViewStringTask(this, name, 1));
    }
    
    public void reload()
    {
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new TitanWebViewTask(this, 1));
    }
    
    public void setAlpha(float alpha)
    {
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(() -> {
            if (webView != null) {
                webView.setAlpha(alpha);
            }
        });
    }
    
    public void setBackgroundColor(int color)
    {
        // Stored before the task is queued, so the color also survives a WebView rebuilt by
        // createWebView.
        backgroundColorSet = true;
        backgroundColor = color;
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new TitanWebViewTask(this, 6));
    }
    
    public void setIgnoreTouches(boolean ignoreTouches)
    {
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new NavBarUpdater(this, ignoreTouches, 1));
    }
    
    public void setNavigationBarTrailingButton(String buttonName)
    {
        Context appContext = GameApp.getInstance();
        // getIdentifier returns 0 when no resource of that name exists, which leaves the trailing
        // button hidden.
        navigationBarTrailingButtonId = appContext.getResources().getIdentifier(buttonName, StringTable.get(127), appContext.getPackageName());
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new TitanWebViewTask(this, 2));
    }
    
    public void setObjPtr(long objPtr)
    {
        this.objPtr = objPtr;
    }
    
    public void setShowNavigationBar(final boolean show)
    {
        // The field is set on the calling thread, so updateNavigationBarVisibility and
        // onPageFinished see the new value.
        showNavigationBar = show;
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new NavBarUpdater(this, show, 0));
    }
    
    public void setTextZoom(int percent)
    {
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(() -> {
            if (webView != null) {
                // Text zoom is a percentage, so 100 is normal size and 150 is one and a half times
                // as large.
                webView.getSettings().setTextZoom(percent);
            }
        });
    }

    public void setTimeoutMs(int timeoutMs)
    {
        this.timeoutMs = timeoutMs;
    }

    public void setTrackVisibleDisplayFrameEnabled(boolean enabled)
    {
        this.trackVisibleDisplayFrame = enabled;
    }

    public void show(int x, int y, int width, int height, float duration)
    {
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new WebViewShowTask(this, gameApp, x, y, width, height, duration));
    }
    
    public void slideUp(View view)
    {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Unregister a bridge data entry: remove "name" from `bridgeData` and
     * hand it to the UI thread for the current page.
     * Mirrors {@link #registerBridgeData(String, String)}.
     */
    public void unregisterBridgeData(String name)
    {
        bridgeData.remove(name);
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new WebViewStringTask(this, name, 2));
    }

    /**
     * Unregister a bridge function: remove "name" from `bridgeFunctions` and
     * hand it to the UI thread for the current page.
     * Mirrors {@link #registerBridgeFunction(String)}.
     */
    public void unregisterBridgeFunction(String name)
    {
        bridgeFunctions.remove(name);
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new WebViewStringTask(this, name, 5));
    }
    
    public String decodeURL(String s)
    {
        try
        {
            // Decodes percent escapes and '+' using the charset named in the string table.
            return URLDecoder.decode(s, StringTable.get(124));
        }
        catch (UnsupportedEncodingException e) {}
        // Reached only when that charset is unsupported; a fallback string from the table is
        // returned instead of throwing.
        return StringTable.get(125);
    }
    
    public void eval(String script)
    {
        GameApp gameApp = GameApp.getInstance();
        gameApp.runOnUiThread(new WebViewStringTask(this, script, 3));
    }
}
