/*
 * Builds a Lazy that holds block, choosing its implementation from the ordinal of
 * threadSafetyMode.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class PanelFactory {
    public static Lazy createPanel(ThreadSafetyMode threadSafetyMode, Function0 block) {
        // Dereferences block, so a null argument fails here with NullPointerException before any
        // holder is built.
        block.getClass();
        // Ordinal 0 yields a FunctionWrapper, 1 a SecondPanelImpl and 2 a FirstPanelImpl; both
        // panel types receive block and Dispatchers.DEFAULT.
        int ordinal = threadSafetyMode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    FirstPanelImpl firstPanelImpl = new FirstPanelImpl();
                    firstPanelImpl.block = block;
                    firstPanelImpl.dispatcher = Dispatchers.DEFAULT;
                    return firstPanelImpl;
                }
                // Unknown mode: reports an internal error
                CryptoKeyParser.throwInternalError();
                return null;
            }
            SecondPanelImpl secondPanelImpl = new SecondPanelImpl();
            secondPanelImpl.block = block;
            secondPanelImpl.dispatcher = Dispatchers.DEFAULT;
            return secondPanelImpl;
        }
        return new FunctionWrapper(block, null, 2, null);
    }

    public static FunctionWrapper wrap(Function0 block) {
        block.getClass();
        // Builds the same wrapper as ordinal 0 in createPanel, with no mode needed.
        return new FunctionWrapper(block, null, 2, null);
    }
}
