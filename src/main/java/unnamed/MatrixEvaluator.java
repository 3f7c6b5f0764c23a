/*
 * Blends two 3x3 Matrix values entry by entry for a property animator, copying both into reusable
 * nine-float scratch arrays.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    /**
     * Each call returns this same Matrix instance, so a caller that keeps a result across frames
     * must copy it first.
     */
    public final Matrix result = new Matrix();

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object obj, Object obj2) {
        Matrix startMatrix = (Matrix) obj;
        Matrix endMatrix = (Matrix) obj2;
        startMatrix.getValues(this.startValues);
        endMatrix.getValues(this.endValues);
        for (int i = 0; i < 9; i++) {
            float f2 = this.endValues[i];
            float[] fArr = this.startValues;
            float f3 = fArr[i];
            this.endValues[i] = StringUtils2.interpolate(f2, f3, f, f3);
        }
        // The blended values are written into endValues in place, and that array then fills the
        // shared result.
        this.result.setValues(this.endValues);
        return this.result;
    }
}
