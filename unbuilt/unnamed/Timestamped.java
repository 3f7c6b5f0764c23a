/*
 * Exposes a long timestamp paired with the TimestampSource that goes with it.
 */
package unnamed;

public interface Timestamped {
    long getTimestamp();

    TimestampSource getSource();
}
