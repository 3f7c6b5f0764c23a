/*
 * Fills a bitmap on the main thread and hands the compressed bytes back through one-element
 * arrays, so a caller on another thread can block on the latch and then read output[0] and
 * success[0].
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;

/**
 * Runs on the main thread for AndroidScreenshotUtility: draws the view scaled into the bitmap,
 * compresses it into output[0] and sets success[0], then releases the waiting caller.
 */
public final class ScreenshotCaptureTask implements Runnable {
    public final View view;
    public final Bitmap bitmap;
    public final Bitmap.CompressFormat format;
    public final int quality;
    public final byte[][] output;
    public final boolean[] success;
    public final CountDownLatch latch;

    public ScreenshotCaptureTask(View view, Bitmap bitmap, Bitmap.CompressFormat format, int quality, byte[][] output, boolean[] success, CountDownLatch latch) {
        this.view = view;
        this.bitmap = bitmap;
        this.format = format;
        this.quality = quality;
        this.output = output;
        this.success = success;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            Canvas canvas = new Canvas(bitmap);
            // Each scale is the bitmap size over the view size, so the view's full area fits the
            // bitmap: a 1080-wide view into a 540-wide bitmap gives 0.5.
            canvas.scale((float) bitmap.getWidth() / view.getWidth(), (float) bitmap.getHeight() / view.getHeight());
            view.draw(canvas);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // output[0] is filled even when compress reports false, so the caller must check
            // success[0] before using the bytes.
            success[0] = bitmap.compress(format, quality, out);
            output[0] = out.toByteArray();
        } finally {
            bitmap.recycle();
            latch.countDown();
        }
    }
}
