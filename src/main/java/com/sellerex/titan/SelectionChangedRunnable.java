/*
 * Carries a selection range counted in code points, as computed by TitanEditText. When run on the
 * view thread, it passes that range to VirtualKeyboardHandler.inputSelectionChanged.
 */
package com.sellerex.titan;

public final class SelectionChangedRunnable implements Runnable {
    public final int correctedStart;
    public final int correctedEnd;

    public SelectionChangedRunnable(int correctedStart, int correctedEnd) {
        this.correctedStart = correctedStart;
        this.correctedEnd = correctedEnd;
    }

    public final void run() {
        VirtualKeyboardHandler.inputSelectionChanged(correctedStart, correctedEnd);
    }
}
