/*
 * Static bridge between the game and the Helpshift support SDK. Setters gather options into static
 * fields and maps. Each show method builds a fresh config map with buildConfig and posts the
 * Helpshift call through GameApp.runOnView. Login, language, breadcrumb and push-token calls are
 * posted to the UI thread. start fills fieldTitles, which the custom issue field setters read, and
 * sets started, which requestNotificationCount requires, so start must come first. A show call
 * sets refreshOnResume, so the next onResume requests a new unread count.
 */
package com.sellerex.titan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.helpshift.Helpshift;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.HashMap;

import tlb.ClassRegistrar;
import tlb.StringTable;

import unnamed.HelpshiftStarter;

public class HelpshiftTitan {

    public static final int ORIENTATION_PORTRAIT = 0, ORIENTATION_LANDSCAPE = 0, ORIENTATION_UNSPECIFIED = 0;

    static
    {
        ClassRegistrar.register(HelpshiftTitan.class, 2);
    }

    /**
     * Returned by isVisible; nothing in this class assigns it.
     */
    public static boolean visible;
    public static boolean started;
    public static boolean refreshOnResume;

    /**
     * Maps a field name to the type string stored with each custom issue field. It is cleared and
     * refilled by every start call.
     */
    public static final HashMap fieldTitles = new HashMap();
    /**
     * sharedMetadata seeds every config at top level, while metadata is nested under its own key.
     */
    public static final HashMap sharedMetadata = new HashMap();
    public static final HashMap metadata = new HashMap();
    public static final HashMap customIssueFields = new HashMap();
    public static final HashMap internalCustomIssueFields = new HashMap();

    /**
     * volatile, so getNotificationCount sees a write made on another thread; nothing in this class
     * writes it.
     */
    public static volatile int notificationCount;

    public static String[] metadataTags = new String[0];
    public static String[] withTagsFilter = new String[0];
    public static String initialUserMessage;
    public static boolean fullPrivacy;

    /**
     * Values 0 to 3 each select one value for the same config key in buildConfig. Any other value
     * leaves that key out.
     */
    public static int contactUsMode = 2;

    public static HashMap buildConfig()
    {
        // A new top-level map is built on each call, and the metadata map is copied too. Setter
        // calls made later therefore do not change a config already passed to a show method.
        HashMap config = new HashMap(sharedMetadata);
        // Full privacy adds a flag and drops one key from the copied metadata. The stored metadata
        // map keeps that key.
        if (fullPrivacy) config.put(StringTable.get(532), Boolean.valueOf(true));

        if (!metadata.isEmpty()) {
            HashMap md = new HashMap(metadata);
            if (fullPrivacy) md.remove(StringTable.get(533));
            config.put(StringTable.get(534), md);
        }

        if (metadataTags.length > 0) {
            config.put(StringTable.get(535), metadataTags);
        }

        if (withTagsFilter.length > 0) {
        }

        // Internal fields are added last, so when both maps share a key the internal entry wins.
        HashMap allCustomFields = new HashMap();
        allCustomFields.putAll(customIssueFields);
        allCustomFields.putAll(internalCustomIssueFields);
        if (allCustomFields.size() > 0) {
            config.put(StringTable.get(536), allCustomFields);
        }

        if (initialUserMessage != null) {
            config.put(StringTable.get(537), initialUserMessage);
        }
        switch (contactUsMode)
        {
            case 0:
                config.put(StringTable.get(538), StringTable.get(542));
                break;
            case 1:
                config.put(StringTable.get(538), StringTable.get(541));
                break;
            case 2:
                config.put(StringTable.get(538), StringTable.get(540));
                break;
            case 3:
                config.put(StringTable.get(538), StringTable.get(539));
                break;
            default:
                break;
        }
        return config;
    }

    /**
     * Resets what buildConfig reads, except internalCustomIssueFields, fullPrivacy and
     * contactUsMode, which keep their values.
     */
    public static void clearMetadata()
    {
        sharedMetadata.clear();
        metadata.clear();
        metadataTags = new String[0];
        withTagsFilter = new String[0];
        customIssueFields.clear();
        initialUserMessage = null;
    }

    public static void enableChat()
    {
    }

    public static int getNotificationCount()
    {
        return notificationCount;
    }

    public static void handlePushInternal(Context context, android.content.Intent intent)
    {
        // Copies one extra, named from the string table, into the map Helpshift.handlePush
        // expects, then requests a new unread count. Any exception, such as from a null extras
        // bundle, is swallowed, and then no count is requested.
        String key = StringTable.get(543);
        try
        {
            HashMap data = new HashMap();
            Bundle bundle = intent.getExtras();
            data.put(key, bundle.getString(key));
            Helpshift.handlePush(data);
            requestNotificationCount();
        }
        catch (Exception e) {
        }
    }



    public static void handlePushNotification(String data)
    {
    }

    public static boolean isVisible()
    {
        return visible;
    }

    @Keep
    public static void leaveBreadcrumb(final String breadcrumb)
    {
        GameApp.getInstance().runOnUiThread(() -> Helpshift.leaveBreadCrumb(breadcrumb));
    }

    @Keep
    public static void login(final String userId, final String email, final String name, final String authToken)
    {
        // The user map is built on the UI thread under fixed key names. Null arguments are stored
        // as null values.
        GameApp.getInstance().runOnUiThread(() -> {
            HashMap<String, String> user = new HashMap<>();
            user.put("userId", userId);
            user.put("userEmail", email);
            user.put("userName", name);
            user.put("userAuthToken", authToken);
            Helpshift.login(user);
        });
    }

    public static void onResume()
    {
        // The flag is cleared before the request, so one return from a Helpshift screen triggers
        // one request. If started is false the request is skipped, but the flag is still cleared.
        if (refreshOnResume)
        {
            refreshOnResume = false;
            requestNotificationCount();
        }
    }

    public static void requestNotificationCount()
    {
        // Does nothing before start. Any exception from the SDK is logged through Sentry's logcat
        // adapter rather than thrown on the UI thread.
        if (!started) return;

        GameApp.getInstance().runOnUiThread(() -> {
            try {
                Helpshift.requestUnreadMessageCount(true);
            } catch (Exception e) {
                SentryLogcatAdapter.e("HelpshiftTitan", "HelpshiftTitan.requestNotificationCount", e);
            }
        });
    }

    @Keep
    public static void setContactUsMode(int mode)
    {
        contactUsMode = mode;
    }

    @Keep
    public static void setCustomIssueField(String metadataKey, String fieldName, String metadataValue)
    {
        // Stores a two-entry map of field type and value under metadataKey, and a repeated
        // metadataKey replaces the earlier entry. The type comes from fieldTitles, so an unknown
        // fieldName, or any call before start, stores a null type.
        HashMap value = new HashMap();
        String type = (String)fieldTitles.get(fieldName);
        value.put(StringTable.get(544), type);
        value.put(StringTable.get(545), metadataValue);
        customIssueFields.put(metadataKey, value);
    }

    @Keep
    public static void setEnableFullPrivacy(boolean enable)
    {
        fullPrivacy = enable;
    }

    public static void setInitialUserMessage(String message)
    {
        initialUserMessage = message;
    }

    @Keep
    public static void setInternalCustomIssueField(String metadataKey, String fieldName, String metadataValue)
    {
        // Same shape as setCustomIssueField, but kept in a map that clearMetadata leaves alone and
        // that wins on key clashes in buildConfig.
        HashMap value = new HashMap();
        String type = (String)fieldTitles.get(fieldName);
        value.put(StringTable.get(546), type);
        value.put(StringTable.get(547), metadataValue);
        internalCustomIssueFields.put(metadataKey, value);
    }

    @Keep
    public static void setMetadata(String key, String value)
    {
        metadata.put(key, value);
    }

    public static void setMetadataCallback()
    {
    }

    public static void setMetadataTags(String tags)
    {
        // String.split treats the separator as a regular expression and drops trailing empty
        // parts. An empty tags string still yields one empty tag, so buildConfig adds the tags
        // key.
        metadataTags = tags.split(StringTable.get(548));
        if (metadataTags.length > 0) {
            String firstTag = metadataTags[0];
        }
    }

    @Keep
    public static void setPushNotificationToken(final String token)
    {
        GameApp.getInstance().runOnUiThread(() -> Helpshift.registerPushToken(token));
    }


    @Keep
    public static void setSDKLanguage(final String language)
    {
        GameApp.getInstance().runOnUiThread(() -> Helpshift.setLanguage(language));
    }

    public static void setWithTagsMatching(final String tags)
    {
        withTagsFilter = tags.split(StringTable.get(549));
    }


    @Keep
    public static void showConversation()
    {
        // The config is built on the calling thread before posting, so settings changed after this
        // call are not seen. refreshOnResume is set only when the posted task runs.
        final HashMap config = buildConfig();
        GameApp.getInstance().runOnView(() -> {
            refreshOnResume = true;
            Helpshift.showConversation(GameApp.getInstance(), config);
        });
    }

    @Keep
    public static void showFAQ()
    {
        final HashMap config = buildConfig();
        GameApp.getInstance().runOnView(() -> {
            refreshOnResume = true;
            Helpshift.showFAQs(GameApp.getInstance(), config);
        });
    }

    @Keep
    public static void showFAQSection(final String faqId)
    {
        // Unlike the other show methods, an exception thrown by Helpshift here is logged instead
        // of propagating from the posted task.
        final HashMap config = buildConfig();
        GameApp.getInstance().runOnView(() -> {
            try {
                // Set before the call, so it stays true even when showFAQSection throws.
                refreshOnResume = true;
                Helpshift.showFAQSection(GameApp.getInstance(), faqId, config);
            } catch (Exception e) {
                SentryLogcatAdapter.e("HelpshiftTitan", "HelpshiftTitan.showFAQSection", e);
            }
        });
    }

    @Keep
    public static void showSingleFAQ(final String faqId)
    {
        final HashMap config = buildConfig();
        GameApp.getInstance().runOnView(() -> {
            refreshOnResume = true;
            Helpshift.showSingleFAQ(GameApp.getInstance(), faqId, config);
        });
    }

    @Keep
    public static void start(final String apiKey, final String domain, final String platformId, final int locale)
    {
        // fieldTitles is refilled on every call, even when the method then returns early.
        fieldTitles.clear();
        fieldTitles.put(StringTable.get(550), StringTable.get(551));
        fieldTitles.put(StringTable.get(552), StringTable.get(553));
        fieldTitles.put(StringTable.get(554), StringTable.get(555));
        fieldTitles.put(StringTable.get(556), StringTable.get(557));
        fieldTitles.put(StringTable.get(558), StringTable.get(559));
        fieldTitles.put(StringTable.get(560), StringTable.get(561));

        // With no GameApp instance, it logs a warning and returns with started still false, so a
        // later call can retry.
        if (GameApp.getInstance() == null)
        {
            SentryLogcatAdapter.w(StringTable.get(562), StringTable.get(563));
            return;
        }
        // started is set before the posted starter task runs, so requestNotificationCount can post
        // requests before that task has run. Repeated calls after this point do nothing more.
        if (started) return;
        started = true;
        GameApp.getInstance().runOnUiThread(new HelpshiftStarter(platformId, locale, 1, domain));
    }
}
