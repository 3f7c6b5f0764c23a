// Stand-in for the Helpshift support SDK (outside code, not served): the called members of its public
// entry point. There is no support service here: install and login are recorded, the support screens
// are not shown, push data is accepted, and an unread-count request answers 0 through the events
// listener.
package com.helpshift;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public final class Helpshift {
    public static String platformId;
    public static String domain;
    public static Map<String, Object> installConfig;
    public static Map<String, String> userData;
    public static String pushToken;
    public static String language;
    private static HelpshiftEventsListener eventsListener;

    private Helpshift() {}

    public static void install(Application application, String platformId, String domain, Map<String, Object> config) {
        Helpshift.platformId = platformId;
        Helpshift.domain = domain;
        Helpshift.installConfig = new HashMap<>(config);
    }

    public static boolean isInstalled() {
        return platformId != null;
    }

    public static void setHelpshiftEventsListener(HelpshiftEventsListener listener) {
        eventsListener = listener;
    }

    public static void login(Map<String, String> userData) {
        Helpshift.userData = new HashMap<>(userData);
    }

    public static void registerPushToken(String token) {
        pushToken = token;
    }

    public static void leaveBreadCrumb(String breadcrumb) {}

    public static void setLanguage(String language) {
        Helpshift.language = language;
    }

    public static void showConversation(Activity activity, Map<String, Object> config) {}

    public static void showFAQs(Activity activity, Map<String, Object> config) {}

    public static void showFAQSection(Activity activity, String sectionId, Map<String, Object> config) {}

    public static void showSingleFAQ(Activity activity, String faqId, Map<String, Object> config) {}

    public static void handlePush(Map<String, String> data) {}

    public static void requestUnreadMessageCount(boolean shouldFetchFromServer) {
        HelpshiftEventsListener listener = eventsListener;
        if (listener != null) {
            Map<String, Object> data = new HashMap<>();
            data.put(HelpshiftEvent.DATA_MESSAGE_COUNT, 0);
            data.put(HelpshiftEvent.DATA_MESSAGE_COUNT_FROM_CACHE, !shouldFetchFromServer);
            listener.onEventOccurred(HelpshiftEvent.RECEIVED_UNREAD_MESSAGE_COUNT, data);
        }
    }
}
