/*
 * Plays Dart against the reCAPTCHA channel: execute fails with FL_EXECUTE_FAILED before
 * initClient, initClient still answers true, and execute keeps failing with that same code
 * afterwards, so only the error path is pinned down.
 */
package com.sellerex.id.scid_plugin;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The registered reCAPTCHA plugin answering Dart's calls on "recaptcha_enterprise". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecaptchaChannelTest {
    @Test
    public void executeNeedsAClientAndFailsWithoutAService() {
        DartSide dart = new DartSide();
        assertEquals("FL_EXECUTE_FAILED", dart.call("recaptcha_enterprise", "execute", Map.of("action", "login")).errorCode);

        // A fractional timeout is taken without an error.
        assertEquals(true, dart.call("recaptcha_enterprise", "initClient", Map.of("siteKey", "key", "timeout", 10000.9)).value);
        DartSide.Reply executed = dart.call("recaptcha_enterprise", "execute", Map.of("action", "signup"));
        assertEquals("FL_EXECUTE_FAILED", executed.errorCode);
    }
}
