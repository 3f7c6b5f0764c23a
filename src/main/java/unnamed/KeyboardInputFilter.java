package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * The extra filter VirtualKeyboardHandler adds for keyboard type 0. Its rule is lost; it keeps
 * every input as typed (returning null keeps the source).
 */
public final class KeyboardInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return null;
    }
}
