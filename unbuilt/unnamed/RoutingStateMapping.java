/*
 * Fills two arrays indexed by enum ordinal. Status QUEUED, ASSIGNED and UNKNOWN map to 1, 2 and 3,
 * and routing events QUEUED, ASSIGNED and CLEARED map to 1, 2 and 3. Any other constant keeps 0.
 */
package unnamed;

// Ordinal lookup tables for switches over the routing enums
public abstract class RoutingStateMapping {
    public static final int[] $SwitchMap$unnamed$ConversationStatus;
    public static final int[] $SwitchMap$unnamed$ConversationRoutingEvent;

    static {
        int[] statusMap = new int[ConversationStatus.values().length];
        // Each entry sits in its own try, so a constant missing at runtime leaves only its slot at
        // 0 and the remaining entries still get filled.
        try {
            statusMap[ConversationStatus.QUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ConversationStatus.ASSIGNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[ConversationStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ConversationStatus = statusMap;
        int[] eventMap = new int[ConversationRoutingEvent.values().length];
        try {
            eventMap[ConversationRoutingEvent.CONVERSATION_ROUTING_QUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[ConversationRoutingEvent.CONVERSATION_ROUTING_ASSIGNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[ConversationRoutingEvent.CONVERSATION_ROUTING_CLEARED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ConversationRoutingEvent = eventMap;
    }
}
