/*
 * Singleton whose only behavior is a toString that returns a fixed description, after referencing
 * NanoClock.INSTANCE.
 */
package unnamed;

public final class TimeSource {
	public static final TimeSource INSTANCE = new TimeSource();

	@Override
	public final String toString() {
		NanoClock.INSTANCE.getClass();
		return "TimeSource(System.nanoTime())";
	}
}
