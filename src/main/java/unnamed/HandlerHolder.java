/*
 * Carries one Handler reference, fixed at construction.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {

	public final Handler mainHandler;
	public HandlerHolder(Handler mainHandler) {
		super();
		this.mainHandler = mainHandler;
	}
}
