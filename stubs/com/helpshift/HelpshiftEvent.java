// Stand-in for the Helpshift support SDK (outside code, not served): event names and data keys.
package com.helpshift;

public final class HelpshiftEvent {
    public static final String SDK_SESSION_STARTED = "helpshiftSessionStarted";
    public static final String SDK_SESSION_ENDED = "helpshiftSessionEnded";
    public static final String RECEIVED_UNREAD_MESSAGE_COUNT = "receivedUnreadMessageCount";
    public static final String DATA_MESSAGE_COUNT = "count";
    public static final String DATA_MESSAGE_COUNT_FROM_CACHE = "fromCache";

    private HelpshiftEvent() {}
}
