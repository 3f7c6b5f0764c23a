package unnamed;

import com.helpshift.HelpshiftAuthenticationFailureReason;
import com.helpshift.HelpshiftEvent;
import com.helpshift.HelpshiftEventsListener;
import com.sellerex.titan.HelpshiftTitan;

import java.util.Map;

/**
 * Support-SDK events for HelpshiftTitan: the unread-message count it requested is kept for
 * getNotificationCount.
 */
public final class HelpshiftEventsHandler implements HelpshiftEventsListener {
    @Override
    public void onEventOccurred(String eventName, Map<String, Object> data) {
        if (HelpshiftEvent.RECEIVED_UNREAD_MESSAGE_COUNT.equals(eventName)) {
            Object count = data.get(HelpshiftEvent.DATA_MESSAGE_COUNT);
            if (count instanceof Integer) {
                HelpshiftTitan.notificationCount = (Integer) count;
            }
        }
    }

    @Override
    public void onUserAuthenticationFailure(HelpshiftAuthenticationFailureReason reason) {}
}
