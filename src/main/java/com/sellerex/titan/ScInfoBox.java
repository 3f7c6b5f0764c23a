/*
 * Holds an info box's title, message, type and click handler, and posts showing and removing it to
 * the running GameApp's UI thread. make() only fills in the data; show() hands the box to
 * InfoBoxShowTask, and dismiss() takes layout out of its container, and the container too if that
 * leaves it empty.
 */
package com.sellerex.titan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import tlb.ClassRegistrar;

public class ScInfoBox {
    public String message;
    public String title;
    public int type;
    public View.OnClickListener clickListener;
    /**
     * One view id is shared by all boxes; it is generated on the first make() and kept from then
     * on.
     */
    public static int viewId = -1;
    public LinearLayout layout;

    static {
        ClassRegistrar.register(ScInfoBox.class, 23);
    }

    /**
     * layout starts out null, and dismiss() calls getParent on it, so it must be set before the
     * dismiss task runs.
     */
    public static ScInfoBox make(String title, int type, String message, View.OnClickListener clickListener) {
        ScInfoBox box = new ScInfoBox();
        if (viewId == -1) {
            viewId = View.generateViewId();
        }
        box.layout = null;
        box.title = title;
        box.message = message;
        box.type = type;
        box.clickListener = clickListener;
        return box;
    }

    public void dismiss() {
        Runnable dismissTask = () -> {
            // A box with no parent is left as is. If removing it empties the container, the
            // container is also removed from its own parent.
            CoordinatorLayout container = (CoordinatorLayout) layout.getParent();
            if (container != null) {
                container.removeView(layout);
                if (container.getChildCount() == 0) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }
            }
        };
        // View changes have to happen on the UI thread, so the removal is posted instead of run on
        // the caller's thread.
        GameApp.getInstance().runOnUiThread(dismissTask);
    }

    public void show() {
        GameApp activity = GameApp.getInstance();
        activity.runOnUiThread(new InfoBoxShowTask(this, activity));
    }
}
