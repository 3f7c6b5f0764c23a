/*
 * An EditText that keeps VirtualKeyboardHandler and GameApp in step with its state. When it
 * regains window focus, it reshows the keyboard if the keyboard was marked visible, and it has
 * GameApp reapply focus handling and UI flags. On each selection change it converts UTF-16 indices
 * into code-point counts and posts them in a SelectionChangedRunnable. TextChangeWatcher reads
 * setTextCalledFromCpp to suppress updates, and EditorActionListener posts okRunnable on Done.
 */
package com.sellerex.titan;

import android.content.Context;
import android.widget.EditText;

public final class TitanEditText extends EditText {
    public boolean setTextCalledFromCpp = false;

    public static final Runnable okRunnable = VirtualKeyboardHandler::inputOkPressed;

    public TitanEditText(Context context) {
        super(context);
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (hasWindowFocus) {
            // The keyboard comes back only if this field still has focus and the handler still
            // marks it visible. KeyboardLayout clears that mark when Back is released.
            if (this.hasFocus() && VirtualKeyboardHandler.visible){
                VirtualKeyboardHandler.showKeyboard();
            }

            GameApp instance = GameApp.getInstance();
            // With no GameApp instance, the focus and UI-flag updates are skipped.
            if(instance != null) {
                instance.handleFocusGained();
                VirtualKeyboardHandler.updateUIFlags();
            }
        }
    }

    @Override
    public void onSelectionChanged(int selectionStart, int selectionEnd) {
        super.onSelectionChanged(selectionStart, selectionEnd);

        GameApp instance = GameApp.getInstance();

        // Counts code points in the text before the start. A surrogate pair moves i by 2 but
        // correctedStart by only 1, so for "a😀b" with start 3 the prefix "a😀" gives correctedStart
        // 2.
        String text = getText().subSequence(0, selectionStart).toString();
        int correctedStart = 0;
        for (int i = 0, length = text.length(); i < length; correctedStart++) {
            i += Character.charCount(text.codePointAt(i));
        }

        int correctedEnd = 0;
        // A collapsed cursor reuses the start count; otherwise the prefix up to the end is counted
        // again from zero in the same way.
        if (selectionEnd == selectionStart) {
            correctedEnd = correctedStart;
        }  else {
            text = getText().subSequence(0, selectionEnd).toString();
            for (int i = 0, length = text.length(); i < length; correctedEnd++) {
                i += Character.charCount(text.codePointAt(i));
            }
        }

        Runnable selectionChangedRunnable = new SelectionChangedRunnable(correctedStart, correctedEnd);
        // Without a GameApp instance, the computed selection is dropped and never reported.
        if(instance != null) {
            instance.runOnView(selectionChangedRunnable);
        }
    }
}
