/*
 * Implements several callback interfaces in one class, with kind choosing behaviour where it
 * matters. It supplies an edit-text preference summary, creates KeyAgreement or MessageDigest
 * instances by algorithm name, and logs profile-install results. onSuccess and onEvent do nothing.
 */
package unnamed;

import android.text.TextUtils;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.R$string;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyAgreement;

public class ProfileResultHandler implements SummaryProvider, ResultListener, ConsentService, ProfileEventListener {
    public static ProfileResultHandler instance;
    public final int kind;

    public ProfileResultHandler(int n) {
        super();
        this.kind = n;
    }

    /**
     * Fixes kind at 13; source is not stored.
     */
    public ProfileResultHandler(ConfigSource source) {
        super();
        this.kind = 13;
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        // TextUtils.isEmpty is true for null or empty text, and in that case the localized not_set
        // string is shown instead.
        return TextUtils.isEmpty(editTextPreference.getText()) ? editTextPreference.getContext().getString(R$string.not_set) : editTextPreference.getText();
    }

    @Override
    public void onSuccess(ConsentItem2 consentItem2) {

    }

    public void onEvent(PopupHost popupHost, int first, int second) {

    }

    @Override
    public Object createAlgorithmInstance(String algorithm, Provider provider) {
        try {
            // Kind 5 yields a KeyAgreement; any other kind yields a MessageDigest. A null provider
            // uses the platform's default provider lookup, while a non-null one is asked directly.
            switch (kind) {
                case 5: {
                    return provider == null ?
                            KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
                }
                default: {
                    return provider == null ?
                            MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
                }
            }
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            // The NoSuchAlgorithmException escapes unwrapped, so callers receive the checked
            // exception without declaring it.
            throw rethrowUnchecked(noSuchAlgorithmException);
        }
    }

    @Override
    public void logInstallResult(int resultCode, Object exception) {
        String msg = "";
        switch (resultCode) {
            case 1:
                msg = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                msg = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                msg = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                msg = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                msg = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                msg = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                msg = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                msg = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                break;
        }
        // Only the three failure codes 6, 7 and 8 are logged, at error level under the tag
        // ProfileInstaller, with exception cast to Throwable; for example, 7 logs
        // "RESULT_IO_EXCEPTION". Every other code, including 9 and unknown codes that leave msg
        // empty, is not logged.
        if ((resultCode == 6) || (resultCode == 7) ||
                (resultCode == 8)) {
            io.sentry.android.core.SentryLogcatAdapter.e("ProfileInstaller", msg, (Throwable) exception);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic casts are erased at run time, so this cast does no check and the original
        // exception is thrown as it is. The RuntimeException return type lets callers write throw
        // in front of the call.
        throw (T) thrown;
    }

}
