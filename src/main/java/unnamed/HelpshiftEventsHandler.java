package unnamed;

import com.helpshift.HelpshiftAuthenticationFailureReason;
import com.helpshift.HelpshiftEvent;
import com.helpshift.HelpshiftEventsListener;
import com.sellerex.titan.HelpshiftTitan;

import java.util.Map;

/**
 * Support-SDK events for HelpshiftTitan: a support session's start and end set its visible flag,
 * and the unread-message count it requested is kept for getNotificationCount. Unknown event names
 * change nothing.
 */
public final class HelpshiftEventsHandler implements HelpshiftEventsListener {
    @Override
    public void onEventOccurred(String eventName, Map<String, Object> data) {
        switch (eventName) {
            case HelpshiftEvent.SDK_SESSION_STARTED:
                HelpshiftTitan.visible = true;
                break;
            case HelpshiftEvent.RECEIVED_UNREAD_MESSAGE_COUNT:
                HelpshiftTitan.notificationCount = (Integer) data.get(HelpshiftEvent.DATA_MESSAGE_COUNT);
                break;
            case HelpshiftEvent.SDK_SESSION_ENDED:
                HelpshiftTitan.visible = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onUserAuthenticationFailure(HelpshiftAuthenticationFailureReason reason) {}
}
