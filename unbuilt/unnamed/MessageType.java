/*
 * Message kinds, each with an explicit integer code from 0 to 3 that getValue returns.
 */
package unnamed;

public enum MessageType implements NumberedEnum {

	UNKNOWN(0), DATA_MESSAGE(1), TOPIC(2), DISPLAY_NOTIFICATION(3);

	MessageType(int value) {
		this.value = value;
	}

	@Override
	public final int getValue() {
		return this.value;
	}

	public final int value;
}
