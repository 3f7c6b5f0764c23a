/*
 * Reacts to the soft keyboard's Done action by posting the shared TitanEditText.okRunnable to
 * GameApp's view. It returns false for Done and for every other action, so the TextView still
 * applies its own default handling.
 */
package com.sellerex.titan;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            GameApp.getInstance().runOnView(TitanEditText.okRunnable);
            return false;
        }
        return false;
    }
}
