/*
 * Abstract measure policy in which each of the four methods e, f, g and j throws
 * IllegalStateException carrying message. Any call to them therefore fails at once, and subclasses
 * must provide any other MeasurePolicy members.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

import java.util.List;

public abstract class UnsupportedMeasurePolicy implements MeasurePolicy {
    public final String message;

    public UnsupportedMeasurePolicy(String message) {
        this.message = message;
    }

    @Override
    public final int e(NodeCoordinator coordinator, List measurables, int size) {
        // A null message makes toString() throw NullPointerException instead.
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int f(NodeCoordinator coordinator, List measurables, int size) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int g(NodeCoordinator coordinator, List measurables, int size) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int j(NodeCoordinator coordinator, List measurables, int size) {
        throw new IllegalStateException(this.message.toString());
    }
}
