/*
 * Runs one of several unrelated jobs chosen by kind. Kind 0 and any unlisted kind press OK on the
 * virtual keyboard, and 1 loads EmojiCompat inside a trace section. Kind 3 runs Helpshift start-up
 * work: app-launch events, failed analytics events, a migration-failure task, then either a
 * push-token request or the conversation poller. Kind 4 stops the poller and 5 verifies the
 * install. The static measurementFlusher is a shared kind-2 instance.
 */
package com.sellerex.titan;

import android.content.SharedPreferences;
import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

import com.google.android.gms.internal.measurement.zzkl;
import com.google.firebase.messaging.GmsRpc;
import com.google.firebase.messaging.Store;
import com.helpshift.Helpshift$1;
import com.helpshift.Helpshift$16;
import com.helpshift.analytics.HSAnalyticsEventDM;
import com.helpshift.analytics.HSAnalyticsEventDM$1;
import com.helpshift.core.HSContext;
import com.helpshift.migrator.MigrationFailureLogProvider;
import com.helpshift.user.UserManager;
import com.helpshift.util.Utils;

import io.sentry.SentryExecutorService;
import io.sentry.SentryUUID;
import io.sentry.SentryValues;
import io.sentry.android.core.ContextUtils;

import org.json.JSONArray;

import swvaotbb.aO;

public final class TitanEditTextTaskRunnable implements Runnable {
    public final int kind;

    public TitanEditTextTaskRunnable(int kind) {
        this.kind = kind;
    }

    public final void run() {
        switch (kind) {
            case 0:
                VirtualKeyboardHandler.inputOkPressed();
                return;

            case 1:
                try
                {
                    Trace.beginSection(aO.a(806));
                    // Checks the static instance directly, so load is tried only once EmojiCompat
                    // has been set up.
                    boolean isInitialized = EmojiCompat.sInstance != null;
                    if (isInitialized) {
                        EmojiCompat.get().load();
                    }
                }
                finally {
                    // endSection runs in finally, so begin and end stay paired even if load
                    // throws.
                    Trace.endSection();
                }
                return;

            case 2:
                zzkl.zzc();
                return;

            case 3:
                HSContext hsContext = HSContext.instance;

                HSAnalyticsEventDM eventDM = hsContext.analyticsEventDM;
                // Locks the event store so that reading the last launch time, recording this
                // launch and consuming stored events happen as one step.
                synchronized(eventDM) {
                    long lastStoredLaunchTime = ((Store)((PersistentStorage)eventDM.persistentStorage).this$0).getLong(aO.a(803));
                    long timeNow = System.currentTimeMillis();
                    eventDM.addAppLaunchEventToStorage(timeNow);
                    // This is 86,400,000 ms; the int product fits well under the int limit before
                    // it is widened to long.
                    long oneDayInMillis = 24 * 3600 * 1000;
                    // Stored events are sent only when more than a day has passed and the day
                    // number has changed. For example, a last launch at 86,400,000 (day 1) and now
                    // at 172,800,001 (day 2) submits them.
                    if (timeNow > (lastStoredLaunchTime+oneDayInMillis)) {
                        long lastStoredDayId = lastStoredLaunchTime / oneDayInMillis;
                        // Taken from a fresh clock read rather than timeNow; both are whole days
                        // counted from the epoch.
                        long currentDayId = System.currentTimeMillis() / oneDayInMillis;
                        if (lastStoredDayId != currentDayId) {
                            JSONArray storedAppLaunchEventsJson = eventDM.consumeStoredAppLaunchEventsJson();
                            // An empty batch is never submitted.
                            if (storedAppLaunchEventsJson.length() != 0) {
                                ((SentryValues)((SentryExecutorService)eventDM.hsServices).executorService).submit(new HSAnalyticsEventDM$1(eventDM,storedAppLaunchEventsJson,timeNow));
                            }
                        }
                    }

                }

                HSAnalyticsEventDM eventDM2 = hsContext.analyticsEventDM;
                // Failed events, if any, go to the executor whether or not the daily check passed.
                JSONArray analyticsEventsJsonArray = ((PersistentStorage)eventDM2.persistentStorage).getFailedAnalyticsEvents();
                if (analyticsEventsJsonArray.length() != 0) {
                    ((SentryValues)((SentryExecutorService)eventDM2.hsServices).executorService).submit(new Helpshift$16(21, eventDM2,analyticsEventsJsonArray, false));
                }

                MigrationFailureLogProvider migrationFailureLogProvider = new MigrationFailureLogProvider(hsContext.context, hsContext.httpTransport, hsContext.persistentStorage, hsContext.device, hsContext.hsThreadingService);

                SharedPreferences migrationPreferences = migrationFailureLogProvider.preferences;
                int savedValue = migrationPreferences.getInt(aO.a(804), 0);
                // For example, a saved value of 2 with the flag unset queues the task. A missing
                // key reads as 0 and never does.
                if (savedValue != 1 && savedValue != 0 && !migrationPreferences.getBoolean(aO.a(805), false)) {
                    ((SentryValues)migrationFailureLogProvider.hsThreadingService.executorService).submit(new Helpshift$1(migrationFailureLogProvider, 3));
                }

                UserManager userManager = hsContext.userManager;

                PersistentStorage persistentStorage = (PersistentStorage)userManager.persistentStorage;
                // The push-token request goes out only when the token is unsynced, polling is
                // allowed and a non-empty token is stored. Otherwise the poller starts, so only
                // one of the two happens in a pass.
                if (!userManager.isPushTokenSynced() && userManager.shouldPoll()
                        && !Utils.isEmpty(persistentStorage.getCurrentPushToken())) {
                    GmsRpc pushTokenManager = (GmsRpc)userManager.pushTokenManager;
                    String currentPushToken = persistentStorage.getCurrentPushToken();
                    String activeUserDataForNetworkCall = userManager.getActiveUserDataForNetworkCall();
                    PersistentStorage newStorage = new PersistentStorage(userManager);
                    pushTokenManager.pushTokenRequest(currentPushToken, activeUserDataForNetworkCall, false, newStorage);
                } else {
                    hsContext.conversationPoller.startPoller();
                }
                return;

            case 4:
                HSContext.instance.conversationPoller.stopPoller();
                return;

            case 5:
                try {
                    // Nothing is scheduled unless verifyInstall returns true. Any exception from
                    // verifying or scheduling is logged as an error and swallowed.
                    boolean verificationStatus = HSContext.verifyInstall();
                    if (verificationStatus) {
                        String message1 = aO.a(799);
                        String message2 = aO.a(800);
                        SentryUUID.d(message1, message2, null);

                        final HSContext hsc = HSContext.instance;
                        hsc.hsThreadingService.runSerial(new Helpshift$1(hsc, 2));
                    }
                } catch (Exception e) {
                    ContextUtils.e(aO.a(801), aO.a(802), e);
                }
                return;

            // Unlisted kinds behave exactly like kind 0.
            default:
                VirtualKeyboardHandler.inputOkPressed();
                return;
        }
    }

    /**
     * A shared kind-2 instance, so callers need not create one each time.
     */
    public static final TitanEditTextTaskRunnable measurementFlusher = new TitanEditTextTaskRunnable(2);
}
