/*
 * Captures the game view as a compressed image byte array. captureScreenshot sizes a bitmap so
 * that its longer side fits maxDimension, posts a ScreenshotCaptureTask to the main looper, and
 * blocks the calling thread on a latch for up to five seconds. The task passes its result back
 * through one-element arrays. The JPG and PNG wrappers choose only the format.
 */
package com.sellerex.titan;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ScreenshotCaptureTask;

public class AndroidScreenshotUtility {
    /**
     * Must be called off the main thread, because the posted task runs there and could not run
     * while this thread waits.
     */
    public static byte[] captureScreenshot(Bitmap.CompressFormat format, int quality, int maxDimension) {
        GL2JNISurfaceView view = GameApp.getInstance().getView();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return null;
        }
        int targetWidth = viewWidth;
        int targetHeight = viewHeight;
        int longSide = Math.max(viewWidth, viewHeight);
        // Example: with a 1920x1080 view and maxDimension 960, downscale is 0.5, giving 960x540. A
        // maxDimension of zero or less keeps the full size.
        if (maxDimension > 0 && longSide > maxDimension) {
            double downscale = (double) maxDimension / longSide;
            targetWidth = Math.max(1, (int)Math.round(viewWidth * downscale));
            targetHeight = Math.max(1, (int)Math.round(viewHeight * downscale));
        }
        Bitmap screenshot = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // These one-element holders let the posted task hand back its bytes and success flag.
        byte[][] outputData = new byte[1][];
        boolean[] success = new boolean[1];
        // The view is drawn and compressed on the main thread; wait up to five seconds for it
        new Handler(Looper.getMainLooper()).post(new ScreenshotCaptureTask(view, screenshot, format, quality, outputData, success, countDownLatch));
        boolean finished = false;
        try {
            finished = countDownLatch.await(5000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException interruptedException) {}
        // Returns null on timeout, on interruption (finished stays false), or when the task
        // reports failure.
        return finished && success[0] ? outputData[0] : null;
    }

    public static byte[] takeScreenshotJPG(int max, int quality) {
        return captureScreenshot(Bitmap.CompressFormat.JPEG, quality, max);
    }

    public static byte[] takeScreenshotPNG(int max, int quality) {
        return captureScreenshot(Bitmap.CompressFormat.PNG, quality, max);
    }
}
