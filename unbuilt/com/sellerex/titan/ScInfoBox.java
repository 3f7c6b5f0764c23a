package com.sellerex.titan;

import android.view.View;
import android.widget.LinearLayout;

import tlb.ClassRegistrar;

import unnamed.ActionRunnable;

public class ScInfoBox {
    public String message;
    public String title;
    public int type;
    public View.OnClickListener clickListener;
    public static int viewId;
    public LinearLayout layout;

    static {
        // Registered under id 23.
        ClassRegistrar.register(ScInfoBox.class, 23);
    }

    public static ScInfoBox make(String title, int type, String message, View.OnClickListener clickListener) {
        ScInfoBox box = new ScInfoBox();
        // An id is generated only while viewId is -1; any other value is shared by every box made
        // later.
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

    /**
     * Posted to the UI thread, so this may be called from any thread.
     */
    public void dismiss() {
        ActionRunnable dismissTask = new ActionRunnable(this, 17);
        GameApp.getInstance().runOnUiThread(dismissTask);
    }

    /**
     * Posted to the UI thread with the activity captured now.
     */
    public void show() {
        GameApp activity = GameApp.getInstance();
        activity.runOnUiThread(new InfoBoxShowTask(this, activity));
    }
}
