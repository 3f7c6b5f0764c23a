/*
 * Runnable that performs one action on a wrapped web view, picked by kind: text zoom, reload,
 * trailing button refresh, cookie wipe, back navigation, teardown, background colour, native hide,
 * or the after-cookie callback. Most branches read the inner WebView and skip the action when it
 * is null. Kind 3 chains into kind 8 by posting a new task through GameApp's runOnView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sellerex.titan.GameApp;
import com.sellerex.titan.TitanWebView;

public final class TitanWebViewTask implements Runnable {
   public final int kind;
   public final TitanWebView webView;

   public TitanWebViewTask(TitanWebView webView, int kind) {
      this.kind = kind;
      this.webView = webView;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 0: {
            WebView view = webView.webView;
            if (view != null && (webView.container != null)) {
               Context context = webView.container.getContext();
               if (context != null) {
                  float fontScale = context.getResources().getConfiguration().fontScale;
                  // The zoom cancels the system font scale. At fontScale 1.25 it is 80, and at 1.3
                  // the int cast truncates 76.9 to 76.
                  view.getSettings().setTextZoom(((int) (100.0f / fontScale)));
               }
            }
            break;
         }
         case 1: {
            WebView view = webView.webView;
            if (view != null) {
               view.reload();
            }
            break;
         }
         case 2:
            if ((webView.navActionButton != null)) {
               // An id of 0 means no button, so the image is cleared and the button is hidden.
               if (webView.navigationBarTrailingButtonId == 0) {
                  webView.navActionButton.setImageDrawable(null);
                  webView.navActionButton.setVisibility(View.GONE);
               } else {
                  ImageView button = webView.navActionButton;
                  int resourceId = webView.navigationBarTrailingButtonId;
                  button.setImageResource(resourceId);
                  ImageView shownButton = webView.navActionButton;
                  // The button shows only with the navigation bar.
                  int visibility = View.GONE;
                  if (webView.showNavigationBar) {
                     visibility = View.VISIBLE;
                  }
                  shownButton.setVisibility(visibility);
               }
            }
            break;
         case 3:
             CookieManager cookieManager = CookieManager.getInstance();
             // Passing null registers no callback for the removal, and flush then pushes cookie
             // state to persistent storage before the follow-up task is posted.
             cookieManager.removeAllCookies(null);
             cookieManager.flush();
             // Kind 8 reaches the default branch, which reports the deletion.
             GameApp.getInstance().runOnView(new TitanWebViewTask(webView, 8));
             break;
         case 4: {
            WebView view = webView.webView;
            if (view != null) {
               view.goBack();
            }
            break;
         }
         case 5: {
            WebView view = webView.webView;
            if (view != null) {
               webView.hide();
               view.removeJavascriptInterface("messageHandler");
               // Passing true also clears cached disk files, not just memory.
               view.clearCache(true);
               // Loading a blank page drops the old content before memory is released.
               view.loadUrl("about:blank");
               view.freeMemory();
               webView.navigationLayout.setVisibility(View.GONE);
            }
            break;
         }
         case 6: {
            WebView view = webView.webView;
            if (view != null) {
               view.setBackgroundColor(webView.backgroundColor);
            }
            break;
         }
         case 7:
            webView.hideNative();
            break;
         // Any kind outside 0 to 7 lands here.
         default:
            webView.onCookiesDeleted();
            return;
      }

   }
}
