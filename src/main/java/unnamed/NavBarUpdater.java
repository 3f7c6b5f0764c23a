/*
 * Updates the navigation UI of a TitanWebView, as chosen by the action passed in. Action 0 builds
 * the navigation bar once, wires its close, back and trailing buttons to the web view and inserts
 * it into navigationLayout, then refreshes its visibility. Any other action blocks or restores
 * touch input on the inner web view, depending on the enabled flag.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellerex.titan.GameApp;
import com.sellerex.titan.R;
import com.sellerex.titan.TitanWebView;

import androidx.core.view.ViewCompat;

public final class NavBarUpdater implements Runnable {
	/**
	 * 0 builds or refreshes the navigation bar; any other value toggles touch blocking.
	 */
	public final int action;
	public final TitanWebView webView;
	/**
	 * For action 0 this allows the bar to be created; otherwise true blocks touches and false
	 * restores them.
	 */
	public final boolean enabled;

	public NavBarUpdater(TitanWebView titanWebView, boolean enabled, int action) {
		this.action = action;
		this.webView = titanWebView;
		this.enabled = enabled;
	}

	@Override
	public final void run() {
		TitanWebView titanWebView = this.webView;
		switch (action) {
			case 0:
				// Builds the bar at most once, and only when a layout exists to host it; it is
				// inflated without attaching, so the addView below gives it its only parent.
				if (enabled && titanWebView.navigationBar == null && titanWebView.navigationLayout != null) {
					titanWebView.navigationBar = LayoutInflater.from(GameApp.getInstance()).inflate(R.layout.titan_webview_nav_bar, titanWebView.container, false);
					titanWebView.navigationBar.setBackgroundColor(Color.WHITE);
					((ImageView) titanWebView.navigationBar.findViewById(R.id.titan_webview_nav_close)).setOnClickListener(v -> titanWebView.onWebViewClosed());
					ImageView imageView = (ImageView) titanWebView.navigationBar.findViewById(R.id.titan_webview_nav_back);
					titanWebView.navBackButton = imageView;
					imageView.setOnClickListener(v -> titanWebView.goBack());
					ImageView imageView2 = (ImageView) titanWebView.navigationBar.findViewById(R.id.titan_webview_nav_trailing);
					titanWebView.navActionButton = imageView2;
					imageView2.setOnClickListener(v -> titanWebView.onNavigationBarTrailingAction());
					// A zero id means no trailing icon is configured, so the layout's default
					// image stays.
					int iconId = titanWebView.navigationBarTrailingButtonId;
					if (iconId != 0) {
						titanWebView.navActionButton.setImageResource(iconId);
					}
					View view = titanWebView.navigationBar;
					if (view != null) {
						// Base paddings are captured once so each insets pass adds to the base
						// rather than to padding already grown. For example, a top padding of 8
						// with a top inset of 24 gives 32 on every pass, not 56 on the second; the
						// bottom keeps its base padding and ignores the bottom inset.
						int paddingLeft = view.getPaddingLeft();
						int paddingTop = titanWebView.navigationBar.getPaddingTop();
						int paddingRight = titanWebView.navigationBar.getPaddingRight();
						int paddingBottom = titanWebView.navigationBar.getPaddingBottom();
						View barView = titanWebView.navigationBar;
						ViewCompat.setOnApplyWindowInsetsListener(barView, (v, insets) -> {
							v.setPadding(paddingLeft + insets.getSystemWindowInsetLeft(), paddingTop + insets.getSystemWindowInsetTop(),
									paddingRight + insets.getSystemWindowInsetRight(), paddingBottom);
							return insets;
						});
					}
					titanWebView.updateNavigationBarVisibility();
					// Index 0 puts the bar before the other children.
					titanWebView.navigationLayout.addView(titanWebView.navigationBar, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					// Requested after the bar is attached, so the listener runs against the
					// current window insets.
					ViewCompat.requestApplyInsets(titanWebView.navigationBar);
				}
				// Runs on every action 0 call, including when the bar already exists or cannot be
				// built.
				titanWebView.updateNavigationBarVisibility();
				break;
			default:
				View view3 = titanWebView.webView;
				if (view3 != null) {
					if (enabled) {
						// A listener that returns true consumes every touch event, so the web view
						// gets no input until the listener is cleared.
						view3.setOnTouchListener((v, event) -> true);
					} else {
						view3.setOnTouchListener(null);
					}
				}
				break;
		}
	}
}
