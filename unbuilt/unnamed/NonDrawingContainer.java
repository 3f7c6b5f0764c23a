/*
 * Container view whose dispatchDraw and display-list dispatch both do nothing, so no drawing
 * passes through it to children.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

public final class NonDrawingContainer extends DrawingContainerBase {
    @Override
    public final void dispatchDraw(Canvas canvas) {
    }

    @Override
    public final void dispatchGetDisplayList() {
    }

    public NonDrawingContainer(Context context) {
        super(context);
    }
}
