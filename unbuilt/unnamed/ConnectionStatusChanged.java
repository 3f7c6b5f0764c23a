/*
 * A conversation update that carries a new connection state; equality and hash depend only on that
 * state.
 */
package unnamed;

public final class ConnectionStatusChanged extends ConversationUpdate {
	public final ConnectionState connectionStatus;

	public ConnectionStatusChanged(ConnectionState connectionStatus) {
		// Rejects a null state with NullPointerException, so hashCode can call the state without a
		// check.
		connectionStatus.getClass();

		this.connectionStatus = connectionStatus;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ConnectionStatusChanged)) {
			return false;
		} else {
			// Compares states by reference identity, so two updates are equal only when they hold
			// the same state object.
			return this.connectionStatus == ((ConnectionStatusChanged) other).connectionStatus;
		}
	}

	@Override
	public final int hashCode() {
		return this.connectionStatus.hashCode();
	}

	@Override
	public final String toString() {
		return "ConnectionStatusChanged(connectionStatus=" + this.connectionStatus + ")";
	}
}
