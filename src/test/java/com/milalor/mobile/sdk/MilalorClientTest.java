/*
 * Robolectric tests of the client. One checks the device snapshot that MilalorMetaInformation
 * reads from the application context. The other runs start() against a LoopbackServer and checks
 * the token retries and the order of requests.
 */
package com.milalor.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.milalor.mobile.sdk.output.MilalorMetaInformation;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MilalorClientTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void snapshotReadsTheDevice() {
        // A known Android ID is stored in Robolectric's settings first, so the snapshot's value
        // can be compared.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");

        MilalorMetaInformation meta = new MilalorMetaInformation(context);

        assertEquals(Build.MODEL, meta.build.model);
        assertEquals(Build.VERSION.SDK_INT, meta.version.sdk_int);
        assertEquals("a1b2", meta.security.android_id);
        assertTrue(meta.emulation.num_cores > 0);
        assertEquals(0, meta.emulation.flags);
    }

    @Test
    public void startRetriesTheTokenRequestOn503UntilTheTokenArrives() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        // Two queued 503s fail the first two token requests; the third gets 200 with tok-1.
        try (LoopbackServer server = new LoopbackServer("tok-1", 503, 503)) {
            MilalorSettings settings = new MilalorSettings();
            settings.serverUrl = server.url();
            settings.userId = "u1";
            settings.tokenListener = (userId, sessionId, kind, result, code) ->
                    calls.add(userId + " " + kind + " " + result + " " + code);
            MilalorClient client = new MilalorClient(context, settings);

            client.start();
            // Each round waits 50 ms of real time for the client's threads and moves the
            // Robolectric clock on by 1 s so retry delays elapse; it stops after four requests or
            // 200 rounds.
            for (int i = 0; i < 200 && server.paths.size() < 4; i++) {
                Thread.sleep(50);
                ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            }
            client.stop();

            // Each failure reports a null token with its status.
            assertEquals(List.of("u1 device null 503", "u1 device null 503", "u1 device tok-1 200"), calls);
            assertEquals(List.of("/token", "/token", "/token", "/device"), server.paths);
        }
    }
}
