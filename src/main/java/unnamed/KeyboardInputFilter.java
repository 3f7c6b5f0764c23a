package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * The extra filter VirtualKeyboardHandler adds for keyboard type 0, whose IME options ask for an
 * ASCII keyboard (IME_FLAG_FORCE_ASCII): an edit bringing any non-ASCII character is replaced by
 * nothing; other input is kept as typed (null keeps the source).
 */
public final class KeyboardInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (source.charAt(i) > 0x7F) {
                return "";
            }
        }
        return null;
    }
}
