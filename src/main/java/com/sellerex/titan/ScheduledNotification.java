package com.sellerex.titan;

import android.app.PendingIntent;

/**
 * A local notification held by GameApp until onStop arms its alarm. pendingIntent is the
 * broadcast to the receiver class, keyed by requestCode.
 */
public class ScheduledNotification {
    public int requestCode;
    public String message;
    public String title;
    public String notificationId;
    public String tag;
    public String channelId;
    public GameApp.NotificationSource source;
    public String uniqueId;
    public String extraData;
    public PendingIntent pendingIntent;
}
