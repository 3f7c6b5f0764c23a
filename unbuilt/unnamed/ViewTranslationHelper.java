/*
 * Stateless singleton that attaches the shared TranslationCallback to a view or clears the view's
 * translation callback.
 */
package unnamed;

import android.view.View;

public final class ViewTranslationHelper {

	public static final ViewTranslationHelper INSTANCE = new ViewTranslationHelper();

	public final void clearTranslation(View view) {
		view.clearViewTranslationCallback();
	}

	public final void setTranslation(View view) {
		TranslationCallback translationCallback = TranslationCallback.INSTANCE;
		// prepare runs before the callback is attached.
		SchemeUtils.prepare();
		view.setViewTranslationCallback(translationCallback);
	}
}
