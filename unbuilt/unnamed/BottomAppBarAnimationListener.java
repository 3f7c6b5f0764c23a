/*
 * Animator listener that finishes a BottomAppBar menu change once its animation ends, unless the
 * animation was cancelled first. It records cancellation in a flag, and on end passes the stored
 * menu view, target mode and evacuating flag to the bar's K method.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
   /**
    * Set by onAnimationCancel; Android still calls onAnimationEnd after a cancel, so this flag is
    * what suppresses the follow-up call.
    */
   public boolean cancelled;
   public final BottomAppBar bottomAppBar;
   public final ActionMenuView menuView;
   public final int targetMode;
   public final boolean evacuating;

   public BottomAppBarAnimationListener(BottomAppBar bar, ActionMenuView view, int mode, boolean evacuating) {
      super();
      this.bottomAppBar = bar;
      this.menuView = view;
      this.targetMode = mode;
      this.evacuating = evacuating;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      this.cancelled = true;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      if (!this.cancelled) {
         this.bottomAppBar.K(this.menuView, this.targetMode, this.evacuating, false);
      }
   }
}
