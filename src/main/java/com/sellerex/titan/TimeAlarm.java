/*
 * Turns a received broadcast into a posted system notification. onReceive resolves the app's
 * launch activity, then hands the context, intent and that activity class to a
 * LocalNotificationTask and executes it. The three-argument handleLocalNotification reads the
 * intent extras, reports a delivery record through GameApp, builds a notification with
 * createNotification only when no running game instance exists, and then asks GameApp to cancel
 * the integer id from the extras. createNotification picks an icon, channel, tap intent, large
 * image and sound, and posts through NotificationManager under an id hashed from a string, so a
 * repeated id replaces the earlier notification. getApplicationName and readFileContent supply the
 * fallback channel name and file-based images.
 */
package com.sellerex.titan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.instrumentation.file.SentryFileInputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import tlb.ClassRegistrar;
import tlb.StringTable;

import unnamed.LocalNotificationTask;

/**
 * Receiver that shows scheduled local notifications.
 */
public class TimeAlarm extends BroadcastReceiver {

    public static final String NOTIFICATION_CHANNEL_ID = null;
    public static final String NOTIFICATION_CHANNEL_NAME = null;
    public static final String NOTIFICATION_CHANNEL_DESCRIPTION = null;
    public static final String NOTIFICATION_SOUND = null;
    public static final String NOTIFICATION_ID = null;
    public static final String NOTIFICATION_SOURCE = null;
    public static final String NOTIFICATION_TITLE = null;
    public static final String NOTIFICATION_MESSAGE = null;
    public static final String NOTIFICATION_UNIQUE_ID = null;
    public static final String NOTIFICATION_IMAGE_URL = null;
    public static final String NOTIFICATION_ICON_RESOURCE_NAME = null;

    public static final String NOTIFICATION_GAME_ID = null;
    public static final String NOTIFICATION_EXTRA_DATA = null;
    public static final String NOTIFICATION_CHRONOS_ID = null;
    public static final String NOTIFICATION_USER_ID = null;
    public static final String NOTIFICATION_COLOR = null;

    public static final String DEFAULT_CHANNEL_ID = null;

    static {
        // Runs when the class is first initialized, which happens before any instance receives a
        // broadcast.
        ClassRegistrar.register(TimeAlarm.class, 5);
    }

    /**
     * All work is delegated to the two-argument handleLocalNotification.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        handleLocalNotification(context, intent);
    }

    /**
     * Resolves the activity to open on tap from the package's launch intent, then gives context,
     * intent and that class to a new LocalNotificationTask, executed with an empty argument array.
     */
    public static void handleLocalNotification(final Context context, final Intent intent) {
        // Create class reference by using the default activity
        try {
            final String packageName = context.getPackageName();
            // getLaunchIntentForPackage returns null when the package has no launcher entry; the
            // resulting NullPointerException, like a ClassNotFoundException from Class.forName, is
            // caught below and no task is started.
            final Class localNotificationActivity = Class.forName(context.getPackageManager()
                    .getLaunchIntentForPackage(packageName).getComponent().getClassName());
            final LocalNotificationTask task = new LocalNotificationTask();
            task.context = context;
            task.intent = intent;
            task.targetActivity = localNotificationActivity;
            task.execute(new String[0]);
        } catch (final Exception e) {
        }
    }

    /**
     * Does nothing when the intent carries no extras; otherwise it reads every field, records
     * delivery, shows a notification only while the game isn't running, and finally passes the
     * integer id extra to GameApp.cancelNotification.
     */
    public static void handleLocalNotification(final Context context, final Intent intent, final Class<?> localNotificationActivity) {
        final Bundle bundle = intent.getExtras();
        if (bundle != null) {
            final String titleKey = StringTable.get(88);
            // The containsKey check makes an absent title an explicit null, which later falls back
            // to the default title.
            final String notificationTitle = bundle.containsKey(titleKey) ? bundle.getString(titleKey) : null;
            final String notificationMessage = bundle.getString(StringTable.get(89));
            final String notificationSound = bundle.getString(StringTable.get(90));
            // getInt yields 0 when the key is absent, so a missing id reaches cancelNotification
            // as 0.
            final int notificationId = bundle.getInt(StringTable.get(91));
            final String uniqueId = bundle.getString(StringTable.get(92));
            final String chronosId = bundle.getString(StringTable.get(93));
            final String extraData = bundle.getString(StringTable.get(94));
            final String imageUrl = bundle.getString(StringTable.get(95));
            final String notificationChannelId = bundle.getString(StringTable.get(96));
            final String notificationChannelName = bundle.getString(StringTable.get(97));
            final String notificationChannelDescription = bundle.getString(StringTable.get(98));
            // Also 0 when absent; createNotification treats 0 as no color.
            final int notificationColor = bundle.getInt(StringTable.get(99));
            final String iconResourceName = bundle.getString(StringTable.get(100));

            // An absent source reads as NOT_SET's code, and any code that fromCode maps to NOT_SET
            // is replaced with LOCAL's code before it is recorded or passed on.
            int notificationSource = bundle.getInt(StringTable.get(101), GameApp.NotificationSource.NOT_SET.code);
            if (GameApp.NotificationSource.fromCode(notificationSource) == GameApp.NotificationSource.NOT_SET) {
                notificationSource = GameApp.NotificationSource.LOCAL.code;
            }

            // The intent's unique id becomes notificationId (or a fresh random UUID when absent),
            // while the chronos id becomes uniqueId; every other text field falls back to the same
            // StringTable string when its extra is missing.
            final GameApp.NotificationData notificationData = new GameApp.NotificationData();
            notificationData.notificationId = uniqueId != null ? uniqueId : UUID.randomUUID().toString();
            final String fallback = StringTable.get(102);
            notificationData.uniqueId = chronosId != null ? chronosId : fallback;
            notificationData.title = notificationTitle != null ? notificationTitle : fallback;
            notificationData.message = notificationMessage != null ? notificationMessage : fallback;
            notificationData.channelId = notificationChannelId != null ? notificationChannelId : fallback;
            // These two fields always take the fallback, whatever the intent carries.
            notificationData.chronosEventId = fallback;
            notificationData.actionId = fallback;
            notificationData.source = notificationSource;
            notificationData.extraData = extraData != null ? extraData : fallback;

            // Delivery is tracked before the running check, so it is recorded whether or not a
            // notification is shown.
            GameApp.trackNotificationDelivered(notificationData);

            final GameApp game = GameApp.getInstance();
            // A null instance counts as not running; only a non-null game that isn't stopped
            // suppresses the system notification.
            final boolean gameIsRunning = game != null && !game.isStopped();
            if (!gameIsRunning) {
                // gameId and campaign are passed as null, so their extras are never added to the
                // tap intent on this path.
                createNotification(
                        context,
                        notificationMessage,
                        notificationTitle,
                        notificationSound,
                        uniqueId,
                        imageUrl,
                        notificationChannelId,
                        notificationChannelName,
                        notificationChannelDescription,
                        iconResourceName,
                        notificationColor,
                        notificationSource,
                        null,
                        chronosId,
                        null,
                        extraData,
                        localNotificationActivity,
                        null
                );
            }

            // Runs whether or not a notification was posted above.
            GameApp.cancelNotification(notificationId);
        }
    }

    /**
     * Builds and posts one notification, and does nothing if the NotificationManager service is
     * unavailable. Most string inputs may be null: the title falls back to a default string, the
     * channel id to a default id, and the icon, large icon and sound each go through their own
     * fallback chain below.
     */
    public static void createNotification(
            Context context,
            String message,
            final String title,
            String sound,
            final String notificationId,
            final String imageUrl,
            String channelId,
            String channelName,
            final String channelDescription,
            final String iconResourceName,
            final int color,
            final int notificationSource,
            final String gameId,
            final String chronosId,
            final String campaign,
            final String extra,
            final Class<?> localNotificationActivity,
            final Service service
    ) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringTable.get(55));
        if (notificationManager != null) {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            final String packageName = context.getPackageName();
            final Resources resources = context.getResources();
            final String applicationName = getApplicationName(context);

            final String defaultTitle = StringTable.get(56);
            final String resourceType = StringTable.get(57);

            //
            // Search for an icon with name in "iconResourceName"
            //
            int iconId = 0;
            // getIdentifier returns 0 for a name it can't find, and that 0 is what triggers each
            // fallback below.
            if ((iconResourceName != null) && !iconResourceName.isEmpty()) {
                iconId = resources.getIdentifier(iconResourceName, resourceType, context.getPackageName());
            }

            //
            // Search for default icon because fallback
            //
            if (iconId == 0) {
                iconId = resources.getIdentifier(StringTable.get(58), resourceType, packageName);
            }

            //
            // Default icon if no icon resource found
            //
            if (iconId == 0) {
                iconId = applicationInfo.icon;
            }

            // titleApplied is never null from here on, so the later isEmpty checks on it need no
            // null guard.
            final String titleApplied = title != null ? title : defaultTitle;

            // SINGLE_TOP with CLEAR_TOP makes a tap reuse an existing instance of the target
            // activity, clearing activities above it, instead of stacking a new copy; the extras
            // below carry the notification's data to it.
            final Intent notificationIntent = new Intent(context, localNotificationActivity);
            notificationIntent.setFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.putExtra(StringTable.get(59), titleApplied);
            notificationIntent.putExtra(StringTable.get(60), message);
            notificationIntent.putExtra(StringTable.get(61), notificationSource);
            // For these four extras an empty string is treated like null and left out of the
            // intent.
            if ((gameId != null) && !gameId.isEmpty()) {
                notificationIntent.putExtra(StringTable.get(62), gameId);
            }
            if ((chronosId != null) && !chronosId.isEmpty()) {
                notificationIntent.putExtra(StringTable.get(63), chronosId);
            }
            if ((campaign != null) && !campaign.isEmpty()) {
                notificationIntent.putExtra(StringTable.get(64), campaign);
            }
            if ((extra != null) && !extra.isEmpty()) {
                notificationIntent.putExtra(StringTable.get(65), extra);
            }

            // Unlike the four above, these extras are added whenever they are non-null, even if
            // empty.
            final String uniqueIdKey = StringTable.get(66);
            if (notificationId != null) {
                notificationIntent.putExtra(uniqueIdKey, notificationId);
            }
            if (channelId != null) {
                notificationIntent.putExtra(StringTable.get(67), channelId);
            }
            if (imageUrl != null) {
                notificationIntent.putExtra(StringTable.get(68), imageUrl);
            }
            if (iconResourceName != null) {
                notificationIntent.putExtra(StringTable.get(69), iconResourceName);
            }

            // Use `notificationId` as logical id for the Android notification instance.
            // However, if it's empty, use `titleApplied` as fallback and then `message` as last
            // resort.
            final int notificationIdApplied;
            // Example: id "abc" gives request code and notification id "abc".hashCode() = 96354; a
            // null or empty id with title "Hi" gives "Hi".hashCode() = 2337. When the title is
            // also empty, message is hashed and must then be non-null.
            if (notificationId != null && !notificationId.isEmpty()) {
                notificationIntent.putExtra(uniqueIdKey, notificationId);
                notificationIdApplied = notificationId.hashCode();
            } else if (!titleApplied.isEmpty()) {
                notificationIdApplied = titleApplied.hashCode();
            } else {
                notificationIdApplied = message.hashCode();
            }

            // Assure that a non-empty channelId is used
            final String channelIdApplied = (channelId != null && !channelId.isEmpty()) ? channelId : StringTable.get(70);

            // Channels exist only from API 26; creating one whose id already exists only updates
            // its name and description, so importance stays as first created.
            if (Build.VERSION.SDK_INT >= 26) {
                // Assure that a non-empty channelName is used
                final String channelNameApplied;
                if (channelName != null && !channelName.isEmpty()) {
                    channelNameApplied = channelName;
                } else if (applicationName != null) {
                    channelNameApplied = applicationName;
                } else {
                    channelNameApplied = context.getString(android.R.string.untitled);
                }

                final NotificationChannel channel = new NotificationChannel(channelIdApplied,
                        channelNameApplied, NotificationManager.IMPORTANCE_DEFAULT);
                if (channelDescription != null) {
                    channel.setDescription(channelDescription);
                }
                notificationManager.createNotificationChannel(channel);
            }

            // PendingIntent identity ignores extras. A repeated request code with the same target
            // returns the existing PendingIntent, with its extras replaced by the new ones.
            final PendingIntent contentIntent = PendingIntent.getActivity(context, notificationIdApplied, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelIdApplied);
            builder.setContentIntent(contentIntent);
            builder.setSmallIcon(iconId);
            // All notifications from this app share one group keyed by the package name, so the
            // system can bundle them.
            builder.setGroup(context.getPackageName());
            builder.setAutoCancel(true);

            boolean hasBitmap = false;
            // The image source is chosen by lowercase prefix: two prefixes go through an HTTP
            // download, a third reads a local file through readFileContent, and any other value
            // leaves imageData null so the packaged large icon is used instead.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                try {
                    byte[] imageData = null;

                    final String imageUrlLower = imageUrl.toLowerCase();
                    if (imageUrlLower.startsWith(StringTable.get(71)) || imageUrlLower.startsWith(StringTable.get(72))) {
                        final URL url = new URL(imageUrl);
                        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod(StringTable.get(74));
                        // Each connect and each blocking read is bounded to 5 seconds; the
                        // download runs inside this call, so the notification is posted only after
                        // it finishes or fails.
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);

                        // The whole body is buffered in memory in 16 KB chunks, and the connection
                        // is disconnected in finally even if reading throws.
                        try (InputStream inputStream = connection.getInputStream()) {
                            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            final byte[] buffer = new byte[16384];
                            for (int count; (count = inputStream.read(buffer, 0, buffer.length)) != -1; ) {
                                outputStream.write(buffer, 0, count);
                            }
                            outputStream.flush();
                            imageData = outputStream.toByteArray();
                        } finally {
                            connection.disconnect();
                        }
                    } else if (imageUrlLower.startsWith(StringTable.get(73))) {
                        imageData = readFileContent(imageUrl);
                    }

                    // Any bytes read set hasBitmap, so the packaged large icon below is tried only
                    // when nothing was read or an IOException occurred.
                    if (imageData != null) {
                        builder.setLargeIcon(BitmapFactory.decodeByteArray(imageData, 0, imageData.length));
                        hasBitmap = true;
                    }
                } catch (IOException e) {
                    final String message2 = StringTable.get(75) + imageUrl + StringTable.get(76) + e.getLocalizedMessage();
                    SentryLogcatAdapter.w(StringTable.get(77), message2);
                }
            }

            if (!hasBitmap) {
                try {
                    // A NotFoundException from decodeResource is ignored, leaving the notification
                    // without a large icon.
                    final int largeIconIdentifier = resources.getIdentifier(StringTable.get(78), resourceType, packageName);
                    if (largeIconIdentifier != 0) {
                        builder.setLargeIcon(BitmapFactory.decodeResource(resources, largeIconIdentifier));
                    }
                } catch (Resources.NotFoundException ignored) {
                }
            }

            // An empty title is left unset rather than shown as a blank line.
            if (!titleApplied.isEmpty()) {
                builder.setContentTitle(titleApplied);
            }

            // BigTextStyle lets a long message expand instead of being cut to one line.
            if (message != null && !message.isEmpty()) {
                builder.setContentText(message);
                builder.setTicker(message);
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
            }

            final String soundFileName;
            // replaceAll treats each StringTable pattern as a regular expression, not literal
            // text; the cleaned name is appended to a URI whose authority is the package name plus
            // a fixed suffix.
            if (sound != null && !sound.isEmpty()) {
                final String replacement = StringTable.get(81);
                soundFileName = sound
                        .replaceAll(StringTable.get(79), defaultTitle)
                        .replaceAll(StringTable.get(80), replacement)
                        .replaceAll(StringTable.get(82), replacement);

                final String soundAuthority = context.getPackageName() + StringTable.get(83);
                final String soundAsset = StringTable.get(84) + soundAuthority + StringTable.get(85) + soundFileName;
                final Uri soundUri = Uri.parse(soundAsset);
                builder.setSound(soundUri);
            } else {
                // soundFileName stays null or empty here, which selects DEFAULT_SOUND after the
                // build.
                soundFileName = sound;
            }

            // 0 stands for no color supplied, matching getInt's default, so fully transparent
            // black can't be requested.
            if (color != 0) {
                builder.setColor(color);
            }

            // Flags set after the build apply to the posted notification.
            Notification notification = builder.build();

            // Use the default sound when no sound file is set.
            if (soundFileName == null || soundFileName.isEmpty()) {
                // The flags are OR-ed, so vibration and lights are always added and the default
                // sound only when no custom sound was set; on API 26 and later the channel's
                // settings govern sound and vibration instead.
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            notification.defaults |= Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // notify() updates an existing notification with the same id.
            try {
                // A SecurityException from notify ends the call with nothing posted and nothing
                // logged.
                notificationManager.notify(notificationIdApplied, notification);
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * Prefers a string resource found by name lookup, then the manifest label resource, and
     * finally the non-localized label, which must be non-null when both ids are 0 or toString
     * throws.
     */
    public static String getApplicationName(final Context context) {
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        final Resources resources = context.getResources();
        final String packageName = context.getPackageName();

        int stringId = resources.getIdentifier(StringTable.get(86), StringTable.get(87), packageName);
        if (stringId == 0) {
            stringId = applicationInfo.labelRes;
        }

        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * Uses the URI's path component, so both a file-scheme string and a plain path map to a File.
     * The whole file is read into memory in 16 KB chunks through Sentry's instrumented stream,
     * closed by try-with-resources, and a missing or unreadable file throws IOException to the
     * caller.
     */
    public static byte[] readFileContent(String path) throws IOException {
        final Uri uri = Uri.parse(path);
        final File file = new File(uri.getPath());
        try (InputStream inputStream = SentryFileInputStream.Factory.create(new FileInputStream(file), file)) {
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            final byte[] buffer = new byte[16384];
            for (int count; (count = inputStream.read(buffer, 0, buffer.length)) != -1; ) {
                outputStream.write(buffer, 0, count);
            }
            outputStream.flush();
            return outputStream.toByteArray();
        }
    }
}
