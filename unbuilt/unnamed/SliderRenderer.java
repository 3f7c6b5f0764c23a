/*
 * Drawing contract for a slider: subclasses draw the track, ticks, value label and thumb on a
 * Canvas and report their size, using the shared config.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class SliderRenderer {
    public final Config config;

    public SliderRenderer(Config config) {
        this.config = config;
    }

    public abstract void drawTrack(Canvas canvas, Rect bounds, float value, boolean isVertical, boolean isRtl);

    public abstract void drawTicks(Canvas canvas, Paint paint, int paddingStart, int paddingEnd);

    public abstract void drawLabel(Canvas canvas, Paint paint, LabelData labelData, int thumbY);

    /**
     * The thumb is centred at centerX and centerY and shifted by verticalOffset, with its size and
     * stroke width in pixels as ints.
     */
    public abstract void drawThumb(Canvas canvas, Paint paint, float centerX, float centerY, int drawableSize, int strokeWidth, int verticalOffset);

    public abstract int getWidth();

    public abstract int getHeight();
}
