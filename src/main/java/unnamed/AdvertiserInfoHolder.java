package unnamed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * The advertising ID and the limit-ad-tracking flag, read from Play services. Until load succeeds
 * the ID is empty and tracking counts as limited.
 */
public final class AdvertiserInfoHolder {
    public static volatile AdvertiserInfoHolder instance;

    public final Context context;
    public volatile String advertisingId = "";
    public volatile boolean limitAdTracking = true;
    public volatile boolean loaded;

    public AdvertiserInfoHolder(Context context) {
        this.context = context;
    }

    /** Blocks; call off the main thread. A failure (no Play services) is logged. */
    public void load() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            String id = info.getId();
            advertisingId = id != null ? id : "";
            limitAdTracking = info.isLimitAdTrackingEnabled();
            loaded = true;
        } catch (Exception e) {
            SentryLogcatAdapter.w("AdvertiserInfoHolder", "advertising ID unavailable", e);
        }
    }
}
