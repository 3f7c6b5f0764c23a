/*
 * Manages the show animation of an extended floating action button. The running animator is kept
 * in a shared tracker, and a new start cancels the previous one. While showing, the button is made
 * visible and its m0 set to 2; a reset clears the tracker and sets m0 back to 0.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.google.android.material.R$animator;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Show animation of the extended floating action button.
 */
public final class ExtendedFabShowAnimator extends FabMotionStrategy {

	public final ExtendedFloatingActionButton button;

	public ExtendedFabShowAnimator(ExtendedFloatingActionButton button, AnimatorTracker tracker) {
		super(button, tracker);
		this.button = button;
	}

	@Override
	public final int getMotionSpecResId() {
		return R$animator.mtrl_extended_fab_show_motion_spec;
	}

	@Override
	public final void onAnimationReset() {
		this.animatorTracker.currentAnimator = null;
		this.button.m0 = 0;
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		AnimatorTracker tracker = this.animatorTracker;
		Animator currentAnimator = (Animator) tracker.currentAnimator;
		// Cancelling the previous animator before storing the new one leaves at most one tracked
		// animator per tracker.
		if (currentAnimator != null) {
			currentAnimator.cancel();
		}
		tracker.currentAnimator = animator;
		ExtendedFloatingActionButton fab = this.button;
		// 0 is View.VISIBLE.
		fab.setVisibility(0);
		fab.m0 = 2;
	}

	@Override
	public final void resetVisibility() {
		View x = this.button;
		x.setVisibility(0);
		x.setAlpha(1f);
		x.setScaleY(1f);
		x.setScaleX(1f);
	}

	@Override
	public final boolean shouldStartShow() {
		int i = ExtendedFloatingActionButton.B0;
		ExtendedFloatingActionButton x = this.button;
		int visibility = x.getVisibility();
		int animState = x.m0;
		// An invisible button starts showing only when m0 is 2, and a visible one unless m0 is 1;
		// for example, visible with m0 0 gives true.
		return visibility != 0 ? animState == 2 : animState != 1;
	}
}
