/*
 * Calls the social plugin's channel from a Dart-side harness, taking the channel and every method
 * name from StringLookup.get by index. One test checks the app, version, device, time zone and
 * region answers and the settings activity launched; the others follow the push permission status
 * and a pending request through a grant, a resume and the activity detaching.
 */
package com.sellerex.id.scid_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

import zap.StringLookup;

/** The social plugin's platform interface; its channel and method names are the program's hidden strings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialChannelTest {
    private static final String CHANNEL = StringLookup.get(237);

    private static Object call(DartSide dart, int method) {
        DartSide.Reply reply = dart.call(CHANNEL, StringLookup.get(method), null);
        // The error code is the checked value and the error message the failure text, so an error
        // reply fails the test and shows its message.
        assertNull(reply.errorMessage, reply.errorCode);
        assertFalse(reply.notImplemented);
        return reply.value;
    }

    @Test
    public void appAndDeviceInfo() {
        // The default zone is set before DartSide is built and read back by the time-zone answer
        // below.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        DartSide dart = new DartSide();
        assertEquals("com.sellerex.brawlstars", call(dart, 245));
        assertEquals("Game", call(dart, 261));
        // The expected version joins "1.0" and "1" with looked-up string 248 between them.
        assertEquals("1.0" + StringLookup.get(248) + "1", call(dart, 247));
        assertEquals(Build.MODEL, call(dart, 244));
        assertEquals(StringLookup.get(263) + Build.VERSION.RELEASE, call(dart, 262));
        assertEquals("Asia/Tokyo", call(dart, 264));
        assertEquals("US", call(dart, 270));
        assertEquals(1, call(dart, 265));
        // Memory and device id are answered; their service and setting names are hidden strings.
        call(dart, 250);
        call(dart, 267);
        call(dart, 258);
        // The call with 258 starts an activity whose action and package URI are checked here.
        Intent settings = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(StringLookup.get(260), settings.getAction());
        assertEquals(Uri.fromParts(StringLookup.get(259), "com.sellerex.brawlstars", null), settings.getData());
    }

    @Test
    public void pushPermissionStatusFollowsGrantAndNotificationSetting() {
        DartSide dart = new DartSide();
        assertEquals(0, call(dart, 246));
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(StringLookup.get(236));
        // Status moves 0, then 2 once the looked-up permission is granted, then 1 when
        // notifications are switched off.
        assertEquals(2, call(dart, 246));
        shadowOf(dart.activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(1, call(dart, 246));
    }

    @Test
    public void pushPermissionRequestIsAnsweredOnResume() {
        DartSide dart = new DartSide();
        DartSide.Reply request = dart.send(CHANNEL, StringLookup.get(252), null);
        assertEquals(StringLookup.get(255), dart.call(CHANNEL, StringLookup.get(252), null).errorCode);
        assertFalse(request.done);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(StringLookup.get(236));
        dart.activityController.pause().resume();
        DartSide.await(() -> request.done);
        assertEquals(2, request.value);
    }

    @Test
    public void pendingPushPermissionRequestFailsWhenTheActivityGoes() {
        DartSide dart = new DartSide();
        DartSide.Reply request = dart.send(CHANNEL, StringLookup.get(252), null);
        dart.engine.getActivityControlSurface().detachFromActivity();
        // Detaching fails the pending request, and a request made without an activity gets a
        // different code.
        assertEquals(StringLookup.get(238), request.errorCode);
        assertEquals(StringLookup.get(253), dart.call(CHANNEL, StringLookup.get(252), null).errorCode);
    }
}
