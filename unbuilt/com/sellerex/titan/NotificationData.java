package com.sellerex.titan;

import android.app.PendingIntent;

/**
 * Mutable holder for the values of a single notification.
 */
public final class NotificationData {
    /**
     * No field is checked here. Any field not set stays null or 0.
     */
    public PendingIntent pendingIntent;
    public String channelId;
    public int notificationId;
    public String tag;
    public String title;
    public String body;
    public String subtitle;
    public GameApp.NotificationSource source;
    public String ticker;
    public String largeIconUrl;
}
