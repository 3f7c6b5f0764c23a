/*
 * Slot operation with one int argument that moves the NodeApplier up that many times; INSTANCE is
 * built with arguments 1, 0 and 2.
 */
package unnamed;

public final class CountedRepeat extends SlotOperation {
	public static final CountedRepeat INSTANCE = new CountedRepeat(1, 0, 2);

	public CountedRepeat(int intCount, int widthDp, int kind) {
		super(intCount, widthDp, kind);
	}

	@Override
	public final void execute(OperationArgs invokeCommandRequest, NodeApplier observer, SlotTableWriter threadResultCallback, RememberTracker functionPrinter, OperationContext expression) {
		// A count of zero or less makes no up calls.
		int count = invokeCommandRequest.getInt(0);
		for (int i = 0; i < count; i++) {
			observer.up();
		}
	}
}
