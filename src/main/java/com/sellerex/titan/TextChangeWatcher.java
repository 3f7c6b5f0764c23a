/*
 * Reports user edits of its owning TitanEditText. The text is copied before each change and
 * compared after it. A real difference is posted through GameApp.runOnView to
 * VirtualKeyboardHandler.inputTextChanged, but only when the owner's setTextCalledFromCpp flag is
 * false, so text pushed in from native code is not echoed back.
 */
package com.sellerex.titan;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {
    public String beforeChange;
    public final TitanEditText owner;

    public TextChangeWatcher(TitanEditText owner) {
        this.owner = owner;
        beforeChange = "";
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeChange = s.toString();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        TitanEditText editText = owner;
        String afterChange = s.toString();
        // Comparing whole strings drops edits that end with identical text, such as replacing "a"
        // with "a".
        if (!afterChange.equals(beforeChange)) {
            // Texts are different
            // If setText is called from c++, no need to update text to avoid possibly double text update
            if(!editText.setTextCalledFromCpp) {
                // afterChange is effectively final, so the lambda keeps the text as it was at this
                // moment, even if later edits arrive before it runs.
                Runnable textChangedRunnable = () -> VirtualKeyboardHandler.inputTextChanged(afterChange);
                GameApp.getInstance().runOnView(textChangedRunnable);
            }
        }
    }
}
