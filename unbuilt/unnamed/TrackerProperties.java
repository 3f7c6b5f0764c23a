/*
 * Builds, once when the class loads, a one-element array whose mutable reference names the tracker
 * property and its String getter.
 */
package unnamed;

/**
 * Holds the reflected "tracker" property reference.
 */
public final class TrackerProperties {

    public static final PropertyRef[] properties;

    static {
        MutablePropertyRef mpr;
        mpr = new MutablePropertyRef(TrackerProperties.class, "tracker", "getTracker()Ljava/lang/String;", 0);
        properties = new PropertyRef[]{mpr};
    }
}
