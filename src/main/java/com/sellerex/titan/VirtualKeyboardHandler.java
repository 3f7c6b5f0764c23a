/*
 * Static bridge between native code and the on-screen text dialog, KeyboardDialog. Native code
 * calls showKeyboard, hideKeyboard, setText and setMaxTextLength; the dialog work is queued on the
 * UI thread, and text or filters that arrive while no dialog is open wait in KeyboardDialog's
 * pending fields. The native methods carry text, selection, OK, Esc and size changes back the
 * other way. passwordMode and initialText keep the last request, so the no-argument showKeyboard
 * can reopen the dialog the same way.
 */
package com.sellerex.titan;

import android.text.InputFilter;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

import tlb.StringTable;

import unnamed.DismissKeyboardTask;
import unnamed.KeyboardInputFilter;
import unnamed.ShowKeyboardTask;

public class VirtualKeyboardHandler
{
    public static final KeyboardInputFilter emptyFilter = new KeyboardInputFilter();

    public static boolean passwordMode;
    public static String initialText;
    public static KeyboardDialog dialog;
    public static boolean visible;

    public static native String getFontPath(String fontName);
    public static native void inputKeyboardDismissed();
    public static native void inputTextChanged(String text);
    public static native void inputSelectionChanged(int start, int end);
    public static native void inputOkPressed();
    public static native void inputEscPressed();
    public static native void keyboardSizeChanged(float width, float height);

    public static float getKeyboardSize(int mode)
    {
        return KeyboardDialog.getKeyboardSize(mode);
    }
    
    public static void hideKeyboard()
    {
        if (dialog != null) {
            GameApp.getInstance().runOnUiThread(new DismissKeyboardTask(false, true));
        }
        // Cleared even when no dialog exists, so the flag always ends false after a hide.
        visible = false;
    }
    
    public static void setMaxTextLength(int maxLength, int keyboardType)
    {
        // The array is sized to exactly the filters used. Example: maxLength 20 and type 0 give
        // [LengthFilter(20), emptyFilter]; maxLength -1 and type 1 give an empty array, which
        // removes all filters.
        InputFilter[] filters = new InputFilter[(maxLength < 0 ? 0 : 1) + (keyboardType == 0 ? 1 : 0)];
        
        int filterIndex = 0;
        if (maxLength >= 0) {
            filters[(filterIndex++)] = new InputFilter.LengthFilter(maxLength);
        }
        if (keyboardType == 0) {
            filters[(filterIndex++)] = emptyFilter;
        }
        // One of two constant option sets, chosen only by whether keyboardType is 0.
        int imeOptions = keyboardType == 0 ? -1845493754 : 301989894;
        
        // Stored for a dialog opened later, and applied at once to the text field of a dialog that
        // is already open.
        KeyboardDialog.pendingFilters = filters;
        KeyboardDialog current = KeyboardDialog.current;
        if (current != null) {
            TextView editText = current.editText;
            if (editText != null) {
                editText.setFilters(filters);
            }
        }
        KeyboardDialog.setImeOptions(imeOptions);
    }
    
    public static void setText(byte[] bytes)
    {
        String str;
        try
        {
            str = new String(bytes, StringTable.get(8));
        }
        catch (UnsupportedEncodingException e)
        {
            // On a decoding failure the exception is reported and the dialog text is left
            // unchanged.
            GameApp.debuggerException(e);
            return;
        }
        if (KeyboardDialog.current != null)
        {
            if (GameApp.getInstance() != null) {
                GameApp.getInstance().runOnUiThread(() -> {
                    // Read again on the UI thread because the dialog may have closed since the
                    // check above.
                    KeyboardDialog current = KeyboardDialog.current;
                    if (current != null) {
                        // The flag is true only for the length of this setText call.
                        current.editText.setTextCalledFromCpp = true;
                        current.editText.setText(str);
                        current.editText.setTextCalledFromCpp = false;
                    }
                });
            }
        }
        else {
            // No dialog is open, so the text waits in pendingText for the next dialog.
            KeyboardDialog.pendingText = str;
        }
    }
    
    public static void showKeyboard(boolean password, String initial)
    {
        GameApp gameApp = GameApp.getInstance();
        // Saved so the no-argument showKeyboard can repeat this request.
        passwordMode = password;
        initialText = initial;
        gameApp.runOnUiThread(new ShowKeyboardTask(gameApp, password, initial));
    }

    public static void updateUIFlags()
    {
        // Copied to a local so the null check and the call use the same dialog.
        KeyboardDialog current = dialog;
        if (current != null) {
            current.updateUIFlags();
        }
    }
    
    public static void showKeyboard()
    {
        showKeyboard(passwordMode, initialText);
    }
}
