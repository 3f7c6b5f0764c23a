/*
 * Enum of three motion policies, IGNORE, RESPECT_PERFORMANCE and RESPECT_ALL, with ordinals 0, 1
 * and 2.
 */
package unnamed;

public enum MotionPolicy {
    IGNORE,
    RESPECT_PERFORMANCE,
    RESPECT_ALL
}
