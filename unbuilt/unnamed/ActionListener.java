/*
 * Receives an Invokable for each event; onReset does nothing by default.
 */
package unnamed;

public interface ActionListener extends EventListenerBase {
	void onEvent(Invokable runner);

	default void onReset() {
	}
}
