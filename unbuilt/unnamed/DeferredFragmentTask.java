/*
 * Runnable that performs a deferred action on a fragment through its manager: kind 0 passes the
 * fragment to the manager's a method, and any other kind calls remove with it on both the
 * manager's b and c.
 */
package unnamed;

public final class DeferredFragmentTask implements Runnable {
    public final int kind;
    public final androidx.fragment.app.h fragmentManager;
    public final androidx.fragment.app.c0 fragment;

    public DeferredFragmentTask(androidx.fragment.app.h fragmentManager, androidx.fragment.app.c0 fragment, int kind) {
        super();
        this.kind = kind;
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                this.fragmentManager.a(this.fragment);
                return;
            default:
                androidx.fragment.app.h manager = this.fragmentManager;
                manager.b.remove(this.fragment);
                manager.c.remove(this.fragment);
                return;
        }
    }
}
