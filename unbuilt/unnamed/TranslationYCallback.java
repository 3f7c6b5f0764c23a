/*
 * Keeps a view visually in place while window insets animate. It records the view's screen Y
 * before layout changes, offsets the view by the jump at start, eases that offset during progress,
 * and clears it at the end. onPrepare must run before onStart, because onStart reads initialY.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class TranslationYCallback extends AnimationCallback {
    public final View view;
    /**
     * Reused for each getLocationOnScreen call; index 1 holds the Y position.
     */
    public final int[] screenLocation = new int[2];
    public int initialY;
    public int currentOffset;

    public TranslationYCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override // unnamed.AnimationCallback
    public final void onEnd(AnimationInfo animationInfo) {
        this.view.setTranslationY(0.0f);
    }

    @Override // unnamed.AnimationCallback
    public final void onPrepare(AnimationInfo animationInfo) {
        int[] iArr = this.screenLocation;
        this.view.getLocationOnScreen(iArr);
        this.initialY = iArr[1];
    }

    @Override // unnamed.AnimationCallback
    public final InsetsCompat onProgress(InsetsCompat insetsCompat, List list) {
        View view = this.view;
        for (AnimationInfo animationInfo : (List<AnimationInfo>) list) {
            // only animations that include the IME inset type move the view
            if ((animationInfo.target.c() & 8) != 0) {
                view.setTranslationY(MathUtils.interpolate(this.currentOffset, animationInfo.target.b(), 0));
                return insetsCompat;
            }
        }
        return insetsCompat;
    }

    @Override // unnamed.AnimationCallback
    public final BoundsCompat onStart(AnimationInfo animationInfo, BoundsCompat boundsCompat) {
        int[] iArr = this.screenLocation;
        View view = this.view;
        view.getLocationOnScreen(iArr);
        // For example, a Y of 1200 before and 900 now gives an offset of 300, so the view is drawn
        // 300 pixels lower, back at its old place.
        this.currentOffset = this.initialY - iArr[1];
        view.setTranslationY((float) this.currentOffset);
        return boundsCompat;
    }
}
