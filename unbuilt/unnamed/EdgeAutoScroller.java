/*
 * Touch listener that auto-scrolls a ScrollableListView while a touch stays near its edges. Each
 * down or move event turns the touch position into a speed on each axis and stores both speeds in
 * the ScrollRamp. If the list can still scroll that way, it starts the DispatchRunnable. Up and
 * cancel events call advance so the ramp winds down. onTouch always returns false, so the view
 * still handles every event itself.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

public final class EdgeAutoScroller implements View.OnTouchListener {
	public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
	/**
	 * Cleared on each down event, so only the first activation in a gesture waits for
	 * activationDelay.
	 */
	public boolean alreadyDelayed;
	/**
	 * Set when scrolling is activated; while it is true, advance only clears animating instead of
	 * starting the ramp-down.
	 */
	public boolean needsReset;
	public boolean needsCancel;
	public DispatchRunnable scrollRunnable;
	public boolean animating;
	public boolean enabled;
	public final ScrollRamp scroller;
	public final AccelerateInterpolator edgeInterpolator;
	public final float[] relativeEdges;
	public final float[] maximumEdges;
	public final float[] relativeVelocity;
	public final float[] minimumVelocity;
	public final float[] maximumVelocity;
	public final ScrollableListView target;
	public final int edgeType;
	public final int activationDelay;
	public final ScrollableListView listView;

	public EdgeAutoScroller(ScrollableListView listView) {
		ScrollRamp ramp = new ScrollRamp();
		ramp.startTime = Long.MIN_VALUE;
		ramp.stopTime = -1L;
		ramp.deltaTime = 0L;
		this.scroller = ramp;
		this.edgeInterpolator = new AccelerateInterpolator();
		this.relativeEdges = new float[]{0.0f, 0.0f};
		this.maximumEdges = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
		this.relativeVelocity = new float[]{0.0f, 0.0f};
		this.minimumVelocity = new float[]{0.0f, 0.0f};
		this.maximumVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
		this.target = listView;
		float density = Resources.getSystem().getDisplayMetrics().density;
		// Speeds are in pixels per millisecond: 1575 dp/s is rounded to pixels and divided by
		// 1000. At density 2 that is 3150 px/s, or 3.15 px/ms, and the 315 dp/s minimum becomes
		// 0.63 px/ms.
		int i = (int) ((1575.0f * density) + 0.5f);
		float f = i / 1000.0f;
		this.maximumVelocity[0] = f;
		this.maximumVelocity[1] = f;
		int i2 = (int) ((density * 315.0f) + 0.5f);
		float f2 = i2 / 1000.0f;
		this.minimumVelocity[0] = f2;
		this.minimumVelocity[1] = f2;
		this.edgeType = 1;
		this.maximumEdges[0] = Float.MAX_VALUE;
		this.maximumEdges[1] = Float.MAX_VALUE;
		// The edge zone is 20% of the view on each axis, with no cap. The base speed is 0.001 of
		// the target's size per ms, so a 1000 px list gives 1 px/ms before clamping.
		this.relativeEdges[0] = 0.2f;
		this.relativeEdges[1] = 0.2f;
		this.relativeVelocity[0] = 0.001f;
		this.relativeVelocity[1] = 0.001f;
		this.activationDelay = TAP_TIMEOUT;
		this.scroller.rampUpDuration = 500;
		this.scroller.rampDownDuration = 500;
		this.listView = listView;
	}

	public static float clamp(float f, float f2, float f3) {
		return (f > f3 ? f3 : f < f2 ? f2 : f);
	}

	// Speed along one axis (0 = horizontal, 1 = vertical) for a touch at the given position.
	public final float computeSpeed(float position, float viewSize, float targetSize, int axis) {
		// Example: viewSize 1000 gives an edge of 200. At position 50 the leading scale is 1 -
		// 50/200 = 0.75 and the trailing scale is 0, so the value is -0.75. The interpolator
		// squares it to 0.5625, and with targetSize 1000 that gives 0.5625 px/ms. This is raised
		// to the 0.63 minimum at density 2, so the result is -0.63 (toward the start).
		float edgeSize = clamp(this.relativeEdges[axis] * viewSize, 0.0f, this.maximumEdges[axis]);
		float leadingScale = computeEdgeScale(position, edgeSize);
		float edgeValue = computeEdgeScale(viewSize - position, edgeSize) - leadingScale;
		AccelerateInterpolator interpolator = this.edgeInterpolator;
		float value;
		if (edgeValue < 0.0f) {
			value = clamp(-interpolator.getInterpolation(-edgeValue), -1.0f, 1.0f);
		} else if (!(edgeValue > 0.0f)) {
			value = 0.0f;
		} else {
			value = clamp(interpolator.getInterpolation(edgeValue), -1.0f, 1.0f);
		}
		if (value == 0.0f) {
			return 0.0f;
		}
		float minVelocity = this.minimumVelocity[axis];
		float maxVelocity = this.maximumVelocity[axis];
		float targetVelocity = this.relativeVelocity[axis] * targetSize;
		if (value > 0.0f) {
			return clamp(value * targetVelocity, minVelocity, maxVelocity);
		}
		return -clamp(-value * targetVelocity, minVelocity, maxVelocity);
	}

	/**
	 * For edge types 0 and 1, the scale falls linearly from 1 at the border to 0 at the edge
	 * distance. A position outside the view scores 1 only for type 1 while animating. Type 2 grows
	 * only outside the view, and any other type returns 0. A zero edge size returns 0 before any
	 * division.
	 */
	public final float computeEdgeScale(float f, float f2) {
		if (f2 == 0.0f) {
			return 0.0f;
		}
		int iE = this.edgeType;
		if (iE == 0 || iE == 1) {
			if (f < f2) {
				if (f >= 0.0f) {
					return 1.0f - (f / f2);
				} else if (this.animating && iE == 1) {
					return 1.0f;
				}
			}
		} else {
			if (iE != 2) {
				return 0.0f;
			}
			if (f < 0.0f) {
				return f / (-f2);
			}
		}
		return 0.0f;
	}

	public final void advance() {
		if (this.needsReset) {
			this.animating = false;
			return;
		}
		long now = AnimationUtils.currentAnimationTimeMillis();
		ScrollRamp ramp = this.scroller;
		// Time since the ramp started is clamped to 0..rampDownDuration; for example, 700 ms
		// elapsed with a 500 ms ramp-down counts as 500.
		int elapsed = (int) (now - ramp.startTime);
		int rampDown = ramp.rampDownDuration;
		int i = 0;
		if (elapsed > rampDown) {
			i = rampDown;
		} else if (elapsed >= 0) {
			i = elapsed;
		}
		ramp.effectiveRampDown = i;
		// The ramp's current value is stored so the ramp-down starts from where the speed is now.
		ramp.stopValue = ramp.getValueAt(now);
		ramp.stopTime = now;
	}

	public final boolean canScrollFurther() {
		ScrollRamp ramp = this.scroller;
		float velocityY = ramp.targetVelocityY;
		// Only the vertical direction is checked. A zero velocity gives 0/0 = NaN, which casts to
		// 0 and returns false.
		float direction = velocityY / Math.abs(velocityY);
		float velocityX = ramp.targetVelocityX;
		Math.abs(velocityX);
		int i = (int) direction;
		if (i == 0) {
			return false;
		}
		ScrollableListView list = this.listView;
		int count = list.getCount();
		if (count == 0) {
			return false;
		}
		int childCount = list.getChildCount();
		int firstVisiblePosition = list.getFirstVisiblePosition();
		if (i > 0) {
			// Scrolling down is possible while items remain past the last visible one or the last
			// child extends below the list. Scrolling up is refused only when position 0 is
			// showing with its top at or below the list's top.
			return firstVisiblePosition + childCount < count
					|| list.getChildAt(childCount - 1).getBottom() > list.getHeight();
		} else if (i >= 0 || (firstVisiblePosition <= 0 && list.getChildAt(0).getTop() >= 0)) {
			return false;
		}
		return true;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		if (this.enabled) {
			// Masked actions 0 to 3 are down, up, move and cancel. A down event resets the gesture
			// flags and then computes speeds just as a move does.
			int actionMasked = motionEvent.getActionMasked();
			if (actionMasked != 0) {
				if (actionMasked == 1) {
					advance();
					return false;
				}
				if (actionMasked != 2) {
					if (actionMasked != 3) {
						return false;
					}
					advance();
					return false;
				}
			} else {
				this.needsCancel = true;
				this.alreadyDelayed = false;
			}
			float x = motionEvent.getX();
			float width = view.getWidth();
			View targetView = this.target;
			float speedX = computeSpeed(x, width, targetView.getWidth(), 0);
			float speedY = computeSpeed(motionEvent.getY(), view.getHeight(), targetView.getHeight(), 1);
			ScrollRamp ramp = this.scroller;
			ramp.targetVelocityX = speedX;
			ramp.targetVelocityY = speedY;
			// Starts only when not already animating and the list can scroll further. The first
			// activation in a gesture is posted on the target after activationDelay (the tap
			// timeout); later ones run at once.
			if (!this.animating && canScrollFurther()) {
				if (this.scrollRunnable == null) {
					this.scrollRunnable = new DispatchRunnable(this, 1);
				}
				this.animating = true;
				this.needsReset = true;
				int delay;
				if (!this.alreadyDelayed && (delay = this.activationDelay) > 0) {
					DispatchRunnable runnable = this.scrollRunnable;
					WeakHashMap weakHashMap = ViewSupport.viewMap;
					targetView.postOnAnimationDelayed(runnable, delay);
				} else {
					this.scrollRunnable.run();
				}
				this.alreadyDelayed = true;
			}
		}
		return false;
	}
}
