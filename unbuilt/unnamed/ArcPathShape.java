/*
 * Path operation that appends an elliptical arc inside a fixed bounding box. The box is read in
 * coordinates local to the matrix passed to applyToPath, and the start and sweep angles are
 * mutable and set after construction.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPathShape extends PathOperation {
    public static final RectF TEMP_BOUNDS = new RectF();
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;
    public float startAngle;
    public float sweepAngle;

    public ArcPathShape(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void applyToPath(Matrix matrix, Path path) {
        // Round trip: undo the matrix, add the arc in local coordinates, then reapply the matrix
        // so the path ends up back in its original space.
        Matrix inverse = this.tempMatrix;
        matrix.invert(inverse);
        path.transform(inverse);
        RectF bounds = TEMP_BOUNDS;
        bounds.set(this.left, this.top, this.right, this.bottom);
        path.arcTo(bounds, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
