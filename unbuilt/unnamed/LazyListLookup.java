/*
 * Function over a list state whose mode picks the job. Mode 0 searches the current item provider
 * for the argument and returns its index. Any other mode treats the argument as an index, checks
 * it against the provider's bound and launches a scroll to it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LazyListLookup implements Function1 {

	public final int mode;
	public final cg3 state;

	public LazyListLookup(cg3 state, int mode) {
		this.mode = mode;
		this.state = state;
	}

	@Override
	public final Object invoke(Object item) {
		int count;
		int index;
		hf3 itemProvider;
		switch (this.mode) {
			case 0: {
				// Finds the index of the item with the given key, or -1
				itemProvider = (hf3)this.state.d0.invoke();
				index = 0;
				for (count = itemProvider.a(); index < count; ++index) {
					if (!itemProvider.c(index).equals(item)) continue;
					return index;
				}
				return -1;
			}
			default:
				// The argument must be a non-null Integer, or the unboxing cast fails. An index
				// below 0 or at or above the provider's bound is reported through
				// ErrorReporter.fail. For example, index 7 against a bound of 5 is reported, since
				// the valid range is 0 to 4.
				index = (Integer)item;
				itemProvider = (hf3)this.state.d0.invoke();
				if (index < 0 || index >= itemProvider.a()) {
					StringBuilder stringBuilder = StringUtils2.buildWithInt(index, "Can't scroll to index ", ", it is out of bounds [0, ");
					stringBuilder.append(itemProvider.a());
					stringBuilder.append(')');
					ErrorReporter.fail(stringBuilder.toString());
				}
				CoroutineLauncher.launch(this.state.t0(), null, new ScrollToIndexBlock(this.state, index, null, 0), 3);
		}
		// Only the scroll mode reaches this line; mode 0 returns from inside its own block.
		return Boolean.TRUE;
	}
}
