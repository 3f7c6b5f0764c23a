/*
 * Drives the game activity's onCreate under Robolectric and checks what it has set up before it
 * stops at the first SecurePreferences. The create helper builds an activity controller, expects
 * onCreate to throw ArrayIndexOutOfBoundsException from inside SecurePreferences, and returns the
 * half-created activity; the other test classes build their game through it. Two small subclasses
 * give the GameApp constructor its app name either as a resource id or as an empty string, so both
 * ways of finding the name are checked.
 */
package com.sellerex.titan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
    /** A game activity with the app name given as a resource id. */
    public static class NamedGame extends GameApp {
        public NamedGame() {
            // getIdentifier looks up the app_name string resource by name at run time; the test
            // below expects it to read "Game".
            super(RuntimeEnvironment.getApplication().getResources().getIdentifier("app_name", "string",
                    RuntimeEnvironment.getApplication().getPackageName()), TimeAlarm.class);
        }
    }

    /** A game activity with an empty app name. */
    public static class UnnamedGame extends GameApp {
        public UnnamedGame() {
            super("", TimeAlarm.class);
        }
    }

    /** Runs onCreate, which ends at the first SecurePreferences (its algorithm names are hidden). */
    static <T extends GameApp> T create(Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls);
        try {
            controller.create();
            fail("onCreate ran past the first SecurePreferences");
        } catch (ArrayIndexOutOfBoundsException expected) {
            // Index 1 is the caller of the method that threw, so this pins the exception to a call
            // made directly from SecurePreferences; an out-of-bounds error thrown anywhere else
            // fails the test.
            assertEquals(SecurePreferences.class.getName(), expected.getStackTrace()[1].getClassName());
        }
        // The controller still holds the activity even though create() threw, so the fields set
        // before the stop can be inspected.
        return controller.get();
    }

    @Test
    public void creationReachesTheFirstSecurePreferences() throws Exception {
        GameApp game = create(com.sellerex.brawlstars.GameApp.class);

        // The application's registered lifecycle callbacks are read by reflection from the
        // framework's private list, since no public getter exposes them.
        Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        callbacks.setAccessible(true);
        assertTrue(((List<?>) callbacks.get(game.getApplication())).contains(game.lifecycleCallbacks));
        assertSame(game, GameApp.getInstance());
        WindowManager.LayoutParams attrs = game.getWindow().getAttributes();
        // Masking with each flag checks that bit alone, whatever other window flags are set.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, attrs.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, attrs.layoutInDisplayCutoutMode);
        // Any state other than NEW shows that onCreate started the init thread rather than only
        // constructing it.
        assertNotEquals(Thread.State.NEW, game.initThread.getState());
        assertEquals("this game", game.appName);
        // Still null because onCreate stops before this field is assigned.
        assertNull(game.deviceSecurePreferences);
    }

    @Test
    public void appNameComesFromTheGivenResource() {
        assertEquals("Game", create(NamedGame.class).appName);
    }

    @Test
    public void anEmptyAppNameIsLookedUpByName() {
        // The resource's name is hidden, so the lookup finds none and answers its default entry.
        assertEquals(tlb.StringTable.get(365), create(UnnamedGame.class).appName);
    }
}
