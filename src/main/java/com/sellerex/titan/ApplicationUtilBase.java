/*
 * Static helpers that answer device, app and locale queries and carry out actions for the game,
 * all through the GameApp singleton. They open and test URLs, copy and paste text, report
 * identifiers and memory, expose build properties, and wrap the key-value store. Clipboard,
 * keep-screen-on and orientation work is moved onto the UI thread, and pasteString blocks until
 * that thread answers. androidId, a Debug.MemoryInfo and the total memory are cached lazily in
 * static fields. Fixed strings come from StringTable by index.
 */
package com.sellerex.titan;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.util.DisplayMetrics;

import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.instrumentation.file.SentryFileReader;

import java.io.BufferedReader;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.FutureTask;
import java.util.regex.Pattern;

import tlb.ClassRegistrar;
import tlb.StringTable;


public class ApplicationUtilBase {
    public static final String PREFERENCES_OLD = null;
    public static final String PREFERENCES_NEW = null;

    public static String androidId;
    public static Debug.MemoryInfo memoryInfo;

    static {
        // Runs once when the class is initialized, before any of its static methods execute.
        ClassRegistrar.register(ApplicationUtilBase.class, 3);
    }

    /**
     * url must be non-null. One prefix is judged by whether a specific package is installed at
     * versionCode 3002850 or higher; any other URL counts as openable when at least one activity
     * resolves the intent.
     */
    public static boolean canOpenURL(String url) {
        PackageManager packageManager = GameApp.getInstance().getPackageManager();
        if (url.startsWith(StringTable.get(489))) {
            try {
                PackageInfo info = packageManager.getPackageInfo(StringTable.get(490), 0);
                // Example: versionCode 3002849 gives false and 3002850 gives true. A missing
                // package also gives false.
                if (info.versionCode >= 3002850) {
                    return true;
                } else {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        } else {
            Intent intent = new Intent(StringTable.get(491), Uri.parse(url));
            if (packageManager.queryIntentActivities(intent, 0).size() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static void copyString(final String string) {
        Activity activity = GameApp.getInstance();
        // Returns at once; the clipboard is written later, when the UI thread runs this task.
        activity.runOnUiThread(() -> {
            try {
                // Any failure while copying is reported and swallowed, so the task returns
                // normally.
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("text", string));
            } catch (Exception e) {
                GameApp.debuggerException(e);
            }
        });
    }

    public static String getAndroidID() {
        // Cached after the first lookup. If the settings query returns null, the field stays null
        // and the next call queries again.
        if (androidId == null) {
            Activity activity = GameApp.getInstance();
            ContentResolver contentResolver = activity.getContentResolver();
            androidId= Settings.Secure.getString(contentResolver, StringTable.get(492));
        }
        return androidId;
    }

    public static String getAppVersion() {
        Context context = GameApp.getInstance();
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            GameApp.debuggerException(e);
        }
        // Fallback returned when the app's own package lookup fails.
        return StringTable.get(493);
    }

    public static String getBundleID() {
        return GameApp.getInstance().getPackageName();
    }

    public static String getIMEI() {
        // Always a fixed table string; no device identifier is read.
        return StringTable.get(494);
    }

    public static String getKeyValue(String key) {
        return GameApp.getInstance().getKeyValue(key);
    }

    public static String getLocaleCountry() {
        Locale locale = Locale.getDefault();
        String countryCode = locale.getCountry();
        // The country code is matched case-insensitively and returned upper-cased. Anything that
        // does not match, including an empty region, yields the fallback string.
        if(Pattern.compile(StringTable.get(495), Pattern.CASE_INSENSITIVE).matcher(countryCode).matches()) {
            return countryCode.toUpperCase(Locale.ROOT);
        } else {
            return StringTable.get(496);
        }
    }

    public static String getOpenUDID() {
        return StringTable.get(497);
    }

    /**
     * Codes 256 to 275 select build fields, display metrics or memory figures. Any other code, or
     * a null field, yields the fallback string.
     */
    public static String getPlatformDetail(int detail) {
        String result = null;
        GameApp activity = GameApp.getInstance();
        switch(detail) {
            case 256:
                result = android.os.Build.BOARD;
                break;
            case 257:
                result = android.os.Build.BOOTLOADER;
                break;
            case 258:
                result = android.os.Build.BRAND;
                break;
            case 259:
                result = android.os.Build.CPU_ABI;
                break;
            case 260:
                result = android.os.Build.CPU_ABI2;
                break;
            case 261:
                result = android.os.Build.DEVICE;
                break;
            case 262:
                result = android.os.Build.DISPLAY;
                break;
            case 263:
                result = android.os.Build.FINGERPRINT;
                break;
            case 264:
                result = android.os.Build.HARDWARE;
                break;
            case 265:
                result = android.os.Build.MANUFACTURER;
                break;
            case 266:
                result = android.os.Build.MODEL;
                break;
            case 267:
                result = android.os.Build.PRODUCT;
                break;
            case 268:
                result = android.os.Build.TAGS;
                break;
            case 269:
                result = android.os.Build.TYPE;
                break;
            case 270:
                result = android.os.Build.VERSION.RELEASE;
                break;
            case 271: {
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The float prints in Java form, e.g. "320.0".
                result = String.valueOf(metrics.xdpi);
                break;
            }
            case 272: {
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                result = String.valueOf(metrics.ydpi);
                break;
            }
            case 273: {
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                result = String.valueOf(metrics.density);
                break;
            }
            case 274: {
                // getTotalMemory returns megabytes. Casting to long before multiplying avoids int
                // overflow: 3800 MB becomes 3,984,588,800 bytes, which exceeds the int range. A
                // failed read gives "0".
                long totalMemory = (long) getTotalMemory();
                result = String.valueOf(totalMemory * 1024 * 1024);
                break;
            }
            case 275: {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                ActivityManager manager = (ActivityManager) activity.getSystemService(StringTable.get(498));
                manager.getMemoryInfo(memoryInfo);
                // availMem is reported in bytes.
                result = String.valueOf(memoryInfo.availMem);
                break;
            }
            default:
                break;
        }
        return result != null ? result : StringTable.get(499);
    }

    public static String getPreferredLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (!country.isEmpty()) {
            // Example: language "en" with country "US" gives "en", the table separator, then "US".
            // With no country, the result is the language alone.
            language = language + StringTable.get(500) + country;
        }
        return language;
    }

    public static int getResidentMemoryInMB() {
        if(memoryInfo == null) {
            // One static MemoryInfo is reused and refilled on each call.
            memoryInfo = new Debug.MemoryInfo();
        }

        Debug.getMemoryInfo(memoryInfo);

        // Total PSS in kilobytes, divided by 1024 with truncation, e.g. 150000 KB gives 146 MB.
        return memoryInfo.getTotalPss() / 1024;
    }

    public static String getServerEnvironment() {
        if (GameApp.getInstance() != null) {
            // The returned value is cast to String, so a non-string config value would throw
            // ClassCastException.
            return (String)GameApp.getInstance().getBuildConfigFromGame(StringTable.get(501));
        }
        return StringTable.get(502);
    }

    public static String getTimeZoneID() {
        return TimeZone.getDefault().getID();
    }

    /**
     * This sentinel marks "not yet read". After a failed read the value becomes 0, so the read is
     * not retried.
     */
    public static int cachedTotalMemory = -267522035;
    public static int getTotalMemory() {
        if(cachedTotalMemory == -267522035) {
            try {
                SentryFileReader fileReader = new SentryFileReader(StringTable.get(503));
                BufferedReader reader = new BufferedReader(fileReader, 8192);
                String load = reader.readLine();
                String[] args = load.split(StringTable.get(504));
                // Splits the first line of the file named by the table string and parses token 1,
                // then shifts right by 10, dividing by 1024 with floor: 3891200 becomes 3800. A
                // missing line, a missing token or a bad number lands in the catch.
                cachedTotalMemory = Integer.parseInt(args[1]) >> 10;
                reader.close();
            } catch (Exception e) {
                cachedTotalMemory = 0;
                GameApp.debuggerException(e);
            }
        }

        return cachedTotalMemory;
    }

    public static boolean isAmazonDeviceMessagingSupported() {
        return false;
    }

    public static boolean isLowLatencyDevice() {
        if(GameApp.getInstance() != null) {
            boolean hasFirstFeature = GameApp.getInstance().getPackageManager().hasSystemFeature(StringTable.get(505));
            boolean hasSecondFeature = GameApp.getInstance().getPackageManager().hasSystemFeature(StringTable.get(506));
            // True if the device reports either of the two system features.
            return hasFirstFeature || hasSecondFeature;
        }
        return false;
    }

    public static void openMarketURL() {
        Context context = GameApp.getInstance();
        // Builds the store URL by appending this app's package name to the table prefix.
        String url = StringTable.get(507) + context.getPackageName();
        Context startContext = GameApp.getInstance();
        try {
            startContext.startActivity(new Intent(StringTable.get(508), Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            GameApp.debuggerException(e);
        }
    }

    public static void openURL(String url) {
        Context context = GameApp.getInstance();
        if(url.startsWith(StringTable.get(509)) ||
           url.startsWith(StringTable.get(511)) ||
           url.startsWith(StringTable.get(512))) {
            // URLs in this group have one substring replaced before they are viewed.
            url = url.replace(StringTable.get(518), StringTable.get(519));
            try {
                context.startActivity(new Intent(StringTable.get(510), Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                GameApp.debuggerException(e);
            }
        } else if(url.startsWith(StringTable.get(513))) {
            // Fall back to a chooser when no activity handles the intent directly
            try {
                context.startActivity(new Intent(StringTable.get(510), Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // Falls back to a chooser that uses a different action, with the same URL as data.
                Intent intent = new Intent(StringTable.get(514));
                intent.setData(Uri.parse(url));
                context.startActivity(Intent.createChooser(intent, StringTable.get(515)));
            }
        } else if(url.startsWith(StringTable.get(516))) {
            String prefix = StringTable.get(516);
            // Because url starts with the prefix, prefixStart is 0. The text from index 11 onward
            // is used directly as the Intent action.
            int prefixLength = 11;
            int prefixStart = url.indexOf(prefix);
            try {
                String path = url.substring(prefixStart + prefixLength);
                context.startActivity(new Intent(path));
            } catch (ActivityNotFoundException e) {
                GameApp.debuggerException(e);
            }
        } else if(url.startsWith(StringTable.get(517))) {
            try {
                context.startActivity(new Intent(StringTable.get(510), Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                GameApp.debuggerException(e);
            }
        } else {
            try {
                // A URL with no recognised prefix has a table prefix prepended before it is
                // viewed.
                context.startActivity(new Intent(StringTable.get(510), Uri.parse(StringTable.get(511) + url)));
            } catch (ActivityNotFoundException e) {
                GameApp.debuggerException(e);
            }
        }
    }

    public static String pasteString() {
        Activity activity = GameApp.getInstance();
        // The read runs on the UI thread. An empty clip, or an item that cannot be turned into
        // text, yields the fallback string.
        FutureTask futureTask = new FutureTask<>(() -> {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = cm.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) {
                return StringTable.get(522);
            }
            CharSequence text = clip.getItemAt(0).coerceToText(activity);
            return text != null ? text.toString() : StringTable.get(522);
        });
        // runOnUiThread runs the task immediately when called on the UI thread, so get() below
        // does not deadlock there.
        activity.runOnUiThread(futureTask);
        try {
            return (String) futureTask.get();
        } catch (Exception e) {
            // Any failure while waiting is logged as a warning, and the fallback string is
            // returned.
            SentryLogcatAdapter.w(StringTable.get(520), StringTable.get(521), e);
        }
        return StringTable.get(522);
    }

    public static void removeKeyValue(String key) {
        // Removal writes a table string under the key rather than deleting the entry.
        ApplicationUtilBase.storeKeyValue(key, StringTable.get(523));
    }

    public static void setKeepScreenOn(final boolean state) {
        GameApp app = GameApp.getInstance();
        GL2JNISurfaceView view = app.getView();
        if(view == null) {
            return;
        }
        // The flag is applied on the UI thread. With no view, the call does nothing.
        app.runOnUiThread(() -> view.setKeepScreenOn(state));
    }

    public static void setRequestedOrientation() {
        GameApp app = GameApp.getInstance();
        // app.requestedOrientation is read when the task runs, not when it is posted.
        app.runOnUiThread(() -> app.setRequestedOrientation(app.requestedOrientation));
    }

    public static void storeKeyValue(String key, String value) {
        // A null value is replaced first. A null key, or no app instance, is then silently
        // ignored.
        if(value == null) {
            value = StringTable.get(524);
        }

        GameApp app = GameApp.getInstance();
        if(key == null || app == null) {
            return;
        }

        app.storeKeyValue(key, value);
    }
}
