/*
 * Schedules, delivers, cancels and counts local notifications through GameApp's static helpers on
 * a half-created game. Scheduled entries live in the static lists scheduledNotifications and
 * scheduledTimes, which the @Before clears so each test starts empty. schedule() passes only a
 * text, a fire time and a title, with every other createNotification argument null or 0; fire
 * times go in as epoch seconds and are kept in milliseconds.
 */
package com.sellerex.titan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPendingIntent;

import tlb.StringTable;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    private GameApp game;
    /**
     * Epoch seconds, read once per test instance; every fire time below is built from it.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void createGame() {
        game = GameAppTest.create(com.sellerex.brawlstars.GameApp.class);
        GameApp.scheduledNotifications.clear();
        GameApp.scheduledTimes.clear();
    }

    private static int schedule(long fireTimeSeconds) {
        return GameApp.createNotification(null, "Text", 0, fireTimeSeconds, 0, "Title", null, null, null, null, null, null, null);
    }

    @Test
    public void aCreatedNotificationWaitsForItsAlarmUntilCancelled() {
        int code = schedule(now + 3600);
        // The stored time is the fire time in milliseconds: now + 3600 seconds is kept as (now +
        // 3600) * 1000.
        assertEquals((now + 3600) * 1000, (long) GameApp.scheduledTimes.get(0));
        // The alarm is a broadcast PendingIntent to TimeAlarm whose request code is the one
        // createNotification returned.
        ShadowPendingIntent alarm = shadowOf(GameApp.scheduledNotifications.get(0).pendingIntent);
        assertTrue(alarm.isBroadcast());
        assertEquals(code, alarm.getRequestCode());
        assertEquals(TimeAlarm.class.getName(), alarm.getSavedIntent().getComponent().getClassName());

        GameApp.cancelNotification(code);
        // Cancelling by request code drops the matching entry.
        assertTrue(GameApp.scheduledNotifications.isEmpty());
    }

    @Test
    public void timeAlarmDeliversThroughItsTaskAndDropsTheEntry() {
        int code = schedule(now + 3600);
        // Runs TimeAlarm's AsyncTask on the calling thread, so delivery finishes within the looper
        // idle below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The alarm's extras under the keys TimeAlarm reads.
        game.sendBroadcast(new Intent(game, TimeAlarm.class).putExtra(StringTable.get(88), "Title")
                .putExtra(StringTable.get(89), "Text").putExtra(StringTable.get(91), code));
        shadowOf(Looper.getMainLooper()).idle();
        // Delivery removes the entry whose request code came with the broadcast.
        assertTrue(GameApp.scheduledNotifications.isEmpty());
    }

    @Test
    public void requestCodesCountUpAndAnAlarmDueNowIsNotKept() {
        int first = schedule(now + 60);
        // Each kept notification gets the next request code, one above the last.
        assertEquals(first + 1, schedule(now + 60));
        // Due now: reported and handed to an alarm at once (here the alarm service, looked up by a
        // hidden name, is missing and a delivery failure is reported), never kept.
        assertEquals(0, schedule(0));
        // Only the two future entries are kept; the due-now call returns 0.
        assertEquals(2, GameApp.scheduledNotifications.size());
    }

    @Test
    public void outOfDateEntriesAreDropped() {
        schedule(now + 60);
        int later = schedule(now + 120);
        // Entries due at or before the cutoff are dropped: the now + 60 entry goes, the now + 120
        // entry stays.
        game.removeOutOfDateNotifications((now + 60) * 1000);
        assertEquals(1, GameApp.scheduledNotifications.size());
        assertEquals(later, GameApp.scheduledNotifications.get(0).requestCode);
    }

    @Test
    public void anOpenedNotificationIsNoLongerTrackedAsDisplayed() {
        GameApp.NotificationData shown = new GameApp.NotificationData();
        shown.notificationId = "ticker-1";
        GameApp.addDisplayedNotificationForCancelTracking(shown);
        // Opening passes the tracked id under StringTable key 271, and handling it removes that id
        // from displayedNotifications.
        GameApp.handleNotificationIntent(new Intent().putExtra(StringTable.get(271), "ticker-1"));
        assertFalse(GameApp.displayedNotifications.containsKey("ticker-1"));
    }

    @Test
    public void activeNotificationsCountOnlyWhileEnabled() {
        NotificationManager manager = game.getSystemService(NotificationManager.class);
        manager.notify(1, new Notification.Builder(game, "c").setSmallIcon(android.R.drawable.sym_def_app_icon).build());
        // Counts the notifications the manager reports as active, here the single one just posted.
        assertEquals(1, GameApp.getNumberOfActiveNotifications());
        shadowOf(manager).setNotificationsEnabled(false);
        assertFalse(GameApp.areNotificationsEnabled());
        // With notifications turned off the count reads 0 even though one is still posted.
        assertEquals(0, GameApp.getNumberOfActiveNotifications());
    }

    @Test
    public void notificationSettingsOpenForThisPackage() {
        GameApp.openNotificationSettings();
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(StringTable.get(345), settings.getAction());
        // The settings intent names this package under StringTable key 346.
        assertEquals(game.getPackageName(), settings.getStringExtra(StringTable.get(346)));
    }
}
