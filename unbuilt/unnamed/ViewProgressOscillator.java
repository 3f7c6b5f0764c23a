/*
 * Applies an oscillator value as view progress. MotionLayout gets setProgress directly, and other
 * views go through a public setProgress(float) found by reflection.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewProgressOscillator extends ae7 {

	public boolean progressUnsupported;

	@Override
	public final void e(View view, float progress) {
		if (view instanceof MotionLayout) {
			((MotionLayout)view).setProgress(this.a(progress));
		} else if (!this.progressUnsupported) {
			Method setProgressMethod = null;
			try {
				// The lookup repeats on every call. The first view that lacks the method sets
				// progressUnsupported, and after that this instance skips every non-MotionLayout
				// view, whatever its class.
				setProgressMethod = view.getClass().getMethod("setProgress", new Class[]{Float.TYPE});
			} catch (NoSuchMethodException ignored) {
				this.progressUnsupported = true;
			}
			if (setProgressMethod != null) {
				try {
					// Access and invocation failures are logged and swallowed, and the lookup runs
					// again on the next call.
					setProgressMethod.invoke(view, this.a(progress));
				} catch (IllegalAccessException e) {
					io.sentry.android.core.o0.e("ViewOscillator", "unable to setProgress", e);
				} catch (InvocationTargetException e) {
					io.sentry.android.core.o0.e("ViewOscillator", "unable to setProgress", e);
				}
			}
		}
	}
}
