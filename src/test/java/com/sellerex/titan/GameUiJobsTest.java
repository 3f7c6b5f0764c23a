/*
 * Builds a half-created game activity as the engine would find it and drives its UI helpers: the
 * in-app web view, the external custom tab, the keyboard dialog, native dialogs, share intents,
 * the reinstall prompt and the info box. The @Before method swaps in a GL2JNISurfaceView whose
 * post records each task before running it, so postedBy can count the tasks sent to the game by
 * the class whose lambda made them. Many helpers queue their work on the main looper, which is why
 * tests call idle before reading results. Fragments are moved through their lifecycle by hand
 * because the interrupted onCreate never does it.
 */
package com.sellerex.titan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentController;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** The game host's UI jobs, driven as the engine drives them: web views, keyboard, dialogs, info box. */
@RunWith(RobolectricTestRunner.class)
public class GameUiJobsTest {
    /**
     * The activity left behind by the interrupted onCreate, rebuilt before each test.
     */
    private GameApp game;
    /** What the game's view was given to run (GameApp.runOnView). */
    private final List<Runnable> posted = new ArrayList<>();

    /**
     * The game activity as far as it gets (onCreate stops at the first SecurePreferences), with the
     * game's view shown and the activity's fragments started as the activity's own start would.
     */
    @Before
    public void game() throws Exception {
        ActivityController<com.sellerex.brawlstars.GameApp> controller = Robolectric.buildActivity(com.sellerex.brawlstars.GameApp.class);
        try {
            // The stop is swallowed here rather than asserted; the controller still returns the
            // activity below.
            controller.create();
        } catch (ArrayIndexOutOfBoundsException stopsAtSecurePreferences) {
            // GameAppTest covers where and why.
        }
        game = controller.get();
        // The anonymous view still posts through super, so every task runs as usual as well as
        // being recorded.
        game.view = new GL2JNISurfaceView(game) {
            @Override
            public boolean post(Runnable action) {
                posted.add(action);
                return super.post(action);
            }
        };
        // The view is made the content before visible() so it is attached when the window is
        // shown.
        game.setContentView(game.view);
        controller.visible();
        // mFragments is private to Activity, so the fragment controller is reached by reflection
        // and dispatched in lifecycle order: create, activity created, start, resume.
        Field fragments = Activity.class.getDeclaredField("mFragments");
        fragments.setAccessible(true);
        FragmentController fc = (FragmentController) fragments.get(game);
        fc.dispatchCreate();
        fc.dispatchActivityCreated();
        fc.dispatchStart();
        fc.dispatchResume();
        // Flushes whatever the setup queued so each test starts with an empty main looper.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many of the view's tasks were lambdas written in the given class. */
    private long postedBy(Class<?> owner) {
        // Lambda classes are named after the class that defines them plus $$Lambda, so the prefix
        // match counts tasks by the class that wrote them; a lambda written elsewhere is not
        // counted.
        return posted.stream().filter(r -> r.getClass().getName().startsWith(owner.getName() + "$$Lambda")).count();
    }

    @Test
    public void webViewOpensLoadsAndCloses() {
        TitanWebView web = new TitanWebView();
        web.init(true, true, false, 1, "");
        web.setShowNavigationBar(true);
        web.registerBridgeFunction("fn");
        web.setTimeoutMs(5000);
        web.loadURL("http://127.0.0.1/page");
        web.show(0, 0, 100, 80, 0f);
        web.eval("1+1");
        // The load, show and eval calls only queue work; idling lets it reach the WebView before
        // the checks.
        idle();

        ShadowWebView shadow = shadowOf(web.webView);
        assertEquals("http://127.0.0.1/page", shadow.getLastLoadedUrl());
        assertEquals("1+1", shadow.getLastEvaluatedJavascript());
        assertTrue(web.isVisible());
        assertNotNull(web.navigationBar.findViewById(R.id.titan_webview_nav_bar_root));
        // No history yet: the back button stays hidden while the bar shows.
        assertEquals(View.VISIBLE, web.navigationBar.getVisibility());
        assertEquals(View.GONE, web.navBackButton.getVisibility());
        // The finished page ends the load timeout.
        assertNotNull(web.hideRunnable);
        web.webView.getWebViewClient().onPageFinished(web.webView, "http://127.0.0.1/page");
        assertNull(web.hideRunnable);
        // A page given as text keeps its '%' and '#'.
        web.loadHTML("<p>50% off #1</p>");
        idle();
        // loadHTML hands the page over base64 encoded; decoding it back must give the exact text,
        // which plain data would not, since % and # are URL syntax.
        assertEquals("<p>50% off #1</p>", new String(Base64.decode(shadow.getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8));

        web.setObjPtr(7);
        // close resets the object pointer to 0, loads about:blank and hides the view, all seen
        // only after idling.
        web.close();
        idle();
        assertEquals(0, web.getObjPtr());
        assertEquals("about:blank", shadow.getLastLoadedUrl());
        assertFalse(web.isVisible());
    }

    @Test
    public void externalWebViewOpensACustomTabAndClosesOnItsResult() {
        ScExternalWebView web = new ScExternalWebView();
        web.init();
        web.loadURL("http://127.0.0.1/page");
        idle();
        // The custom tab is started for a result with request code 41036, and the result sent back
        // below is matched on that code.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(41036, started.requestCode);
        assertEquals("http://127.0.0.1/page", started.intent.getDataString());
        assertTrue(web.isVisible());

        // A cancelled result closes the view, drops its timeout task and unregisters the game's
        // result listener, leaving the list empty.
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(web.isVisible());
        assertNull(web.timeoutTask);
        assertTrue(game.activityResultListeners.isEmpty());

        web.setObjPtr(3);
        web.close();
        assertEquals(0, web.getObjPtr());
        // close also releases the custom-tab service connection.
        assertNull(web.serviceConnection);
    }

    @Test
    public void externalWebViewTimesOutAfterItsDelay() {
        ScExternalWebView web = new ScExternalWebView();
        // With a 1000 ms timeout nothing is reported at 999 ms and exactly one report goes out one
        // millisecond later.
        web.setTimeout(1000);
        web.loadURL("http://127.0.0.1/slow");
        idle();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofMillis(999));
        // The timeout's report is a lambda written in LocationService$2, so postedBy counts it
        // under that class.
        assertEquals(0, postedBy(LocationService$2.class));
        // The failure goes to the game on the view's thread.
        main.idleFor(Duration.ofMillis(1));
        assertEquals(1, postedBy(LocationService$2.class));
    }

    @Test
    public void keyboardShowsLimitsSyncsAndHides() {
        // Maximum length 3 with keyboard type 1.
        VirtualKeyboardHandler.setMaxTextLength(3, 1);
        VirtualKeyboardHandler.showKeyboard(false, "ab");
        idle();
        KeyboardDialog dialog = VirtualKeyboardHandler.dialog;
        assertTrue(dialog.isShowing());
        assertTrue(VirtualKeyboardHandler.visible);
        assertEquals("ab", dialog.editText.getText().toString());

        // Typing is cut at the maximum length and sent to the game on the view's thread.
        long sent = postedBy(TextChangeWatcher.class);
        // Appending "cd" to "ab" gives "abcd", which is cut to "abc", and exactly one text task
        // goes to the game.
        dialog.editText.append("cd");
        assertEquals("abc", dialog.editText.getText().toString());
        assertEquals(sent + 1, postedBy(TextChangeWatcher.class));
        // Text the game itself sets is not sent back.
        dialog.editText.setTextCalledFromCpp = true;
        dialog.editText.setText("x");
        dialog.editText.setTextCalledFromCpp = false;
        assertEquals(sent + 1, postedBy(TextChangeWatcher.class));

        // Keyboard type 0 asks for ASCII and refuses other characters.
        VirtualKeyboardHandler.setMaxTextLength(-1, 0);
        // "é" is refused under type 0 while "z" is appended after the "x" set earlier.
        dialog.editText.append("é");
        dialog.editText.append("z");
        assertEquals("xz", dialog.editText.getText().toString());
        // Back to "x" so the failed setText below can be seen to change nothing.
        dialog.editText.setText("x");

        // setText decodes with a hidden charset name, so it reports the failure and changes nothing.
        VirtualKeyboardHandler.setText("yz".getBytes(StandardCharsets.UTF_8));
        idle();
        assertEquals("x", dialog.editText.getText().toString());
        // The decoding failure lands as one entry in the game's debuggerExceptions list.
        assertEquals(1, game.debuggerExceptions.size());

        VirtualKeyboardHandler.hideKeyboard();
        idle();
        assertFalse(VirtualKeyboardHandler.visible);
        assertFalse(dialog.isShowing());
        // hideKeyboard also drops the static dialog reference, so the next showKeyboard builds a
        // new one.
        assertNull(VirtualKeyboardHandler.dialog);
    }

    @Test
    public void dialogsQueueInOrderAndReportTheirButton() {
        int first = NativeDialogManager.ShowDialog("t1", "ok", "yes", "", "m1");
        idle();
        int second = NativeDialogManager.ShowDialog("t2", "ok", "", "no", "m2");
        idle();
        // Dialog ids go up by one per ShowDialog call.
        assertEquals(first + 1, second);
        assertTrue(NativeDialogManager.isDialogVisible());
        // Only one dialog shows at a time; the second waits in pendingDialogs.
        assertEquals(1, NativeDialogManager.pendingDialogs.size());

        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("m1", shadowOf(shown).getMessage());
        // The positive button is reported as button 1; dismissing records the dialog id and then
        // shows the next queued dialog.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(first, NativeDialogManager.dismissedDialogID);
        assertEquals(1, NativeDialogManager.dismissedButtonID);
        assertEquals(second, NativeDialogManager.currentDialog.dialogId);
        assertEquals("m2", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());

        NativeDialogManager.ShowDialog("t3", "ok", "", "", "m3");
        // t3 is queued behind the visible dialog; dismissAll closes that dialog and empties the
        // queue.
        NativeDialogManager.nativeDialogDismissAll();
        idle();
        assertFalse(NativeDialogManager.isDialogVisible());
        assertTrue(NativeDialogManager.pendingDialogs.isEmpty());
        // The dismissal by dismissAll is not reported.
        assertEquals(first, NativeDialogManager.dismissedDialogID);
    }

    @Test
    public void shareDialogsStartChoosers() {
        NativeDialogManager.ShowPostURLDialog("look", "Share", "http://127.0.0.1/x");
        Intent chooser = shadowOf(game).getNextStartedActivity();
        // The share goes out wrapped in a chooser, with the real share intent as its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("http://127.0.0.1/x", share.getStringExtra(tlb.m.a(464)));
        try {
            // The provider's authority is the package plus a hidden suffix, which no provider declares.
            NativeDialogManager.ShowShareFilesDialog("Share", new String[] {game.getCacheDir() + "/a.png"});
            throw new AssertionError("shared through an undeclared authority");
        } catch (IllegalArgumentException expected) {
            // The failure comes before any chooser is started.
            assertNull(shadowOf(game).getNextStartedActivity());
        }
    }

    @Test
    public void reinstallPromptEndsTheGame() {
        // Run on the test thread, the loader ends at the reinstall prompt; its negative button
        // must finish the activity.
        new NativeLibraryLoadRunnable(game).run();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void infoBoxShowsItsTextAndGoesOnClickOrOnceFadedOut() {
        int[] clicks = new int[1];
        // The click counter is an array so the lambda can change it.
        ScInfoBox box = ScInfoBox.make("saved", 2000, "undo", v -> clicks[0]++);
        box.show();
        CoordinatorLayout container = (CoordinatorLayout) box.layout.getParent();
        assertEquals("saved", ((TextView) box.layout.findViewById(R.id.infoBoxText)).getText().toString());
        assertTrue(((CoordinatorLayout.LayoutParams) box.layout.getLayoutParams()).getBehavior() instanceof SwipeDismissBehavior);
        ((Button) box.layout.findViewById(R.id.infoBoxButton)).performClick();
        assertEquals(1, clicks[0]);
        // A click runs the handler once and detaches both the box's layout and the
        // CoordinatorLayout that held it.
        assertNull(box.layout.getParent());
        assertNull(container.getParent());

        // With empty text the text view is hidden; with no click the box stays up until its
        // fade-out ends.
        ScInfoBox timed = ScInfoBox.make("", 2000, "", null);
        timed.show();
        assertEquals(View.GONE, timed.layout.findViewById(R.id.infoBoxText).getVisibility());
        assertNotNull(timed.layout.getParent());
        // The host runs animators to their end at once, so the fade-out's end comes with the next frame.
        idle();
        assertNull(timed.layout.getParent());
    }
}
