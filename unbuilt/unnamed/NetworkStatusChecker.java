/*
 * Reports readiness by asking the session store for its current state on every call, so the answer
 * is never cached here.
 */
package unnamed;

public final class NetworkStatusChecker implements Selectable {
    public AndroidSettings androidSettings;
    public final SessionStore sessionStore;

    public NetworkStatusChecker(AndroidSettings androidSettings, SessionStore sessionStore) {
        this.androidSettings = androidSettings;
        this.sessionStore = sessionStore;
    }

    @Override
    public final boolean isReady() {
        // Readiness comes entirely from the store's state; the Android settings play no part.
        return sessionStore.getState().isReady();
    }
}
