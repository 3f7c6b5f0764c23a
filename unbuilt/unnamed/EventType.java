/*
 * Serializable set of realtime event kinds ending with UNKNOWN, plus a companion and a lazily
 * built value created in publication mode.
 */
package unnamed;

@SerialType
public enum EventType {
    MESSAGE,
    ACTIVITY,
    CONVERSATION_ADDED,
    CONVERSATION_REMOVED,
    CONVERSATION_UPDATE,
    USER_MERGE,
    UPLOAD_FAILED,
    UNKNOWN;

    public static final EventTypeCompanion Companion = new EventTypeCompanion();
    public static final LazyValue lazyValue = PanelFactory.createPanel(ThreadSafetyMode.PUBLICATION, new IndexedSupplier(14));
}
