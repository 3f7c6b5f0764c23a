/*
 * Keeps a snapshot-state value tied to one Placement owner, and only that same owner instance may
 * read it.
 */
package unnamed;

public final class OwnedValueState extends FieldStyle {
    public final Placement owner;
    public final MutableValue valueState;

    public OwnedValueState(Placement owner) {
        this.owner = owner;
        this.valueState = androidx.compose.runtime.d.h(null);
    }

    @Override
    public final Object readValue(Placement checkOwner) {
        // The check is by identity, so a different Placement, even an equal one, goes to
        // throwIllegalState with "Check failed.".
        if (checkOwner != this.owner) StateChecks.throwIllegalState("Check failed.");
        Object temp = ((SnapshotMutableState) this.valueState).getValue();
        if (temp == null) return null;
        return temp;
    }

    @Override
    public final boolean isOwnedBy(Placement reader) {
        return reader == this.owner;
    }
}
