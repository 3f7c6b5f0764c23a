/*
 * A RelativeLayout that sees key events before the input method does. When Back is released, it
 * queues a DismissKeyboardTask on the UI thread if a keyboard dialog exists, and it clears
 * VirtualKeyboardHandler.visible. It then passes the event on unchanged.
 */
package com.sellerex.titan;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import unnamed.DismissKeyboardTask;

// used to tell keyboarddialog when back key is pressed

public final class KeyboardLayout extends RelativeLayout {
    public KeyboardLayout(Context context) {
        super(context);
    }

    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only the release is acted on, so one press of Back dismisses once rather than on both
        // down and up.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            if(VirtualKeyboardHandler.dialog != null)
                GameApp.getInstance().runOnUiThread(new DismissKeyboardTask(true, false));
            // Cleared even when there is no dialog, so TitanEditText will not reopen the keyboard
            // when window focus returns.
            VirtualKeyboardHandler.visible = false;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
