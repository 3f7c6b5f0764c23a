/*
 * Runnable that, when run, sets a ButtonBannerView's visibility from a flag stored at
 * construction.
 */
package unnamed;

import zendesk.ui.android.common.buttonbanner.ButtonBannerView;

public final class VisibilityRunnable implements Runnable {
    public final int visibility;
    public final ButtonBannerView view;

    public VisibilityRunnable(ButtonBannerView view, int visibility) {
        this.visibility = visibility;
        this.view = view;
    }

    @Override
    public final void run() {
        // Mode 0 shows the banner, any other mode hides it.
        switch (this.visibility) {
            case 0:
                int ignored = ButtonBannerView.q0;
                // 0 is View.VISIBLE, which shows the banner and makes it take part in layout
                // again.
                this.view.setVisibility(0);
                return;
            default:
                int ignored2 = ButtonBannerView.q0;
                // 8 is View.GONE, which also removes the banner's space from layout rather than
                // only hiding it.
                this.view.setVisibility(8);
                return;
        }
    }
}
