/*
 * Shows an ScInfoBox as a swipe-dismissable card at the bottom of the activity, fading it in and
 * then out. run finds or creates one transparent full-screen CoordinatorLayout host and inflates
 * the box layout once, reusing it on later runs. It then fills the title and button text and
 * attaches the layout with params that carry a SwipeDismissBehavior. A button click, a swipe, or
 * the end of the fade-out each call box.dismiss.
 */
package com.sellerex.titan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class InfoBoxShowTask implements Runnable {

    public final Activity activity;
    public final ScInfoBox infoBox;

    public InfoBoxShowTask(final ScInfoBox infoBox, final GameApp activity) {
        this.activity = activity;
        this.infoBox = infoBox;
    }

    @Override
    public final void run() {
        final ScInfoBox box = infoBox;

        final String message = box.message;
        final String title = box.title;

        final Activity activity = this.activity;
        CoordinatorLayout snackbarLayout;
        {
            // The host is found by the static ScInfoBox.viewId, so every box shares one container,
            // which is created only when the lookup fails.
            final int viewId = ScInfoBox.viewId;
            snackbarLayout = activity.findViewById(viewId);
            if (snackbarLayout == null) {
                CoordinatorLayout container = new CoordinatorLayout(activity.getBaseContext(), null);
                container.setId(ScInfoBox.viewId);
                container.setBackgroundColor(0);
                // -1 for both sides is MATCH_PARENT, so the host covers the whole content area,
                // and colour 0 keeps it transparent.
                activity.addContentView(container, new CoordinatorLayout.LayoutParams(-1, -1));
                snackbarLayout = container;
            }
        }

        if (box.layout == null) {
            int layoutId = R.layout.sc_info_box;
            box.layout = (LinearLayout) LayoutInflater.from(activity).inflate(layoutId, snackbarLayout, false);
        }
        // A new id is assigned on every run, even when the layout is reused.
        box.layout.setId(View.generateViewId());

        TextView text = box.layout.findViewById(R.id.infoBoxText);
        // The text view shows the title; GONE lets an empty title take no space.
        if (title.isEmpty()) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(title);
        }

        Button button = box.layout.findViewById(R.id.infoBoxButton);
        if (message.isEmpty()) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(message);
            // The box's own listener gets the click, then the box goes.
            button.setOnClickListener(v -> {
                box.clickListener.onClick(v);
                box.dismiss();
            });
        }

        // 8 dp converted to pixels for this screen, e.g. 16 px at density 2.0.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics());
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        // Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
        params.gravity = 81;
        params.setMargins(margin, margin, margin, margin);
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY);
        behavior.setStartAlphaSwipeDistance(0.6f);
        behavior.setEndAlphaSwipeDistance(0.6f);
        // A box swiped away is dismissed.
        behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                box.dismiss();
            }

            @Override
            public void onDragStateChanged(int state) {}
        });
        params.setBehavior(behavior);
        ObjectAnimator animator = ObjectAnimator.ofFloat(box.layout, View.ALPHA, 0.0f, 1.0f);
        animator.setDuration(300);
        // A layout that still has a parent is on screen from an earlier run, so it is neither
        // added nor animated a second time.
        if (((CoordinatorLayout) box.layout.getParent()) != null) {
            return;
        }
        // Alpha is zeroed before the add so the view never appears at full opacity ahead of the
        // fade-in.
        box.layout.setAlpha(0.0f);
        snackbarLayout.addView(box.layout, params);
        animator.start();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(box.layout, View.ALPHA, 1.0f, 0.0f);
        animator2.setDuration(300);
        // box.type is the delay in milliseconds before the fade-out, counted from the same moment
        // as the fade-in; e.g. 3000 gives a fade-in over 0 to 300 ms, full view until 3000 ms, and
        // a fade-out ending at 3300 ms.
        animator2.setStartDelay(box.type);
        animator2.start();
        // The box is removed once it has faded out.
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                box.dismiss();
            }
        });
    }
}
