/*
 * Interface giving its users a Context plus an ApiClient, SecureStore, MeasurementLogger and
 * SessionTracker.
 */
package unnamed;

import android.content.Context;

public interface AppServices {
    Context getContext();

    ApiClient getApiClient();

    SecureStore getSecureStore();

    MeasurementLogger getSettings();

    SessionTracker getRepository();
}
