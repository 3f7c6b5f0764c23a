/*
 * Handle over a HandleSource: release clears the source's target, and notifyIfAlive tells the
 * target it changed, but only while the source's ownerRef still yields a non-null owner.
 */
package unnamed;

public final class ClearableHandle implements ObserverHandle {
	public final HandleSource source;

	public ClearableHandle(HandleSource handleSource) {
		this.source = handleSource;
	}

	public final void release() {
		this.source.target.clear();
	}

	public final void notifyIfAlive() {
		HandleSource handleSource = this.source;
		if (((HandleOwner) handleSource.ownerRef.get()) != null) {
			handleSource.target.notifyChanged();
		}
	}
}
