/*
 * Forwards a consent decision to Firebase Analytics. The single granted flag sets ad storage, ad
 * personalization and ad user data all to the same status, GRANTED or DENIED. Every consent detail
 * is accepted.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.Pair;

public final class ConsentAnalyticsTracker extends ServiceDescriptor {
    @Override
    public final boolean updateConsent(boolean granted, Regulation regulation) {
        // Any exception raised while reaching Analytics is handed to reportFailure and returns
        // false. True only means setConsent returned without throwing.
        try {
            FirebaseAnalytics.ConsentStatus consentStatus = granted
                    ? FirebaseAnalytics.ConsentStatus.GRANTED
                    : FirebaseAnalytics.ConsentStatus.DENIED;
            AnalyticsKt.getAnalytics(Firebase.INSTANCE)
                    .setConsent(MapUtils.mapOf(new Pair[]{
                            new Pair(FirebaseAnalytics.ConsentType.AD_STORAGE, consentStatus),
                            new Pair(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, consentStatus),
                            new Pair(FirebaseAnalytics.ConsentType.AD_USER_DATA, consentStatus)}));
            return true;
        } catch (Exception e) {
            reportFailure(e);
            return false;
        }
    }

    @Override
    public final boolean accepts(ConsentDetail consentDetail) {
        return true;
    }

    public ConsentAnalyticsTracker(String str, EventLogger eventLogger) {
        super(str, eventLogger);
    }
}
