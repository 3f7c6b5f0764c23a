/*
 * Enum of three thread-safety modes, with no fields or behaviour.
 */
package unnamed;

public enum ThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    private ThreadSafetyMode() {
    }
}
