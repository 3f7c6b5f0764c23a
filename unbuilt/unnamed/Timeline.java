/*
 * Read access to a timeline: current value, items and values by offset, closed state and current
 * time, plus the delegate scope.
 */
package unnamed;

public interface Timeline {
	Object getCurrent();

	MotionVector getItemAt(long offset);

	Object getValueAt(long velocity);

	boolean isClosed();

	long currentTime();

	/**
	 * True at or past the current time; with currentTime 100, hasReached(100) is true and
	 * hasReached(99) is false.
	 */
	default boolean hasReached(long time) {
		return time >= currentTime();
	}

	TransitionScope getDelegate();
}
