/*
 * Slot operation with no int arguments that has the writer run a DeferredAction of kind 7,
 * carrying the RememberTracker and writer, at the writer's parent.
 */
package unnamed;

public final class RepeatingTask extends SlotOperation {
	public static final RepeatingTask INSTANCE = new RepeatingTask(0, 0, 3);

	public RepeatingTask(int intCount, int widthDp, int kind) {
		super(intCount, widthDp, kind);
	}

	@Override
	public final void execute(OperationArgs size, NodeApplier duration, SlotTableWriter sizeSpec, RememberTracker hints, OperationContext callback) {
		sizeSpec.runAt(sizeSpec.parent, new DeferredAction(7, hints, sizeSpec));
	}
}
