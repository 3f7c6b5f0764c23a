/*
 * Checks under Robolectric that the manifest's application stores itself in TitanApplication's
 * static fields and loads native libraries, and that its foreground flag follows an activity's
 * start and stop.
 */
package com.sellerex.titan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TitanApplicationTest {
    @Test
    public void startsFromTheManifestAndFollowsForeground() {
        // No @Config names an application class, so this cast holds only if Robolectric built
        // TitanApplication from the manifest.
        TitanApplication app = (TitanApplication) RuntimeEnvironment.getApplication();
        assertSame(app, TitanApplication.instance);
        assertTrue(TitanApplication.nativeLibrariesLoaded);

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(TitanApplication.foreground);
        activity.stop();
        assertFalse(TitanApplication.foreground);
    }
}
