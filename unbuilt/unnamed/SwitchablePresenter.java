/*
 * Presenter whose activation change also reaches its inner presenter, after the base class has
 * applied it.
 */
package unnamed;

import android.content.Context;

public final class SwitchablePresenter extends SwitchPresenterBase {

	@Override
	public final void setActive(boolean active) {
		super.setActive(active);
		this.innerPresenter.setActive(active);
	}

	public SwitchablePresenter(Context context, PresenterState presenterState, PresenterCallbacks presenterCallbacks) {
		super(context, presenterState, presenterCallbacks);
	}
}
