/*
 * Value type that pairs a label with an action target. Equality compares labels by content but
 * actions by identity, and toString prints both.
 */
package unnamed;

public final class CustomAccessibilityAction {

	public final String label;
	public final AccessibilityActionTarget action;
	public CustomAccessibilityAction(String str, AccessibilityActionTarget action) {
		super();
		this.label = str;
		this.action = action;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (object instanceof CustomAccessibilityAction) {
			CustomAccessibilityAction other = (CustomAccessibilityAction)object;
			return this.label.equals(other.label) && this.action == other.action;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		int n2 = this.label.hashCode();
		// Computed as 31 * label hash + action hash, so equal labels with the same action object
		// give equal hashes, as equals requires. A null label throws here and in equals.
		return this.action.hashCode() + n2 * 31;
	}

	@Override
	public final String toString() {
		return "CustomAccessibilityAction(label=" + this.label + ", action=" + this.action + ')';
	}
}
