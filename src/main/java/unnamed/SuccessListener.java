package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * For callers that must supply a listener but ignore success.
 */
public final class SuccessListener implements OnSuccessListener {
    // Nothing to do with the result.
    @Override
    public final void onSuccess(Object result) {
    }
}
