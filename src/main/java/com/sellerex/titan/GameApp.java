/*
 * Hosts a native game engine inside one Android activity, and forwards lifecycle, focus, key,
 * configuration, memory and display events to native methods, most of them only once
 * TitanApplication reports the native libraries loaded. onCreate registers lifecycle callbacks,
 * builds the key-value stores, picks a cache directory, calls createGameMain and installs a
 * GL2JNISurfaceView; it then stores the instance in a static field, which the static helpers read.
 * Local notifications live in two parallel static vectors of entries and fire times. Their alarms
 * are armed and saved as a JSON array in onStop, cancelled again in handleResume, and read back
 * from the saved array when cancelled by request code. Scheduling, delivery, receipt and
 * cancellation are each reported to native code as a NotificationData object.
 */
package com.sellerex.titan;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.backup.BackupManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.sellerex.titan.milalor.BuildConfig;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.fmod.FMOD;
import org.json.JSONArray;
import org.json.JSONObject;

import tlb.ClassRegistrar;
import tlb.StringTable;
import tlb.WindowFlags;

import unnamed.AdvertiserInfoHolder;
import unnamed.AppUpdateSuccessListener;
import unnamed.DisplayListenerForwarder;
import unnamed.DisplayTweakTask;
import unnamed.EventLevel;
import unnamed.HelpshiftStarter;
import unnamed.WindowInsetsHandler;

/**
 * The constructors choose the broadcast receiver for notification alarms and how onCreate resolves
 * appName. The instance fields are filled in stages, mostly by onCreate, so many of them stay null
 * until it has run.
 */
public class GameApp extends Activity {
    /**
     * Assigned in onCreate and not reset in onDestroy. Static helpers such as vibrateDevice,
     * killGame, cancelAllNotifications and buildScheduledNotification dereference it directly, so
     * they need an activity to have been created first.
     */
    public static GameApp currentInstance;
    public static final int LOG_OUT_REASON_ANTI_ADDICTION = 0;
    public static final int LOG_OUT_REASON_AUTH_EXPIRED = 0;
    public static final int LOG_OUT_REASON_CANCEL_QQ_AUTH = 0;
    public static final int LOG_OUT_REASON_CANCEL_WECHAT_AUTH = 0;
    public static final int LOG_OUT_REASON_DENY_WECHAT_AUTH = 0;
    public static final int LOG_OUT_REASON_LOGIN_TIMEOUT = 0;
    public static final int LOG_OUT_REASON_NOT_IN_WHITE_LIST = 0;
    public static final int LOG_OUT_REASON_SWITCH_USER = 0;
    public static final int LOG_OUT_REASON_UNKNOWN = 0;
    public static final int LOG_OUT_REASON_USER = 0;
    public static final int SHOW_STORE_PAGE_REQUEST_CODE = 0;
    public static final int ScreenOrientation_LandscapeLeft = 0;
    public static final int ScreenOrientation_LandscapeRight = 0;
    public static final int ScreenOrientation_Portrait = 0;
    public static final int ScreenOrientation_PortraitUpsideDown = 0;
    /**
     * Seeded in the static block with the current epoch time in seconds, and incremented before
     * each use as a PendingIntent request code. If the seed is 5000, the first createNotification
     * uses 5001 and the next 5002. A later process gets a higher seed, so its codes usually start
     * past those of an earlier run.
     */
    public static int notificationIdCounter;
    /**
     * Runs parallel to scheduledTimes: index i in both vectors describes the same notification.
     * Every add, remove and clear touches both vectors while holding this vector's monitor, so the
     * indices stay aligned.
     */
    public static final Vector<ScheduledNotification> scheduledNotifications;
    /**
     * Fire times in epoch milliseconds. onStop reads them to arm alarms and to decide what to
     * save, and removeOutOfDateNotifications reads them to drop entries that are already due.
     */
    public static final Vector<Long> scheduledTimes;
    /**
     * Keyed by notificationId. handleResume reports every entry as received-only and then clears
     * the map. handleNotificationIntent removes the entry of an opened notification before
     * reporting it as received.
     */
    public static final ConcurrentHashMap<String, NotificationData> displayedNotifications;
    /**
     * Set by onStart when the window lacks focus, so that handleResume waits until
     * handleFocusGained sees focus come back. Cleared there, or in onStart when focus is present.
     */
    public boolean pendingFocusGain;
    /**
     * Created lazily by addActivityEventListener, so it is null until the first listener is added.
     * It is a Vector, so adds and removes from different threads are synchronized.
     */
    public Vector<ActivityEventListener> activityEventListeners;
    /**
     * Created in onCreate only below API 29. handleResume acquires it when it is not held, and
     * onStop releases it when it is held.
     */
    public WifiManager.WifiLock wifiLock;
    /**
     * Bound to the main looper in onCreate. It carries the native UI-thread tasks from
     * runInUiThreadFromCpp, and onDestroy clears its queue.
     */
    public Handler mainHandler;
    /**
     * Set in onCreate in both the library-loaded branch and the library-missing branch. Many
     * callbacks check it for null before talking to the engine.
     */
    public GL2JNISurfaceView view;
    /**
     * Makes requestFinish idempotent, so finish() is called at most once through it.
     */
    public boolean finishRequested;
    /**
     * Set true in onStop and false in onStart once the libraries are loaded.
     * queuePushNotificationValueUpdate drops updates while it is true.
     */
    public boolean stopped;
    public boolean emulator;
    /**
     * Guards the one-time setup inside onCreate for this instance: stores, cache choice,
     * createGameMain and the view.
     */
    public boolean initialized;
    /**
     * The advertiser-info loader thread started in onCreate. isEmulator joins it before reading
     * the emulator flag.
     */
    public Thread initThread;
    public AlarmManager alarmManager;
    /**
     * Used only on API 36 and above. Registered once in onCreate and unregistered and nulled in
     * onDestroy.
     */
    public OnBackInvokedCallback backInvokedCallback;
    public Bundle savedInstanceState;
    /**
     * Created from createGameMain's result, so it stays null when the native libraries are
     * missing. Every lifecycle use checks it for null.
     */
    public PurchaseManagerGoogle purchaseManager;
    /**
     * Keyed by the Android ID, or by the package name when there is none. getKeyValue falls back
     * to this store, and storeKeyValue writes to it.
     */
    public SecurePreferences deviceSecurePreferences;
    /**
     * Keyed by a string derived from the package name. getKeyValue reads it first and copies into
     * it any value found only in the device store.
     */
    public SecurePreferences packageSecurePreferences;
    /**
     * Created only when onCreate finds no notification data in the plain preferences and has to
     * look for it in this secure store.
     */
    public SecurePreferences migrationPreferences;
    public GoogleServiceClient googleServiceClient;
    /**
     * Mirrors the last onWindowFocusChanged value, inverted. Together with pendingFocusGain it
     * decides whether a resume is deferred.
     */
    public boolean windowFocusLost;
    public int requestedOrientation;
    /**
     * Written on the main thread by keyboardUpdater and read in beforeLogicCallback, which
     * compares it with lastKeyboardHeight.
     */
    public float keyboardHeight;
    /**
     * Registered once in onStart and removed in onDestroy, so repeated starts do not stack up
     * listeners.
     */
    public DisplayListenerForwarder displayListener = null;
    /**
     * The four margins are in unscaled pixels. setScaledSafeMargins multiplies them by the view's
     * scale before passing them to native code.
     */
    public int safeMarginLeft = 0;
    public int safeMarginRight = 0;
    public int safeMarginBottom = 0;
    public int safeMarginTop = 0;
    public String googlePlayClientId = "";
    /**
     * Default name, used until onCreate resolves one from the resource id or a string resource.
     */
    public String appName = "this game";
    /**
     * Holds the saved JSON array of pending notifications. It is null until onCreate's setup has
     * run: cancelNotification checks for that, but cancelAllNotifications does not.
     */
    public SharedPreferences notificationPreferences = null;
    /**
     * Holds stack traces and warning texts collected by debuggerException and debuggerWarning.
     * getDebuggerExceptions returns this live vector.
     */
    public final Vector<String> debuggerExceptions = new Vector<>();
    /**
     * -1 means not yet chosen. On first use, setSystemUiVisibility replaces it with the immersive
     * flag set and then keeps reusing that value.
     */
    public int systemUiFlags = -1;
    /**
     * Registered on the Application in onCreate, before super.onCreate, and unregistered in
     * onDestroy.
     */
    public final MilalorActivityLifecycleCallbacks lifecycleCallbacks = new MilalorActivityLifecycleCallbacks();
    /**
     * Guarded by its own monitor. onActivityResult iterates over a copy, so a listener can add or
     * remove listeners during its callback.
     */
    public final ArrayList<OnActivityResultListener> activityResultListeners = new ArrayList<>();
    /**
     * Starts as NaN because NaN compares unequal to every float, including itself. The first
     * height measured while the keyboard is visible is therefore always reported as a change.
     */
    public float lastKeyboardHeight = Float.NaN;
    /**
     * Counts frames from 0 to 3 while the keyboard is visible. A new measurement is posted only
     * when it is 0, which is every fourth frame.
     */
    public int keyboardFrameCounter = 0;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Runs on the main thread. It reads the default display's size and stores the keyboard height
     * that VirtualKeyboardHandler derives from the display height.
     */
    public final Runnable keyboardUpdater = () -> {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        this.keyboardHeight = VirtualKeyboardHandler.getKeyboardSize(size.y);
    };
    /**
     * Ensures only one store page request is in flight. showStorePage claims it with compareAndSet
     * and resets it only when the launch throws ActivityNotFoundException.
     */
    public final AtomicBoolean storePageOpen = new AtomicBoolean(false);
    /**
     * -1 means no resource id. onCreate then resolves the name from appName or from a string
     * resource.
     */
    public final int appNameResId;
    /**
     * The broadcast receiver class that every notification PendingIntent built by
     * buildScheduledNotification targets.
     */
    public final Class<?> notificationReceiverClass;

    static {
        ClassRegistrar.register(GameApp.class, 4);
        // Divides epoch milliseconds by 1000 and truncates to int to give seconds, the starting
        // point for request codes.
        notificationIdCounter = (int) (System.currentTimeMillis() / 1000L);
        scheduledNotifications = new Vector<>();
        scheduledTimes = new Vector<>();
        displayedNotifications = new ConcurrentHashMap<>();
    }

    /**
     * The other constructors all chain into this one. The third argument does not reach any field.
     */
    public GameApp(int appNameResId, Class<?> notificationReceiverClass, Class<?> additionalNotificationReceiverClass) {
        this.appNameResId = appNameResId;
        this.notificationReceiverClass = notificationReceiverClass;
    }

    public GameApp(int appNameResId, Class<?> notificationReceiverClass) {
        this(appNameResId, notificationReceiverClass, null);
    }

    @Deprecated
    public GameApp(String appName, Class<?> notificationReceiverClass, Class<?> additionalNotificationReceiverClass) {
        // Passes -1 so that onCreate takes the branch where the appName assigned next is used,
        // unless it is empty or equals the table default.
        this(-1, notificationReceiverClass, additionalNotificationReceiverClass);
        this.appName = appName;
    }

    @Deprecated
    public GameApp(String appName, Class<?> notificationReceiverClass) {
        this(appName, notificationReceiverClass, null);
    }

    public GameApp(Class<?> notificationReceiverClass, Class<?> additionalNotificationReceiverClass) {
        this(-1, notificationReceiverClass, additionalNotificationReceiverClass);
    }

    /**
     * Uses TimeAlarm as the notification receiver and leaves appNameResId at -1.
     */
    public GameApp() {
        this(TimeAlarm.class, null);
    }

    /**
     * Reached only through trackNotificationCanceled(NotificationData), after the source has been
     * resolved.
     */
    private static native void notificationCanceled(NotificationData notificationData);

    /**
     * Executes the native task whose pointer runInUiThreadFromCpp posted to the main handler.
     */
    public static native void nRunFromUiThread(long taskPointer);

    /**
     * Receives both successful deliveries and failures; notifyDeliveryFailed sets
     * deliveryErrorCode on the data it passes.
     */
    private static native void notificationDelivered(NotificationData notificationData);

    private static native void notificationReceived(NotificationData notificationData);

    private static native void notificationReceivedOnly(NotificationData notificationData);

    private static native void notificationScheduled(NotificationData notificationData);

    public static native void setSafeMargins(int top, int bottom, int left, int right);

    public static native boolean isScreenResizeSupported();

    /**
     * Returns whether native code consumed the back event. onBackPressed finishes the activity
     * only when it returns false.
     */
    public static native boolean backButtonPressed();

    public static native void nOnMouseEvent(float x, float y);

    public static native void nOnMouseHoverEvent(float x, float y);

    public static native void setPushNotificationValues(int shouldSend, String type, String message);

    public static native void handleDeeplinkURL(String url);

    public static native void dialogDismissed(int dialogId, int result);

    public static native void handleObservation(int observation);

    public static native void setDeviceVerificationResult(boolean integralityError, boolean deviceCheckError, String nativeCheckError);

    public static native void logDebuggerException(String exception);

    public static native void nOnSurfaceChanged(Surface surface, int width, int height);

    public static native void nOnSurfaceCreated(Surface surface);

    public static native void nOnSurfaceDestroyed(Surface surface);

    public static native void nOnKeyDownEvent(int keyCode, int unicodeChar, int flags);

    public static native void nOnKeyRemap(long gamepadId, int[] nonRemapableKeys, int[] keymap, String name);

    public static native void nOnKeyUpEvent(int keyCode, int unicodeChar, int flags);

    public static native void nOnTouchEvent(int type, int pointerId, int x, int y);

    public static native void nOnApplicationCreate();

    public static native void nOnAppStart();

    public static native void nOnAppStop();

    public static native void nOnCreate();

    public static native void nOnDestroy();

    public static native void nOnPause();

    public static native void nOnRestart();

    public static native void nOnResume();

    public static native void nOnStart();

    public static native void nOnStop();

    public static native void nOnWindowFocusChanged(boolean hasFocus);

    public static native void nOnActivityResult(int requestCode, int resultCode, Intent data);

    public static native void nOnTrimMemory(int level);

    public static native void nOnDisplayAdded(int displayId);

    public static native void nOnDisplayChanged(int displayId);

    public static native void nOnDisplayRemoved(int displayId);

    public static native void nOnConfigurationChanged(Configuration newConfig);

    /**
     * Called once per instance from onCreate, after FMOD.init. Its returned string is handed to
     * PurchaseManagerGoogle.
     */
    public static native String createGameMain(AssetManager assetManager, String apkFilePath, String dataFileDir, String cacheFileDir, long cacheFileSize, int DMHeight, int DMWidth, int densityDpi, float densityX, float densityY, int screenOrientation, String splitApkLibPath, Activity activityContext);

    public static native void deinit();

    public static native int getAllowedScreenRotations();

    /**
     * Posts a DisplayTweakTask with mode 1 to the UI thread, and does nothing while no activity
     * instance exists.
     */
    public static void hapticFeedback(int feedbackType) {
        if (getInstance() != null) {
            getInstance().runOnUiThread(new DisplayTweakTask(feedbackType, 1));
        }
    }

    /**
     * Every native call in this class sits behind this check. It reflects the flag that
     * TitanApplication set while loading the libraries.
     */
    public static boolean isNativeLibraryLoaded() {
        return TitanApplication.nativeLibrariesLoaded;
    }

    public static GameApp getInstance() {
        return currentInstance;
    }

    /**
     * Blocks the caller until initThread has finished. A failed join, including a null thread, is
     * swallowed, but the final read still needs an instance.
     */
    public static boolean isEmulator() {
        try {
            getInstance().initThread.join();
        } catch (Exception e) {
        }
        return getInstance().emulator;
    }

    /**
     * Returns the installed package's source path, or null before the first onCreate.
     */
    public static String getAPKPath() {
        if (getInstance() != null) {
            return getInstance().getApplicationInfo().sourceDir;
        }
        return null;
    }

    /**
     * Posts a DisplayTweakTask with mode 0 to the UI thread. Unlike hapticFeedback, it throws when
     * there is no instance.
     */
    public static void setDisplayMode(int displayModeIndex) {
        getInstance().runOnUiThread(new DisplayTweakTask(displayModeIndex, 0));
    }

    public static Display.Mode getCurrentDisplayMode() {
        return getInstance().getWindowManager().getDefaultDisplay().getMode();
    }

    public static Display.Mode[] getDisplayModes() {
        return getInstance().getWindowManager().getDefaultDisplay().getSupportedModes();
    }

    /**
     * Drops the update while the activity is stopped. Otherwise runOnView posts it to the surface
     * view, so it is lost if there is no view yet.
     */
    public static void queuePushNotificationValueUpdate(int type, String key, String value) {
        if (getInstance() != null && !getInstance().isStopped()) {
            getInstance().runOnView(new HelpshiftStarter(key, type, 0, value));
        }
    }

    public static void testDeviceIntegrity(byte[] token) {
        if (getInstance() != null) {
            getInstance().getClass();
        }
    }

    /**
     * Vibrates for 400 ms when the device has a vibrator. Any exception, including a missing
     * instance, is logged instead of thrown.
     */
    public static void vibrateDevice() {
        try {
            Vibrator v = (Vibrator) currentInstance.getSystemService(StringTable.get(352));
            if (v != null && v.hasVibrator()) {
                long duration = 400;
                v.vibrate(duration);
            }
        } catch (Exception e) {
            SentryLogcatAdapter.e(StringTable.get(353), StringTable.get(354), e);
        }
    }

    /**
     * Returns false when there is no instance or no audio service. Otherwise it reports whether
     * any app is currently playing music.
     */
    public static boolean isPlayingUserMusic() {
        AudioManager audioManager;
        if (getInstance() != null && (audioManager = (AudioManager) getInstance().getSystemService(StringTable.get(344))) != null) {
            return audioManager.isMusicActive();
        }
        return false;
    }

    /**
     * requestFinish closes this activity at most once, but the relaunch with the same intent runs
     * on every call.
     */
    public static void reloadApp() {
        SentryLogcatAdapter.w(StringTable.get(349), StringTable.get(350));
        GameApp gameApp = getInstance();
        gameApp.requestFinish();
        gameApp.startActivity(gameApp.getIntent());
    }

    /**
     * finishAndRemoveTask only schedules the close, and System.exit(1) then ends the process right
     * away with status 1.
     */
    public static void killGame() {
        getInstance().finishAndRemoveTask();
        System.exit(1);
    }

    /**
     * From API 26 the intent carries a single package extra. Older releases get a different
     * package extra plus the app uid. The same action is used in both cases.
     */
    public static void openNotificationSettings() {
        Context applicationContext = getInstance();
        Intent intent = new Intent();
        String action = StringTable.get(345);
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(action);
            intent.putExtra(StringTable.get(346), applicationContext.getPackageName());
        } else {
            intent.setAction(action);
            intent.putExtra(StringTable.get(347), applicationContext.getPackageName());
            int uid = applicationContext.getApplicationInfo().uid;
            intent.putExtra(StringTable.get(348), uid);
        }
        applicationContext.startActivity(intent);
    }

    /**
     * First checks that BuildConfig declares the named field, then reads a list from a static
     * field through reflection. A missing field, a failed cast or a null list all end in the
     * catch, which logs a warning and returns false.
     */
    public static boolean isFeatureEnabled(String feature) {
        String field = StringTable.get(339);
        try {
            BuildConfig.class.getField(field);
            ArrayList<String> flagsList = (ArrayList) ReflectionUtils.getStaticFieldValue(StringTable.get(340), field);
            return flagsList.contains(feature);
        } catch (Exception e) {
            String msg = StringTable.get(341) + feature + StringTable.get(342);
            SentryLogcatAdapter.w(StringTable.get(343), msg);
            return false;
        }
    }

    /**
     * Loads a helper class by name through the context's class loader and calls a static
     * no-argument method on it. Any Throwable, such as a missing class or method, returns false.
     */
    public static boolean hasHuaweiNotchInScreen(Context context) {
        try {
            Class<?> HwNotchSizeUtil = context.getClassLoader().loadClass(StringTable.get(337));
            Method get = HwNotchSizeUtil.getMethod(StringTable.get(338), new Class[0]);
            return ((Boolean) get.invoke(HwNotchSizeUtil, new Object[0])).booleanValue();
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Returns {0, 0} when the reflective call fails. onCreate uses only index 1, as the notch
     * height.
     */
    public static int[] getHuaweiNotchSize(Context context) {
        int[] ret = {0, 0};
        try {
            Class<?> HwNotchSizeUtil = context.getClassLoader().loadClass(StringTable.get(335));
            Method get = HwNotchSizeUtil.getMethod(StringTable.get(336), new Class[0]);
            return (int[]) get.invoke(HwNotchSizeUtil, new Object[0]);
        } catch (Throwable th) {
            return ret;
        }
    }

    /**
     * Returns 0 when notifications are disabled. A null array from the system is treated as an
     * empty list, so the result is never negative.
     */
    public static int getNumberOfActiveNotifications() {
        List<StatusBarNotification> notifications;
        if (!areNotificationsEnabled()) {
            return 0;
        }
        GameApp app = getInstance();
        StatusBarNotification[] arr = app.getSystemService(NotificationManager.class).getActiveNotifications();
        if (arr == null) {
            notifications = new ArrayList<>();
        } else {
            notifications = Arrays.asList(arr);
        }
        if (notifications != null) {
            return notifications.size();
        }
        return 0;
    }

    public static boolean areNotificationsEnabled() {
        GameApp app = getInstance();
        return NotificationManagerCompat.from(app).areNotificationsEnabled();
    }

    /**
     * Builds and tracks a local notification and returns its request code, or 0 when it fires at
     * once. An absolute fireTimeSeconds takes priority over delaySeconds. With fireTimeSeconds 0,
     * delaySeconds 60 and a clock at 1,000,000 ms, time becomes 1,060,000. With both at 0 or
     * below, time stays 0, which takes the immediate path. Future entries only go into the vectors
     * here; their alarms are set in onStop.
     */
    public static int createNotification(String notificationId, String message, int delaySeconds, long fireTimeSeconds, int category, String title, String actionId, String channelId, String body, String chronosEventId, String tag, String gameNotificationId, String extraData) {
        // A missing or empty id is replaced with a random UUID. uniqueId is always fresh, so two
        // calls with the same id still differ in uniqueId.
        String id = (notificationId == null || notificationId.isEmpty()) ? UUID.randomUUID().toString() : notificationId;
        String uniqueId = UUID.randomUUID().toString();
        long time = 0L;
        if (fireTimeSeconds > 0) {
            time = fireTimeSeconds * 1000L;
        } else if (delaySeconds > 0) {
            time = System.currentTimeMillis() + delaySeconds * 1000L;
        }
        notificationIdCounter++;
        int requestCode = notificationIdCounter;
        // Removes any leftover entry with this request code from memory and from the saved array
        // first. Codes from an earlier process can repeat, because the counter is reseeded from
        // the clock.
        cancelNotification(requestCode);
        ScheduledNotification scheduled = buildScheduledNotification(id, message, title, tag, requestCode, actionId, channelId, body, chronosEventId, category, gameNotificationId, NotificationSource.LOCAL, uniqueId, extraData != null ? extraData : StringTable.get(323));
        long currentTime = System.currentTimeMillis();
        // Covers times that are already due, including time 0. Such notifications are not stored
        // in the vectors; one alarm is set for one second from now and the method returns 0.
        if (time <= currentTime) {
            // Adds a warning event only when the package name equals one specific table entry.
            if (Objects.equals(currentInstance.getPackageName(), StringTable.get(324))) {
                SentryTitan.captureWarning(StringTable.get(325) + time + StringTable.get(326) + currentTime + StringTable.get(327) + id);
            }
            String.valueOf(time);
            AlarmManager alarmManager = currentInstance.alarmManager;
            // The scheduled report goes to native code before the alarm is attempted, so a failure
            // below follows an earlier scheduled report for the same id.
            notifyScheduled(scheduled);
            long fireAt = currentTime + 1000;
            try {
                // Alarm type 0 is RTC_WAKEUP: wall-clock time that wakes the device. An
                // IllegalStateException is reported with a file attachment and delivery error code
                // 3; any other exception gets code 4.
                alarmManager.set(0, fireAt, scheduled.pendingIntent);
            } catch (IllegalStateException e) {
                SentryTitan.EventFileAttachment attachment = new SentryTitan.EventFileAttachment(currentInstance.getFilesDir().getParent() + StringTable.get(328));
                SentryTitan.addEvent(null, EventLevel.ERROR, e, new SentryTitan.EventAttachment[]{attachment}, null);
                notifyDeliveryFailed(scheduled, 3);
            } catch (Exception e2) {
                SentryTitan.addEvent(null, EventLevel.ERROR, e2, null, null);
                notifyDeliveryFailed(scheduled, 4);
            }
            return 0;
        }
        // Both vectors are appended under the same lock, so the entry and its time keep the same
        // index.
        synchronized (scheduledNotifications) {
            scheduledNotifications.add(scheduled);
            scheduledTimes.add(Long.valueOf(time));
        }
        notifyScheduled(scheduled);
        return requestCode;
    }

    /**
     * Cancels by request code in two places: the in-memory vectors and the JSON array saved in
     * notificationPreferences. In both places a cancellation is reported for each match.
     */
    public static void cancelNotification(int requestCode) {
        synchronized (scheduledNotifications) {
            // Walks backwards so that removing index i does not shift entries that have not been
            // visited yet.
            for (int i = scheduledNotifications.size() - 1; i >= 0; i--) {
                ScheduledNotification scheduled = scheduledNotifications.get(i);
                if (scheduled.requestCode == requestCode) {
                    GameApp app = currentInstance;
                    if (app != null) {
                        AlarmManager am = app.alarmManager;
                        if (am != null) {
                            // The system matches PendingIntents by request code and by the intent
                            // without its extras. Cancelling with the stored PendingIntent
                            // therefore removes the alarm armed in onStop.
                            am.cancel(scheduled.pendingIntent);
                        }
                    }
                    trackNotificationCanceled(scheduled);
                    scheduledNotifications.remove(i);
                    scheduledTimes.remove(i);
                }
            }
        }
        if (currentInstance == null || currentInstance.notificationPreferences == null) {
            return;
        }
        // An empty saved value means no notifications were saved, so no alarms remain outside
        // memory.
        String allData = currentInstance.notificationPreferences.getString(StringTable.get(301), StringTable.get(302));
        if (allData.isEmpty()) {
            return;
        }
        AlarmManager alarmManager = currentInstance.alarmManager;
        try {
            JSONArray arr = new JSONArray(allData);
            JSONArray newArr = new JSONArray();
            for (int i2 = 0; i2 < arr.length(); i2++) {
                JSONObject jObj = arr.getJSONObject(i2);
                // getInt throws when the code field is missing. The catch then stops the whole
                // pass, and the saved array is left unchanged.
                if (requestCode == jObj.getInt(StringTable.get(303))) {
                    String id = jObj.getString(StringTable.get(304));
                    String tag = jObj.getString(StringTable.get(305));
                    String title = jObj.optString(StringTable.get(306));
                    String actionId = jObj.optString(StringTable.get(307));
                    String channelId = jObj.optString(StringTable.get(308));
                    String body = jObj.optString(StringTable.get(309));
                    String chronosEventId = jObj.optString(StringTable.get(310));
                    String gameNotificationId = jObj.optString(StringTable.get(311));
                    int category = jObj.optInt(StringTable.get(312));
                    NotificationSource source = NotificationSource.fromCode(jObj.optInt(StringTable.get(313), NotificationSource.NOT_SET.code));
                    // Rebuilds the PendingIntent from the saved fields with the same request code
                    // and receiver class, so the cancel below matches the alarm that was armed.
                    // Fields that onStop does not save come back as empty strings from optString.
                    ScheduledNotification scheduled = buildScheduledNotification(id, jObj.getString(StringTable.get(314)), title, tag, requestCode, actionId, channelId, body, chronosEventId, category, gameNotificationId, source, jObj.optString(StringTable.get(315), StringTable.get(316)), jObj.optString(StringTable.get(317), StringTable.get(318)));
                    if (alarmManager != null) {
                        alarmManager.cancel(scheduled.pendingIntent);
                    }
                    trackNotificationCanceled(scheduled);
                } else {
                    newArr.put(jObj);
                }
            }
            int newLen = newArr.length();
            // Writes only when something was removed. An array that becomes empty has its key
            // removed instead of being stored as an empty array.
            if (newLen != arr.length()) {
                if (newLen == 0) {
                    currentInstance.notificationPreferences.edit().remove(StringTable.get(319)).apply();
                    return;
                }
                String str = newArr.toString();
                currentInstance.notificationPreferences.edit().putString(StringTable.get(320), str).apply();
                return;
            }
        } catch (Exception e) {
            SentryTitan.captureException(e);
            SentryLogcatAdapter.e(StringTable.get(321), StringTable.get(322), e);
            debuggerException(e);
        }
    }

    /**
     * Logs the exception and stores its full printed stack trace in debuggerExceptions. It does
     * nothing when the exception or the current instance is null.
     */
    public static void debuggerException(Exception ex) {
        if (ex != null && currentInstance != null) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            String stackTrace = sw.toString();
            SentryLogcatAdapter.e(StringTable.get(329), StringTable.get(330), ex);
            currentInstance.debuggerExceptions.add(stackTrace);
        }
    }

    /**
     * Logs a fixed line and then the description, and stores the description in
     * debuggerExceptions. Unlike debuggerException, it needs currentInstance to be non-null.
     */
    public static void debuggerWarning(String description) {
        if (description != null) {
            String text = StringTable.get(331);
            String text2 = StringTable.get(332);
            SentryLogcatAdapter.w(text2, text);
            SentryLogcatAdapter.w(text2, description);
            currentInstance.debuggerExceptions.add(description);
        }
    }

    /**
     * Clears the in-memory vectors without cancelling their alarms, then cancels every alarm in
     * the saved array. Entries in memory only have armed alarms between onStop and handleResume,
     * and onStop saves exactly those entries.
     */
    public static void cancelAllNotifications() {
        AlarmManager am = currentInstance.alarmManager;
        synchronized (scheduledNotifications) {
            scheduledNotifications.clear();
            scheduledTimes.clear();
        }
        String allData = currentInstance.notificationPreferences.getString(StringTable.get(280), StringTable.get(281));
        if (allData.isEmpty()) {
            return;
        }
        // The saved key is removed before parsing, so even malformed JSON leaves no saved
        // notifications behind.
        currentInstance.notificationPreferences.edit().remove(StringTable.get(282)).apply();
        try {
            JSONArray arr = new JSONArray(allData);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jObj = arr.getJSONObject(i);
                String id = jObj.getString(StringTable.get(283));
                String tag = jObj.getString(StringTable.get(284));
                String title = jObj.optString(StringTable.get(285));
                String actionId = jObj.optString(StringTable.get(286));
                String message = jObj.getString(StringTable.get(287));
                int requestCode = jObj.getInt(StringTable.get(288));
                String channelId = jObj.optString(StringTable.get(289));
                String body = jObj.optString(StringTable.get(290));
                String chronosEventId = jObj.optString(StringTable.get(291));
                String gameNotificationId = jObj.optString(StringTable.get(292));
                ScheduledNotification scheduled = buildScheduledNotification(id, message, title, tag, requestCode, actionId, channelId, body, chronosEventId, jObj.optInt(StringTable.get(293)), gameNotificationId, NotificationSource.fromCode(jObj.optInt(StringTable.get(294), NotificationSource.NOT_SET.code)), jObj.optString(StringTable.get(295), StringTable.get(296)), jObj.optString(StringTable.get(297), StringTable.get(298)));
                // With no AlarmManager, the saved entries are dropped without cancellation
                // reports.
                if (am != null) {
                    am.cancel(scheduled.pendingIntent);
                    trackNotificationCanceled(scheduled);
                }
            }
        } catch (Exception e) {
            SentryTitan.captureException(e);
            SentryLogcatAdapter.e(StringTable.get(299), StringTable.get(300), e);
            debuggerException(e);
        }
    }

    /**
     * Builds the broadcast intent and the ScheduledNotification that wraps its PendingIntent. It
     * needs currentInstance, and it is also used by the cancel paths to recreate a matching
     * PendingIntent. The extras carry every field so that the receiver can rebuild the
     * notification.
     */
    public static ScheduledNotification buildScheduledNotification(String notificationId, String message, String title, String tag, int requestCode, String actionId, String channelId, String body, String chronosEventId, int category, String gameNotificationId, NotificationSource source, String uniqueId, String extraData) {
        GameApp gameApp = currentInstance;
        Intent broadcastIntent = new Intent(gameApp, gameApp.notificationReceiverClass);
        broadcastIntent.putExtra(StringTable.get(253), message);
        broadcastIntent.putExtra(StringTable.get(254), requestCode);
        broadcastIntent.putExtra(StringTable.get(255), title);
        broadcastIntent.putExtra(StringTable.get(256), tag);
        broadcastIntent.putExtra(StringTable.get(257), notificationId);
        broadcastIntent.putExtra(StringTable.get(258), actionId);
        broadcastIntent.putExtra(StringTable.get(259), channelId);
        broadcastIntent.putExtra(StringTable.get(260), body);
        broadcastIntent.putExtra(StringTable.get(261), chronosEventId);
        broadcastIntent.putExtra(StringTable.get(262), category);
        broadcastIntent.putExtra(StringTable.get(263), gameNotificationId);
        broadcastIntent.putExtra(StringTable.get(264), source.code);
        broadcastIntent.putExtra(StringTable.get(265), uniqueId);
        // A null or empty extraData adds no extra to the intent. The ScheduledNotification still
        // records a value for it below.
        if (extraData != null && !extraData.isEmpty()) {
            broadcastIntent.putExtra(StringTable.get(266), extraData);
        }
        ScheduledNotification ret = new ScheduledNotification();
        // The table default is stored first and then kept only when extraData is null.
        // createNotification never passes null, because it substitutes its own default.
        String defaultExtraData = ret.extraData = StringTable.get(267);
        ret.requestCode = requestCode;
        ret.message = message;
        ret.title = title;
        ret.notificationId = notificationId;
        ret.tag = tag;
        ret.channelId = channelId;
        ret.source = source;
        ret.uniqueId = uniqueId;
        ret.extraData = extraData == null ? defaultExtraData : extraData;
        // The flags 1140850688 are 0x44000000, which is FLAG_ONE_SHOT together with
        // FLAG_IMMUTABLE.
        ret.pendingIntent = PendingIntent.getBroadcast(currentInstance, requestCode, broadcastIntent, 1140850688);
        return ret;
    }

    /**
     * Turns the extras of an opened notification intent into a NotificationData, removes it from
     * the displayed map and reports it as received. Nothing happens when the intent or its extras
     * are missing.
     */
    public static void handleNotificationIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle data = intent.getExtras();
        String title = data.getString(StringTable.get(268));
        String message = data.getString(StringTable.get(269));
        String chronosEventId = data.getString(StringTable.get(270));
        String ticker = data.getString(StringTable.get(271));
        String gameNotificationId = data.getString(StringTable.get(272));
        String overrideId = data.getString(StringTable.get(273));
        data.getInt(StringTable.get(274), -1);
        int resolvedSource = NotificationSource.NOT_SET.code;
        int sourceCode = data.getInt(StringTable.get(275), resolvedSource);
        // When the intent names no source, the presence of a chronos event id decides: a non-empty
        // id gives CHRONOS (1), otherwise SERVER (2).
        if (sourceCode == NotificationSource.NOT_SET.code) {
            sourceCode = (chronosEventId == null || chronosEventId.isEmpty()) ? NotificationSource.SERVER.code : NotificationSource.CHRONOS.code;
        }
        NotificationData nd = new NotificationData();
        String nonNullStr = StringTable.get(276);
        nd.title = title != null ? title : nonNullStr;
        nd.actionId = StringTable.get(277);
        nd.message = message != null ? message : nonNullStr;
        nd.chronosEventId = (chronosEventId == null || chronosEventId.isEmpty()) ? nonNullStr : chronosEventId;
        // With a value from the ticker extra, that value becomes uniqueId, and it is also the id
        // unless the source is LOCAL with a non-empty override. With ticker "t1", source LOCAL and
        // override "n7", the id is "n7" and uniqueId is "t1". Without a ticker, only a LOCAL
        // override is used; anything else gets a random UUID.
        if (ticker != null && !ticker.isEmpty()) {
            nd.uniqueId = ticker;
            nd.notificationId = (sourceCode == NotificationSource.LOCAL.code && overrideId != null && !overrideId.isEmpty()) ? overrideId : ticker;
        } else if (sourceCode == NotificationSource.LOCAL.code && overrideId != null && !overrideId.isEmpty()) {
            nd.notificationId = overrideId;
        } else {
            nd.notificationId = UUID.randomUUID().toString();
        }
        nd.source = sourceCode;
        nd.channelId = data.getString(StringTable.get(278), nonNullStr);
        nd.chronosEventId = chronosEventId != null ? chronosEventId : nonNullStr;
        nd.extraData = data.getString(StringTable.get(279), nonNullStr);
        nd.gameNotificationId = (gameNotificationId == null || gameNotificationId.isEmpty()) ? nonNullStr : gameNotificationId;
        // Removing the entry first keeps handleResume from also reporting this notification as
        // received-only.
        removeDisplayedNotificationFromCancelTracking(nd.notificationId);
        trackNotificationReceived(nd);
    }

    /**
     * Keeps any code that fromCode maps to a real source. Other codes are derived from the chronos
     * id: for code 7 with chronos id "e1", fromCode gives NOT_SET and the result is CHRONOS (1).
     */
    public static int resolveNotificationSource(int sourceCode, String chronosEventId) {
        if (NotificationSource.fromCode(sourceCode) != NotificationSource.NOT_SET) {
            return sourceCode;
        }
        return (chronosEventId == null || chronosEventId.isEmpty()) ? NotificationSource.SERVER.code : NotificationSource.CHRONOS.code;
    }

    /**
     * Ignores null data and calls nothing while the libraries are missing. The source is
     * normalized before native code sees it.
     */
    public static void trackNotificationDelivered(NotificationData nd) {
        if (nd == null || !isNativeLibraryLoaded()) {
            return;
        }
        nd.source = resolveNotificationSource(nd.source, nd.chronosEventId);
        notificationDelivered(nd);
    }

    /**
     * Reports a failed alarm through the native delivered call, with deliveryErrorCode set:
     * createNotification passes 3 or 4. Null id and uniqueId are replaced by a table default, and
     * a null source counts as LOCAL.
     */
    public static void notifyDeliveryFailed(ScheduledNotification scheduled, int errorCode) {
        if (!isNativeLibraryLoaded()) {
            return;
        }
        NotificationData data = new NotificationData();
        String id = scheduled.notificationId;
        String nonNullStr = StringTable.get(333);
        data.notificationId = id != null ? id : nonNullStr;
        String uniqueId = scheduled.uniqueId;
        data.uniqueId = uniqueId != null ? uniqueId : nonNullStr;
        NotificationSource source = scheduled.source;
        if (source == null) {
            source = NotificationSource.LOCAL;
        }
        data.source = source.code;
        data.message = scheduled.message;
        data.title = scheduled.title;
        data.channelId = scheduled.channelId;
        data.chronosEventId = nonNullStr;
        data.actionId = nonNullStr;
        data.extraData = scheduled.extraData;
        data.deliveryErrorCode = errorCode;
        notificationDelivered(data);
    }

    /**
     * Fills NotificationData the same way as notifyDeliveryFailed but without an error code. It is
     * called for both immediate and future notifications when they are created.
     */
    public static void notifyScheduled(ScheduledNotification scheduled) {
        if (!isNativeLibraryLoaded()) {
            return;
        }
        NotificationData data = new NotificationData();
        String id = scheduled.notificationId;
        String nonNullStr = StringTable.get(334);
        data.notificationId = id != null ? id : nonNullStr;
        String uniqueId = scheduled.uniqueId;
        data.uniqueId = uniqueId != null ? uniqueId : nonNullStr;
        NotificationSource source = scheduled.source;
        if (source == null) {
            source = NotificationSource.LOCAL;
        }
        data.source = source.code;
        data.message = scheduled.message;
        data.title = scheduled.title;
        data.channelId = scheduled.channelId;
        data.chronosEventId = nonNullStr;
        data.actionId = nonNullStr;
        data.extraData = scheduled.extraData;
        notificationScheduled(data);
    }

    /**
     * Used by handleNotificationIntent for a notification the user opened, after the source has
     * been resolved.
     */
    public static void trackNotificationReceived(NotificationData nd) {
        if (nd == null || !isNativeLibraryLoaded()) {
            return;
        }
        nd.source = resolveNotificationSource(nd.source, nd.chronosEventId);
        notificationReceived(nd);
    }

    /**
     * Used by handleResume for every notification still tracked in displayedNotifications when the
     * app resumes.
     */
    public static void trackNotificationReceivedOnly(NotificationData nd) {
        if (nd == null || !isNativeLibraryLoaded()) {
            return;
        }
        nd.source = resolveNotificationSource(nd.source, nd.chronosEventId);
        notificationReceivedOnly(nd);
    }

    /**
     * Converts the entry and goes through the NotificationData overload, which checks the
     * libraries. Unlike notifyScheduled, this method dereferences scheduled.source directly, so
     * the entry must carry a non-null source.
     */
    public static void trackNotificationCanceled(ScheduledNotification scheduled) {
        NotificationData data = new NotificationData();
        data.notificationId = scheduled.notificationId != null ? scheduled.notificationId : UUID.randomUUID().toString();
        String uniqueId = scheduled.uniqueId;
        String nonNullStr = StringTable.get(351);
        data.uniqueId = uniqueId != null ? uniqueId : nonNullStr;
        data.source = scheduled.source.code;
        data.message = scheduled.message;
        data.title = scheduled.title;
        data.actionId = nonNullStr;
        data.chronosEventId = nonNullStr;
        data.channelId = scheduled.channelId;
        data.extraData = scheduled.extraData;
        trackNotificationCanceled(data);
    }

    public static void trackNotificationCanceled(NotificationData nd) {
        if (nd == null || !isNativeLibraryLoaded()) {
            return;
        }
        nd.source = resolveNotificationSource(nd.source, nd.chronosEventId);
        notificationCanceled(nd);
    }

    /**
     * Ignores null data and null or empty ids. A second entry with the same id replaces the first.
     */
    public static void addDisplayedNotificationForCancelTracking(NotificationData notificationData) {
        if (notificationData != null) {
            String notificationId = notificationData.notificationId;
            if (notificationId != null && !notificationId.isEmpty()) {
                displayedNotifications.put(notificationData.notificationId, notificationData);
            }
        }
    }

    public static void removeDisplayedNotificationFromCancelTracking(String uniqueNotificationId) {
        if (uniqueNotificationId != null) {
            displayedNotifications.remove(uniqueNotificationId);
        }
    }

    /**
     * Exposes the purchase manager through the PurchaseManager type; it is null until onCreate has
     * reached createGameMain.
     */
    public PurchaseManager getPurchaseManager() {
        return this.purchaseManager;
    }

    public Bundle getBundle() {
        return this.savedInstanceState;
    }

    public GL2JNISurfaceView getView() {
        return this.view;
    }

    public String getGooglePlayClientID() {
        return this.googlePlayClientId;
    }

    public String getKLSSO() {
        return StringTable.get(361);
    }

    /**
     * handleFocusGained runs before windowFocusLost is updated, so it still sees the earlier loss,
     * and a deferred resume happens only when focus really returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            handleFocusGained();
            setSystemUiVisibility();
        }
        this.windowFocusLost = !hasFocus;
        if (isNativeLibraryLoaded()) {
            nOnWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Forwards to the surface view, which must exist at this point.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        this.view.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        this.view.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
    }

    /**
     * Native code sees the new configuration before the framework's handling in super.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (isNativeLibraryLoaded()) {
            nOnConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * An open full-screen web view is closed first and consumes the press. Without a view the
     * press is ignored.
     */
    @Override
    public void onBackPressed() {
        if (TitanWebView.isInCustomView()) {
            TitanWebView.hideCustomView();
            return;
        }
        if (this.view != null && !backButtonPressed()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press goes to native code first; super still runs, so the framework's default
        // handling applies as well.
        nOnKeyDownEvent(keyCode, event.getUnicodeChar(), event.getMetaState());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key other than volume or back is only forwarded. Escape additionally triggers the
        // native back handler, whose result is not used here.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
                backButtonPressed();
            }
        } else {
            // System bars may reappear with the volume and back keys; hide them again.
            setSystemUiVisibility();
            setSystemUiVisibilityDelayed(5000L);
        }
        nOnKeyUpEvent(keyCode, event.getUnicodeChar(), event.getMetaState());
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Restores the running state. The Wi-Fi lock and the keyboard are restored every time. With
     * onlyResumeView false, it also restarts the Google client, reports and clears the
     * notifications that were shown, and cancels the alarms of scheduled entries. Purchases,
     * Helpshift and, when a view exists, native start follow.
     */
    public void handleResume(boolean onlyResumeView) {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(StringTable.get(372));
        if (wifiManager != null) {
            try {
                // Reconnect and lock failures are swallowed, so connectivity problems never stop
                // the resume.
                wifiManager.reconnect();
                WifiManager.WifiLock wifiLock = this.wifiLock;
                if (wifiLock != null && !wifiLock.isHeld()) {
                    this.wifiLock.acquire();
                }
            } catch (Exception e) {
            }
        }
        if (!VirtualKeyboardHandler.visible) {
            VirtualKeyboardHandler.hideKeyboard();
        }
        if (!onlyResumeView) {
            this.googleServiceClient.onStart();
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(StringTable.get(373));
            if (mNotificationManager != null) {
                try {
                    // Each tracked notification is reported once as received-only; the map is then
                    // cleared and all status bar notifications from this app are cancelled.
                    Iterator<NotificationData> i = displayedNotifications.values().iterator();
                    while (i.hasNext()) {
                        NotificationData data = i.next();
                        trackNotificationReceivedOnly(data);
                    }
                    displayedNotifications.clear();
                    mNotificationManager.cancelAll();
                } catch (Exception e2) {
                }
            }
            AlarmManager alarmManager = currentInstance.alarmManager;
            // The entries stay in the vectors after their alarms are cancelled. The next onStop
            // arms them again, so alarms are live only while the activity is stopped.
            synchronized (scheduledNotifications) {
                for (int idx = 0; idx < scheduledNotifications.size(); idx++) {
                    ScheduledNotification scheduled = scheduledNotifications.get(idx);
                    alarmManager.cancel(scheduled.pendingIntent);
                    trackNotificationCanceled(scheduled);
                }
            }
        }
        PurchaseManagerGoogle purchaseManagerGoogle = this.purchaseManager;
        if (purchaseManagerGoogle != null) {
            purchaseManagerGoogle.onResume();
        }
        HelpshiftTitan.onResume();
        if (this.view != null) {
            nOnStart();
        }
    }

    /**
     * Acts only when focus had been lost and onStart deferred the resume; clearing
     * pendingFocusGain first makes it run once.
     */
    public void handleFocusGained() {
        if (!this.windowFocusLost || !this.pendingFocusGain) {
            return;
        }
        this.pendingFocusGain = false;
        runOnUiThread(() -> handleResume(false));
    }

    /**
     * Rotation 0 or 2 (0 or 180 degrees) counts as portrait, meaning the display's natural
     * orientation or that orientation flipped.
     */
    public boolean isPortrait() {
        int orientation = ((WindowManager) getApplicationContext().getSystemService(StringTable.get(374))).getDefaultDisplay()
                .getOrientation();
        return orientation == 0 || orientation == 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, because the framework dispatches onActivityCreated to
        // application callbacks from inside super.onCreate.
        getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        super.onCreate(savedInstanceState);
        currentInstance = this;
        this.mainHandler = new Handler(getMainLooper());
        // On API 36 and above, back gestures reach onBackPressed through a dispatcher callback. A
        // callback left over from an earlier onCreate on this instance is only logged.
        if (Build.VERSION.SDK_INT >= 36) {
            if (this.backInvokedCallback != null) {
                SentryLogcatAdapter.w(StringTable.get(375), StringTable.get(376));
            } else {
                this.backInvokedCallback = this::onBackPressed;
                getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this.backInvokedCallback);
            }
        }
        new MilalorManager(this);
        new PromonTitan(this).addObserver(this);
        ApplicationUtil.requestAdvertiserInfoOnNewThread();
        this.googlePlayClientId = getStringResourceByName(StringTable.get(377));
        // A resource id wins. Otherwise a null, empty or default appName is replaced by a string
        // resource, and the default is used when that lookup gives an empty string.
        int i = this.appNameResId;
        if (i != -1) {
            this.appName = getResources().getString(i);
        } else {
            String str = this.appName;
            String str2 = StringTable.get(378);
            // The assignment inside the condition runs only when the first part is true, so a
            // custom appName is never overwritten.
            if ((str == null || str.isEmpty() || this.appName.equals(str2)) && (this.appName = getStringResourceByName(StringTable.get(379))).isEmpty()) {
                this.appName = str2;
            }
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // After a recreation the fragment manager can restore a NativeDialogManager fragment,
            // which is told to dismiss itself at startup.
            Fragment dialog = fragmentManager.findFragmentByTag(StringTable.get(380));
            if (dialog instanceof NativeDialogManager) {
                ((NativeDialogManager) dialog).startupDismiss();
            }
        }
        this.savedInstanceState = savedInstanceState;
        if (Build.VERSION.SDK_INT < 29) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(StringTable.get(381));
            if (wifiManager != null) {
                // Lock type 1 is WIFI_MODE_FULL. The lock is only created here; handleResume
                // acquires it.
                this.wifiLock = wifiManager.createWifiLock(1, getPackageName());
                try {
                    wifiManager.reconnect();
                } catch (Exception e) {
                }
            }
        }
        this.alarmManager = (AlarmManager) getSystemService(StringTable.get(382));
        Window window = getWindow();
        // Fullscreen hides the status bar. On API 28 and above the window also draws into the
        // short-edge display cutout.
        WindowFlags.setFlags(window, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 28) {
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        WindowFlags.setFlags(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        this.requestedOrientation = getRequestedOrientation();
        // Applies only on the release named in that table entry and with sensor portrait requested.
        // Sensor landscape is requested and then the original, so the original is applied a second
        // time.
        if (StringTable.get(383).equals(Build.VERSION.RELEASE) && this.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setRequestedOrientation(this.requestedOrientation);
        }
        // A single process-wide holder is created lazily and then shared by every instance of the
        // activity.
        if (AdvertiserInfoHolder.instance == null) {
            AdvertiserInfoHolder.instance = new AdvertiserInfoHolder(getApplicationContext());
        }
        AdvertiserInfoHolder aih = AdvertiserInfoHolder.instance;
        AppUpdateSuccessListener listener = new AppUpdateSuccessListener(this);
        // Starts a new background thread on every onCreate; isEmulator joins it. The merged task
        // that ran here also took the update listener and a flag; what it did with them is lost,
        // so the thread makes sure the advertiser info is read.
        Thread thread = new Thread(() -> {
            if (!aih.loaded) {
                aih.load();
            }
        });
        thread.start();
        this.initThread = thread;
        // Everything down to the final deep-link step runs only on the first onCreate of this
        // instance.
        if (!this.initialized) {
            this.initialized = true;
            Context applicationContext = getApplicationContext();
            String dataDir = applicationContext.getApplicationInfo().dataDir;
            String cachePath = applicationContext.getCacheDir().getAbsolutePath();
            String fallback = StringTable.get(384);
            // External files path, or the table fallback when external storage is not available.
            String externalFilesPath = Optional.ofNullable(applicationContext.getExternalFilesDir(null)).map(File::getAbsolutePath).orElse(fallback);

            // Use the internal cache when it has at least 1 GiB free, else the writable cache dir with the most space.
            File cacheDir = getCacheDir();
            long available;
            if (cacheDir != null && cacheDir.canWrite()) {
                available = 0L;
                try {
                    available = new StatFs(cacheDir.toString()).getAvailableBytes();
                } catch (Exception e) {
                }
                // A failed StatFs counts as 0 bytes, which rules the internal cache out just as a
                // full one would.
                if (available <= 0L) {
                    cacheDir = null;
                    available = 0L;
                }
            } else {
                cacheDir = null;
                available = 0L;
            }
            String selectedCacheDir;
            // 1073741824 bytes is 2^30.
            if (cacheDir != null && available >= 1073741824L) {
                selectedCacheDir = cacheDir.toString();
            } else {
                try {
                    File[] externalCacheDirs = ContextCompat.getExternalCacheDirs(this);
                    // Starts from the internal cache's free space, so an external cache wins only
                    // with strictly more space. With 500 MB free internally and 3 GB on external
                    // storage, the external one is chosen; with no writable external cache, the
                    // internal one stays selected despite being under 1 GiB.
                    for (File file : externalCacheDirs) {
                        if (file == null || !file.canWrite()) {
                            continue;
                        }
                        long fileAvailable = 0L;
                        try {
                            fileAvailable = new StatFs(file.toString()).getAvailableBytes();
                        } catch (Exception e) {
                        }
                        if (fileAvailable > available) {
                            cacheDir = file;
                            available = fileAvailable;
                        }
                    }
                } catch (Exception e) {
                }
                selectedCacheDir = cacheDir != null ? cacheDir.toString() : null;
            }
            long cacheSize;
            if (selectedCacheDir != null) {
                cacheSize = 0L;
                try {
                    // Measures the chosen directory again. A result of 0 or a failure switches to
                    // the fallback path and passes 0 bytes.
                    cacheSize = new StatFs(selectedCacheDir).getAvailableBytes();
                } catch (Exception e) {
                }
                if (cacheSize <= 0L) {
                    selectedCacheDir = fallback;
                }
            } else {
                selectedCacheDir = fallback;
                cacheSize = 0L;
            }

            String androidID = ApplicationUtilBase.getAndroidID();
            if (androidID == null || androidID.isEmpty()) {
                // Locale.ENGLISH keeps the uppercase form independent of the device locale.
                androidID = getPackageName().toUpperCase(Locale.ENGLISH);
            }
            this.deviceSecurePreferences = new SecurePreferences(this, StringTable.get(385), androidID, true);
            // Reads the Android ID a second time. When it is missing, the key becomes the
            // package-name fallback plus a table suffix.
            String migrationKey = ApplicationUtilBase.getAndroidID();
            if (migrationKey == null || migrationKey.isEmpty()) {
                migrationKey = androidID + StringTable.get(386);
            }
            SharedPreferences sharedPreferences = getSharedPreferences(StringTable.get(387), Context.MODE_PRIVATE);
            this.notificationPreferences = sharedPreferences;
            if (sharedPreferences != null) {
                String notificationsKey = StringTable.get(388);
                // Migrates only when the plain preferences hold an empty value, or an empty
                // default when the key is absent. A value found in the secure store is copied to
                // the plain preferences and then removed there, so the migration happens once.
                if (sharedPreferences.getString(notificationsKey, fallback).isEmpty()) {
                    String stored = (this.migrationPreferences = new SecurePreferences(this, StringTable.get(389), migrationKey, true)).getString(notificationsKey);
                    if (!stored.isEmpty()) {
                        this.notificationPreferences.edit().putString(notificationsKey, stored).apply();
                        this.migrationPreferences.removeValue(notificationsKey);
                    }
                }
            }

            // Salt mixed with the package name to derive the key of the package preferences (placeholder values).
            int[] keySalt = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            String packageKey = fallback;
            String packageName = getPackageName();
            int index = packageName.length();
            // Walks the package name from its last character to its first. Each character is XORed
            // with the salt entry at index mod 24, reduced to its low five bits and shifted by 48,
            // so every appended character lies between '0' (48) and 'O' (79). A character whose
            // masked value is 3 becomes '3'. The key is the fallback followed by one such
            // character per package-name character.
            while (--index >= 0) {
                int keyChar = ((packageName.charAt(index) ^ keySalt[index % 24]) & 0x1f) + 48;
                packageKey = new StringBuilder(packageKey).append((char) keyChar).toString();
            }
            this.packageSecurePreferences = new SecurePreferences(this, StringTable.get(390), packageKey, true);
            // While the libraries are not loaded, a surface view is shown and the reinstall prompt
            // is posted to it. The game cannot start without them, so onCreate ends here.
            if (!TitanApplication.nativeLibrariesLoaded) {
                setContentView(this.view = new GL2JNISurfaceView(applicationContext));
                this.view.post(new NativeLibraryLoadRunnable(this));
                return;
            }
            // FMOD and the HTTP client manager are set up before createGameMain, so they exist
            // before the engine is created.
            FMOD.init(this);
            NativeHTTPClientManager.getInstance();
            HelpshiftTitan.getNotificationCount();
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getMetrics(metrics);
            int densityDpi = metrics.densityDpi;
            Point point = new Point();
            defaultDisplay.getSize(point);
            int x = point.x;
            int y = point.y;
            // Arguments go by position: dataDir, cachePath, the chosen cache directory and its
            // free bytes fill the path and size slots; the display's x then y size fill the two
            // size slots; the orientation slot always receives 2, and the external files path
            // fills the split-library slot.
            String gameMainResult = createGameMain(applicationContext.getAssets(), dataDir, cachePath, selectedCacheDir, cacheSize, x, y, densityDpi,
                    metrics.xdpi, metrics.ydpi, 2, externalFilesPath, this);
            this.purchaseManager = new PurchaseManagerGoogle(this, gameMainResult);
            (this.view = new GL2JNISurfaceView(applicationContext)).setFocusable(true);
            this.view.setFocusableInTouchMode(true);
            setContentView(this.view);
            setSystemUiVisibility();
            this.googleServiceClient = new GoogleServiceClient(this);
            // API 28 and above report cutouts through window insets. Below that, fixed margins
            // apply: a notch height of 80 gives top and bottom margins of 80 in portrait, or left
            // and right margins of 80 in landscape. Devices with the named system feature get 100
            // the same way.
            if (Build.VERSION.SDK_INT >= 28) {
                this.view.setOnApplyWindowInsetsListener(new WindowInsetsHandler(this, 0));
            } else {
                int sideMargin = 0;
                if (hasHuaweiNotchInScreen(getApplicationContext())) {
                    int notchHeight = getHuaweiNotchSize(getApplicationContext())[1];
                    int verticalMargin;
                    if (isPortrait()) {
                        verticalMargin = notchHeight;
                    } else {
                        verticalMargin = 0;
                    }
                    this.safeMarginBottom = verticalMargin;
                    this.safeMarginTop = verticalMargin;
                    if (!isPortrait()) {
                        sideMargin = notchHeight;
                    }
                    this.safeMarginRight = sideMargin;
                    this.safeMarginLeft = sideMargin;
                    setScaledSafeMargins();
                } else if (getApplicationContext().getPackageManager().hasSystemFeature(StringTable.get(391))) {
                    int verticalMargin;
                    if (isPortrait()) {
                        verticalMargin = 100;
                    } else {
                        verticalMargin = 0;
                    }
                    this.safeMarginBottom = verticalMargin;
                    this.safeMarginTop = verticalMargin;
                    if (!isPortrait()) {
                        sideMargin = 100;
                    }
                    this.safeMarginRight = sideMargin;
                    this.safeMarginLeft = sideMargin;
                    setScaledSafeMargins();
                }
            }
            if (isNativeLibraryLoaded()) {
                // nOnCreate runs only with the first setup. A launch intent carrying any of the
                // three notification extras is then handled as an opened notification.
                nOnCreate();
                Intent launchIntent = getIntent();
                if (launchIntent != null && launchIntent.getExtras() != null) {
                    Bundle extras = launchIntent.getExtras();
                    if (extras.containsKey(StringTable.get(392)) || extras.containsKey(StringTable.get(393)) || extras.containsKey(StringTable.get(394))) {
                        handleNotificationIntent(getIntent());
                    }
                }
            }
        }
        // Deep links are handled on every onCreate with loaded libraries, even when the setup
        // block was skipped; a null URL still reaches handleDeepLink.
        if (!isNativeLibraryLoaded()) {
            return;
        }
        Intent intent = getIntent();
        String deepLinkUri = (intent == null || intent.getData() == null) ? null : intent.getData().toString();
        handleDeepLink(deepLinkUri);
    }

    @Override
    public final void onRestart() {
        // Native restart runs before super.onRestart, which in turn comes before onStart.
        if (isNativeLibraryLoaded()) {
            nOnRestart();
        }
        super.onRestart();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        String str = StringTable.get(396);
        String str2 = StringTable.get(397);
        // Calls a static method by reflection, passing this class and this instance, even when the
        // native libraries are missing.
        ReflectionUtils.callStaticMethod(str2, str, GameApp.class, this);
        if (!isNativeLibraryLoaded()) {
            return;
        }
        this.stopped = false;
        // Without focus, the resume waits for handleFocusGained; with focus, it runs at once.
        if (this.windowFocusLost) {
            this.pendingFocusGain = true;
        } else {
            this.pendingFocusGain = false;
            this.windowFocusLost = false;
            handleResume(false);
        }
        if (this.displayListener == null) {
            this.displayListener = new DisplayListenerForwarder();
            DisplayManager displayManager = (DisplayManager) getSystemService(StringTable.get(398));
            Handler handler = new Handler(Looper.getMainLooper());
            displayManager.registerDisplayListener(this.displayListener, handler);
        }
        // handleResume also calls nOnStart when a view exists, so native code can see the start
        // signal twice in one onStart.
        nOnStart();
    }

    /**
     * Stops native code and the Google client, releases the Wi-Fi lock, then arms alarms for all
     * future notifications and saves them. The saved array is what the cancel paths and the next
     * process read back.
     */
    @Override
    public final void onStop() {
        String str = StringTable.get(399);
        if (isNativeLibraryLoaded()) {
            nOnStop();
        }
        this.stopped = true;
        GoogleServiceClient googleServiceClient = this.googleServiceClient;
        if (googleServiceClient != null) {
            googleServiceClient.onStop();
        }
        WifiManager.WifiLock wifiLock = this.wifiLock;
        if (wifiLock != null && wifiLock.isHeld()) {
            this.wifiLock.release();
        }
        if (this.notificationPreferences != null) {
            long time = System.currentTimeMillis();
            // Entries already due are removed first, so every remaining entry should pass the time
            // check below.
            removeOutOfDateNotifications(time);
            AlarmManager alarmManager = currentInstance.alarmManager;
            JSONArray arr = new JSONArray();
            boolean changed = false;
            synchronized (scheduledNotifications) {
                // Anything above 490 pending entries only triggers a warning with the count. All
                // entries are still armed.
                if (scheduledNotifications.size() > 490) {
                    SentryTitan.captureWarning(str + scheduledNotifications.size());
                }
                for (int idx = 0; idx < scheduledNotifications.size(); idx++) {
                    long at = scheduledTimes.get(idx).longValue();
                    if (time < at) {
                        ScheduledNotification scheduled = scheduledNotifications.get(idx);
                        try {
                            // An alarm that fails to arm is reported with a file attachment, but
                            // the entry is still saved, so it can be cancelled later.
                            alarmManager.set(0, at, scheduled.pendingIntent);
                        } catch (IllegalStateException e) {
                            SentryTitan.EventFileAttachment attachment = new SentryTitan.EventFileAttachment(getFilesDir().getParent() + StringTable.get(400));
                            SentryTitan.addEvent(null, EventLevel.ERROR, e, new SentryTitan.EventAttachment[]{attachment}, null);
                        }
                        JSONObject jObj = new JSONObject();
                        try {
                            // Only these fields are saved. Channel, body, action and other fields
                            // come back as empty strings when read by the cancel paths.
                            jObj.putOpt(StringTable.get(401), scheduled.title);
                            jObj.putOpt(StringTable.get(402), scheduled.tag);
                            jObj.put(StringTable.get(403), scheduled.message);
                            jObj.put(StringTable.get(404), scheduled.notificationId);
                            jObj.put(StringTable.get(405), scheduled.requestCode);
                            jObj.put(StringTable.get(406), StringTable.get(407));
                            jObj.put(StringTable.get(408), scheduled.source.code);
                            jObj.putOpt(StringTable.get(409), scheduled.uniqueId);
                            jObj.putOpt(StringTable.get(410), scheduled.extraData);
                            arr.put(jObj);
                            changed = true;
                        } catch (Exception e2) {
                            SentryTitan.captureException(e2);
                            SentryLogcatAdapter.e(StringTable.get(411), StringTable.get(412), e2);
                            debuggerException(e2);
                        }
                    }
                }
            }
            // When nothing was saved the key is removed, so an empty array is never written.
            if (changed) {
                String str11 = arr.toString();
                SharedPreferences.Editor edit = this.notificationPreferences.edit().putString(StringTable.get(413), str11);
                edit.apply();
            } else {
                SharedPreferences.Editor edit2 = this.notificationPreferences.edit().remove(StringTable.get(414));
                edit2.apply();
            }
        }
        // The framework stop runs last, after all notification state has been persisted.
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Vector<ActivityEventListener> vector = this.activityEventListeners;
        if (vector != null) {
            // A copy is walked, as listeners remove themselves when their result arrives.
            Iterator<ActivityEventListener> i = new ArrayList<>(vector).iterator();
            while (i.hasNext()) {
                ActivityEventListener listener = i.next();
                listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        String deepLinkUri;
        // setIntent makes later getIntent calls see the new intent. Deep link and notification
        // handling need the view, so before setup the intent is only stored.
        setIntent(intent);
        GL2JNISurfaceView gL2JNISurfaceView = this.view;
        if (gL2JNISurfaceView != null && intent != null) {
            if (intent.getData() != null) {
                deepLinkUri = intent.getData().toString();
            } else {
                deepLinkUri = null;
            }
            handleDeepLink(deepLinkUri);
            handleNotificationIntent(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isNativeLibraryLoaded()) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(StringTable.get(395));
        // Uses the content root's window token to hide any soft keyboard left open when the app
        // resumes.
        View focusedView = findViewById(android.R.id.content);
        inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        nOnResume();
    }

    @Override
    public void onPause() {
        // The purchase manager pauses before native code pauses, and only when the libraries are
        // loaded.
        super.onPause();
        if (!isNativeLibraryLoaded()) {
            return;
        }
        isFinishing();
        PurchaseManagerGoogle purchaseManagerGoogle = this.purchaseManager;
        if (purchaseManagerGoogle != null) {
            purchaseManagerGoogle.onPause();
        }
        nOnPause();
    }

    @Override
    public final void onDestroy() {
        // Native teardown, clearing the handler queue and closing FMOD happen only with loaded
        // libraries. Native tasks still queued by runInUiThreadFromCpp are discarded.
        super.onDestroy();
        getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        if (Build.VERSION.SDK_INT >= 36 && this.backInvokedCallback != null) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(this.backInvokedCallback);
            this.backInvokedCallback = null;
        }
        if (this.displayListener != null) {
            ((DisplayManager) getSystemService(StringTable.get(398))).unregisterDisplayListener(this.displayListener);
            this.displayListener = null;
        }
        if (isNativeLibraryLoaded()) {
            nOnDestroy();
            this.mainHandler.removeCallbacksAndMessages(null);
            FMOD.close();
        }
        PurchaseManagerGoogle purchaseManagerGoogle = this.purchaseManager;
        if (purchaseManagerGoogle != null) {
            purchaseManagerGoogle.onDestroy();
        }
        GoogleUtils.onDestroy(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Google client sees every result. The purchase manager only sees request code
        // 10000004. The listeners get a snapshot taken under the lock, and native code is told
        // last.
        if (this.googleServiceClient != null) {
            this.googleServiceClient.onActivityResult(requestCode, resultCode, data);
        }
        if (this.purchaseManager != null && requestCode == 10000004) {
            this.purchaseManager.onActivityResult(requestCode, resultCode, data);
        }
        ArrayList<OnActivityResultListener> resultListeners;
        synchronized (this.activityResultListeners) {
            resultListeners = new ArrayList<>(this.activityResultListeners);
        }
        Iterator<OnActivityResultListener> i = resultListeners.iterator();
        while (i.hasNext()) {
            OnActivityResultListener l = i.next();
            l.onActivityResult(requestCode, resultCode, data);
        }
        if (isNativeLibraryLoaded()) {
            nOnActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Memory trim levels are only passed to native code, and only when it is loaded.
        if (isNativeLibraryLoaded()) {
            nOnTrimMemory(level);
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called from a looper
     * thread such as the UI thread that runs onKeyUp.
     */
    public void setSystemUiVisibilityDelayed(long delayMillis) {
        new Handler().postDelayed(this::setSystemUiVisibility, delayMillis);
    }

    /**
     * 5894 is 0x1706: LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION, LAYOUT_FULLSCREEN, HIDE_NAVIGATION,
     * FULLSCREEN and IMMERSIVE_STICKY, which hides both bars and lets them return only briefly.
     * Nothing happens without a view.
     */
    public void setSystemUiVisibility() {
        if (this.view == null) {
            return;
        }
        if (this.systemUiFlags == -1) {
            this.systemUiFlags = 5894;
        }
        this.view.setSystemUiVisibility(this.systemUiFlags);
    }

    /**
     * Margins are sent again because a fixed size can change the view's scale.
     */
    public void setFixedSize(int width, int height) {
        this.view.setFixedSize(width, height);
        setScaledSafeMargins();
    }

    /**
     * Multiplies each stored margin by the view's scale and truncates. A top margin of 100 with
     * scaleY 0.5 is sent as 50. The order is top, bottom, left, right.
     */
    public void setScaledSafeMargins() {
        float scaleX = getView().getScaleX();
        float scaleY = getView().getScaleY();
        setSafeMargins((int) (this.safeMarginTop * scaleY), (int) (this.safeMarginBottom * scaleY), (int) (this.safeMarginLeft * scaleX), (int) (this.safeMarginRight * scaleX));
    }

    /**
     * Returns 0 for a missing resource, which callers cannot tell apart from a resource whose
     * value is 0.
     */
    public int getIntegerResourceByName(String resourceName) {
        String packageName = getPackageName();
        int identifier = getResources().getIdentifier(resourceName, StringTable.get(360), packageName);
        if (identifier == 0) {
            return 0;
        }
        return getResources().getInteger(identifier);
    }

    /**
     * A missing resource is logged with its name, and a table default is returned instead of an
     * exception.
     */
    public String getStringResourceByName(String resourceName) {
        String packageName = getPackageName();
        int identifier = getResources().getIdentifier(resourceName, StringTable.get(362), packageName);
        if (identifier == 0) {
            String msg = StringTable.get(363);
            String logTag = StringTable.get(364);
            SentryLogcatAdapter.e(logTag, msg);
            SentryLogcatAdapter.e(logTag, resourceName);
            return StringTable.get(365);
        }
        String stringFromResource = getString(identifier);
        return stringFromResource;
    }

    /**
     * The class name is the string resource plus a table suffix, or the package name plus that
     * suffix when the resource is empty. The field is static, so the class object passed to get is
     * ignored. Any failure returns null.
     */
    public Object getBuildConfigFromGame(String fieldName) {
        String logTag = StringTable.get(355);
        try {
            String buildConfigSuffix = StringTable.get(356);
            String buildConfigPackage = getStringResourceByName(StringTable.get(357));
            if (buildConfigPackage.isEmpty()) {
                SentryLogcatAdapter.e(logTag, StringTable.get(358));
                buildConfigPackage = getPackageName();
                buildConfigPackage = buildConfigPackage + buildConfigSuffix;
            } else {
                buildConfigPackage = buildConfigPackage.concat(buildConfigSuffix);
            }
            Class<?> buildConfigClass = Class.forName(buildConfigPackage);
            Field field = buildConfigClass.getField(fieldName);
            return field.get(buildConfigClass);
        } catch (Exception e) {
            String msg = StringTable.get(359) + fieldName;
            SentryLogcatAdapter.e(logTag, msg);
            return null;
        }
    }

    public void requestFinish() {
        if (this.finishRequested) {
            return;
        }
        this.finishRequested = true;
        finish();
    }

    public void runInUiThreadFromCpp(long taskPointer) {
        // Posts instead of running directly, so the native task always runs on the main thread,
        // after code already queued there.
        this.mainHandler.post(() -> nRunFromUiThread(taskPointer));
    }

    /**
     * Null actions are ignored. Without a view the action is dropped, and native code logs it when
     * loaded.
     */
    public void runOnView(Runnable action) {
        if (action == null) {
            return;
        }
        GL2JNISurfaceView gL2JNISurfaceView = this.view;
        if (gL2JNISurfaceView != null) {
            gL2JNISurfaceView.post(action);
            return;
        }
        if (isNativeLibraryLoaded()) {
            String str = StringTable.get(419) + action.toString();
            logDebuggerException(str);
        }
    }

    /**
     * When a request is already open, the listener gets false immediately. Otherwise it builds a
     * store intent for the package plus the UTM text: with store-app extras when the store can
     * handle it, or with a second URI form and no target package when it cannot. The listener is
     * registered before launch, and results come back through onActivityResult with code 990001.
     */
    public void showStorePage(String packageName, String utm, ShowStorePageListener listener) {
        if (this.storePageOpen.compareAndSet(false, true)) {
            PackageManager packageManager = getPackageManager();
            Intent intent = new Intent(StringTable.get(420));
            intent.setPackage(StringTable.get(421));
            String prefix = StringTable.get(422);
            String separator = StringTable.get(423);
            String appId = prefix + packageName + separator + utm;
            intent.setData(Uri.parse(appId));
            ComponentName storeActivity = intent.resolveActivity(packageManager);
            if (storeActivity != null) {
                String referrer = StringTable.get(424);
                intent.putExtra(referrer, true);
                String refPackageName = getPackageName();
                String referrerPackage = StringTable.get(425);
                intent.putExtra(referrerPackage, refPackageName);
            } else {
                String encodedRef = StringTable.get(426) + packageName + separator + utm;
                intent.setPackage(null);
                intent.setData(Uri.parse(encodedRef));
            }
            addActivityResultListener(new StorePageResultListener(this, listener));
            try {
                startActivityForResult(intent, 990001);
                return;
            } catch (ActivityNotFoundException e) {
                this.storePageOpen.set(false);
                listener.onCompletion(false);
                return;
            }
        }
        listener.onCompletion(false);
    }

    /**
     * Tells the backup service that data changed; failures are only logged.
     */
    public void requestBackup() {
        try {
            new BackupManager(this).dataChanged();
        } catch (Exception e) {
            SentryLogcatAdapter.e(StringTable.get(417), StringTable.get(418), e);
        }
    }

    /**
     * Reads the package store first. A value found only in the device store is copied into the
     * package store and a backup is requested. The result is empty when neither store holds the
     * key.
     */
    public synchronized String getKeyValue(String key) {
        String value = this.packageSecurePreferences.getString(key);
        if (!value.isEmpty()) {
            return value;
        }
        String value2 = this.deviceSecurePreferences.getString(key);
        if (!value2.isEmpty()) {
            this.packageSecurePreferences.put(key, value2);
            requestBackup();
        }
        return value2;
    }

    /**
     * Does nothing before onCreate has built the stores. Both stores are written, and a backup is
     * requested when either one changed.
     */
    public synchronized void storeKeyValue(String key, String value) {
        if (this.deviceSecurePreferences == null) {
            return;
        }
        boolean packageStored = setPreferenceValue(key, value, this.packageSecurePreferences);
        boolean deviceStored = setPreferenceValue(key, value, this.deviceSecurePreferences);
        boolean stored = deviceStored | packageStored;
        if (stored) {
            requestBackup();
        }
    }

    /**
     * Returns false when the stored value already equals the new one. An empty value removes the
     * key, so storing "" for a present key deletes it and returns true.
     */
    public final synchronized boolean setPreferenceValue(String key, String value, SecurePreferences preferences) {
        boolean stored = false;
        if (preferences.getString(key).equals(value)) {
            return false;
        }
        if (value.isEmpty()) {
            preferences.removeValue(key);
            stored = true;
        } else {
            preferences.put(key, value);
            stored = true;
        }
        return stored;
    }

    /**
     * Runs once per engine frame. While the keyboard is visible it posts a height measurement
     * every fourth frame and reports a height when it changes. Once the keyboard is hidden, it
     * reports 0 once if a height was recorded and resets the state.
     */
    public void beforeLogicCallback() {
        PurchaseManager purchaseManager = getPurchaseManager();
        if (purchaseManager != null) {
            purchaseManager.updateBeforeFrame();
        }
        NativeHTTPClientManager.getInstance().updateBeforeFrame();
        if (VirtualKeyboardHandler.visible) {
            if (this.keyboardFrameCounter == 0) {
                Handler handler = new Handler(getMainLooper());
                handler.post(this.keyboardUpdater);
            }
            // The counter runs 1, 2, 3 and then back to 0, so the next measurement is posted four
            // frames after the last.
            if (++this.keyboardFrameCounter == 4) {
                this.keyboardFrameCounter = 0;
            }
            float f = this.keyboardHeight;
            float f2 = this.lastKeyboardHeight;
            if (f != f2) {
                this.lastKeyboardHeight = f;
                VirtualKeyboardHandler.keyboardSizeChanged(f, 0.0f);
                return;
            }
            return;
        }
        if (this.keyboardHeight != 0.0f) {
            VirtualKeyboardHandler.keyboardSizeChanged(0.0f, 0.0f);
        }
        this.lastKeyboardHeight = 0.0f;
        this.keyboardHeight = 0.0f;
        this.keyboardFrameCounter = 0;
    }

    /**
     * Native code gets every non-null URL. A URL containing the marker has the text after its last
     * separator Base64-decoded (flag 0, DEFAULT) as UTF-8 and saved: a tail "YWJj" is saved as
     * "abc". Invalid Base64 throws, and the error is logged.
     */
    public void handleDeepLink(String url) {
        if (url != null) {
            handleDeeplinkURL(url);
        }
        String KEY_LAST_URL = StringTable.get(366);
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(StringTable.get(367), Context.MODE_PRIVATE);
            sharedPreferences.getString(KEY_LAST_URL, null);
            if (url != null && url.contains(StringTable.get(368))) {
                int position = url.lastIndexOf(StringTable.get(369));
                int startOffset = position + 1;
                if (url.length() > startOffset) {
                    String encodedData = url.substring(startOffset);
                    if (!encodedData.isEmpty()) {
                        byte[] bytes = Base64.decode(encodedData, 0);
                        String newUrl = new String(bytes, StandardCharsets.UTF_8);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString(KEY_LAST_URL, newUrl);
                        edit.apply();
                    }
                }
            }
        } catch (Exception e) {
            SentryLogcatAdapter.e(StringTable.get(370), StringTable.get(371), e);
        }
    }

    /**
     * The vector is created on first use. Duplicates are allowed, so a listener added twice is
     * called twice.
     */
    public void addActivityEventListener(ActivityEventListener listener) {
        if (this.activityEventListeners == null) {
            this.activityEventListeners = new Vector<>();
        }
        this.activityEventListeners.add(listener);
    }

    /**
     * Warns only when no listener was ever added; a null listener is ignored.
     */
    public void removeActivityEventListener(ActivityEventListener listener) {
        Vector<ActivityEventListener> vector = this.activityEventListeners;
        if (vector == null) {
            SentryLogcatAdapter.w(StringTable.get(415), StringTable.get(416));
            return;
        }
        if (listener == null) {
            return;
        }
        vector.remove(listener);
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public Vector<String> getDebuggerExceptions() {
        return this.debuggerExceptions;
    }

    public void addActivityResultListener(OnActivityResultListener listener) {
        synchronized (this.activityResultListeners) {
            this.activityResultListeners.add(listener);
        }
    }

    public void removeActivityResultListener(OnActivityResultListener listener) {
        synchronized (this.activityResultListeners) {
            this.activityResultListeners.remove(listener);
        }
    }

    public SecurePreferences getSecurePreferences() {
        return this.deviceSecurePreferences;
    }

    public void tencentLoginDone() {
    }

    /**
     * Skips the lock when there is nothing to check.
     */
    public void removeOutOfDateNotifications() {
        if (scheduledNotifications.isEmpty()) {
            return;
        }
        removeOutOfDateNotifications(System.currentTimeMillis());
    }

    /**
     * Walks backwards so removal keeps indices valid. Entries due at or before the given time are
     * dropped without cancelling any alarm.
     */
    public void removeOutOfDateNotifications(long currentTimeMillis) {
        synchronized (scheduledNotifications) {
            for (int i = scheduledNotifications.size() - 1; i >= 0; i--) {
                long at = scheduledTimes.get(i).longValue();
                if (currentTimeMillis >= at) {
                    scheduledNotifications.remove(i);
                    scheduledTimes.remove(i);
                }
            }
        }
    }

    /**
     * Carries one notification event to native code. source starts as NOT_SET, and uniqueId,
     * extraData and gameNotificationId start as empty strings rather than null.
     */
    public static class NotificationData {
        public String actionId;
        public String channelId;
        public String chronosEventId;
        public int deliveryErrorCode;
        public String message;
        public String notificationId;
        public String title;
        public int source = NotificationSource.NOT_SET.code;
        public String uniqueId = "";
        public String extraData = "";
        public String gameNotificationId = "";
    }

    public interface ShowStorePageListener {
        void onCompletion(boolean success);
    }

    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Codes 1 to 4 name the sources and -1 means unknown. fromCode maps any other value, such as 0
     * or 9, to NOT_SET.
     */
    public enum NotificationSource {
        NOT_SET(-1),
        CHRONOS(1),
        SERVER(2),
        LOCAL(3),
        SOCIAL(4);

        public final int code;

        NotificationSource(int code) {
            this.code = code;
        }

        public static NotificationSource fromCode(int code) {
            switch (code) {
                case 1:
                    return CHRONOS;
                case 2:
                    return SERVER;
                case 3:
                    return LOCAL;
                case 4:
                    return SOCIAL;
                default:
                    return NOT_SET;
            }
        }
    }

    public interface ActivityEventListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Registered on the Application, so it sees every activity of the process, not only this one.
     * MilalorManager is resumed and paused whenever any activity resumes or pauses.
     */
    public static class MilalorActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activity.getClass();
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activity.getClass();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activity.getClass();
            MilalorManager.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            activity.getClass();
            MilalorManager.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activity.getClass();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            activity.getClass();
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activity.getClass();
        }
    }
}
