/*
 * Exercises the game's service wrappers for app updates, error reporting, the support SDK, tamper
 * observations and sign-in, each against a half-created game from GameAppTest.create. Three
 * Robolectric shadows stand in for what the wrappers call: ShadowGame and ShadowSignIn record the
 * static native callbacks into static lists, and ShadowUpdates returns whatever manager a test
 * stores in its static field. Because those lists, the Sentry hub and the HelpshiftTitan settings
 * are static and outlive a test, the tests clear, close or reset them around their checks.
 */
package com.sellerex.titan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.helpshift.Helpshift;

import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import tlb.StringTable;

import unnamed.EventLevel;

/**
 * instrumentedPackages makes Robolectric instrument the Play Core app-update package so that
 * ShadowUpdates can replace its factory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameServicesTest.ShadowGame.class, GameServicesTest.ShadowSignIn.class, GameServicesTest.ShadowUpdates.class},
        instrumentedPackages = "com.google.android.play.core.appupdate")
public class GameServicesTest {
    /** Records what the game's native side is told about tamper observations. */
    @Implements(GameApp.class)
    public static class ShadowGame extends ShadowActivity {
        static final List<Integer> observations = new ArrayList<>();

        @Implementation
        protected static void handleObservation(int observation) {
            // Records the observation instead of passing it to native code, so the test can
            // compare the exact sequence.
            observations.add(observation);
        }
    }

    /** Records which sign-in callback the game's native side gets. */
    @Implements(GoogleServiceClient.class)
    public static class ShadowSignIn {
        static final List<String> callbacks = new ArrayList<>();

        @Implementation
        protected static void onSignInCanceled() {
            callbacks.add("canceled");
        }

        @Implementation
        protected static void onSignInFailed() {
            callbacks.add("failed");
        }
    }

    /** Hands AppUpdater the library's fake manager. */
    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowUpdates {
        static AppUpdateManager manager;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            // The context is ignored; AppUpdater gets the manager the test stored, or null if none
            // was set.
            return manager;
        }
    }

    private static GameApp game() {
        return GameAppTest.create(com.sellerex.brawlstars.GameApp.class);
    }

    @Test
    public void aDownloadedUpdateIsCompletedByTheCheck() {
        GameApp game = game();
        // The fake keeps all update state in memory and is scripted step by step below.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(game);
        ShadowUpdates.manager = fake;
        // An earlier session started the flexible flow; the player accepted and the download finished.
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // The steps run in the order a real flexible update goes: start the flow, accept, start
        // the download, finish it, leaving the update downloaded but not installed.
        fake.startUpdateFlowForResult(fake.getAppUpdateInfo().getResult(), AppUpdateType.FLEXIBLE, game, 18481);
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();

        AppUpdater.checkUpdate(game);
        // Idling the main looper lets the check's pending listeners run, so the downloaded update
        // gets completed, which the fake shows as its install splash.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void anEventGoesOutWithItsAttachments() {
        List<SentryEvent> events = new ArrayList<>();
        List<String> attachments = new ArrayList<>();
        // The beforeSend hook copies each event and its attachment file names, then returns null
        // so nothing leaves the process.
        Sentry.init(options -> {
            options.setDsn("https://key@sentry.invalid/1");
            options.setBeforeSend((event, hint) -> {
                events.add(event);
                hint.getAttachments().forEach(a -> attachments.add(a.getFilename()));
                return null;
            });
        });
        try {
            SentryTitan.addEvent("lost", EventLevel.ERROR, new IllegalStateException("x"),
                    new SentryTitan.EventAttachment[]{new SentryTitan.EventBytesAttachment("log.txt", new byte[]{1})}, "group");
            SentryTitan.captureWarning("late");
        } finally {
            // Closing in finally keeps this hook from staying installed for later tests, even when
            // an addEvent call throws.
            Sentry.close();
        }
        assertEquals(2, events.size());
        assertEquals(SentryLevel.ERROR, events.get(0).getLevel());
        assertEquals("lost", events.get(0).getMessage().getMessage());
        // The last addEvent argument becomes the event's only fingerprint.
        assertEquals(List.of("group"), events.get(0).getFingerprints());
        assertEquals(List.of("log.txt"), attachments);
        // A warning's fingerprint is its whole formatted text.
        assertEquals(SentryLevel.WARNING, events.get(1).getLevel());
        // StringTable entry 207 is the text captureWarning puts before the given message.
        assertEquals(List.of(StringTable.get(207) + "late"), events.get(1).getFingerprints());
    }

    @Test
    public void theSupportSdkIsStartedAndTold() {
        // Only the side effects of creating the game are needed here; the returned activity is not
        // used.
        game();
        HelpshiftTitan.start("key", "domain", "platform", 1);
        assertTrue(Helpshift.isInstalled());
        assertEquals("platform", Helpshift.platformId);
        assertEquals("domain", Helpshift.domain);
        // The last start argument arrives in the install config under screenOrientation.
        assertEquals(1, Helpshift.installConfig.get("screenOrientation"));

        HelpshiftTitan.login("id", "mail", "name", "auth");
        // login passes its four arguments on under these four keys.
        assertEquals(Map.of("userId", "id", "userEmail", "mail", "userName", "name", "userAuthToken", "auth"), Helpshift.userData);
        HelpshiftTitan.setPushNotificationToken("push");
        HelpshiftTitan.setSDKLanguage("fi");
        assertEquals("push", Helpshift.pushToken);
        assertEquals("fi", Helpshift.language);

        HelpshiftTitan.notificationCount = 5;
        HelpshiftTitan.requestNotificationCount();
        // After the request the getter reports 0, not the 5 stored just before it.
        assertEquals(0, HelpshiftTitan.getNotificationCount());
    }

    @Test
    public void theSupportConfigLetsInternalFieldsWinAndMapsTheContactMode() {
        // Both setters target the same section and key so the built config shows which one wins.
        HelpshiftTitan.setCustomIssueField("level", "field", "1");
        HelpshiftTitan.setInternalCustomIssueField("level", "field", "2");
        HelpshiftTitan.setContactUsMode(0);
        try {
            HashMap config = HelpshiftTitan.buildConfig();
            // The value is reached through the custom-fields section (key 536), then the level
            // entry, then its value entry (key 547); the internal "2" has replaced "1".
            assertEquals("2", ((Map) ((Map) config.get(StringTable.get(536))).get("level")).get(StringTable.get(547)));
            // Contact mode 0 is written as StringTable entry 542 under key 538.
            assertEquals(StringTable.get(542), config.get(StringTable.get(538)));
            HelpshiftTitan.setContactUsMode(4);
            // Mode 4 leaves the contact key out of the config altogether.
            assertFalse(HelpshiftTitan.buildConfig().containsKey(StringTable.get(538)));
        } finally {
            // These settings are static, so they are cleared and the mode set back to 2 for later
            // tests, even if an assertion failed.
            HelpshiftTitan.clearMetadata();
            HelpshiftTitan.internalCustomIssueFields.clear();
            HelpshiftTitan.setContactUsMode(2);
        }
    }

    @Test
    public void tamperObservationsReachTheGame() {
        // Both lists are static; clearing them first keeps earlier tests' reports out of the
        // count.
        tlb.aB.observers.clear();
        ShadowGame.observations.clear();
        game();
        tlb.n rooted = new tlb.n();
        rooted.aValue = true;
        // Four reports go in and three observations come out, in the order 1, 4, 2, so one of the
        // reports reaches the game as nothing.
        tlb.aB.report(rooted);
        tlb.b hooked = new tlb.b();
        tlb.aB.report(hooked);
        tlb.aB.report(new tlb.aA());
        tlb.aB.report(new tlb.Z());
        assertEquals(List.of(1, 4, 2), ShadowGame.observations);
        // Without the SDK there is no attestation token.
        assertNull(PromonTitan.getAppAttestationResposeToken(new byte[]{1}));
    }

    @Test
    public void signInAnswersNotSignedIn() {
        ShadowSignIn.callbacks.clear();
        GoogleServiceClient client = new GoogleServiceClient(game());
        // With no signed-in Play account, onStart ends in the canceled callback and loadPlayer in
        // the failed one, once the main looper runs.
        client.onStart();
        client.loadPlayer();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("canceled", "failed"), ShadowSignIn.callbacks);
        assertFalse(client.signedIn);
        // The player id stays the empty string rather than null.
        assertEquals("", client.playerId);
    }
}
