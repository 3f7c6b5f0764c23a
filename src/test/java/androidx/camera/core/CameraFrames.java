/*
 * Wraps one luminance array from the caller as a single-plane image and passes it to each analysis
 * in ImageAnalysis.ACTIVE, in list order; all analyses see the same array.
 */
package androidx.camera.core;

import java.nio.ByteBuffer;

/** Test side of the camera stand-in: hands a grey-scale frame to every active image analysis. */
public final class CameraFrames {
    public static void deliver(byte[] luminance, int rowStride, int width, int height) {
        for (ImageAnalysis analysis : ImageAnalysis.ACTIVE) {
            // close does nothing, so no analysis can release or recycle the caller's array.
            analysis.deliver(new ImageProxy() {
                @Override
                public void close() {
                }

                @Override
                public int getWidth() {
                    return width;
                }

                @Override
                public int getHeight() {
                    return height;
                }

                @Override
                public PlaneProxy[] getPlanes() {
                    return new PlaneProxy[] {new PlaneProxy() {
                        @Override
                        public int getRowStride() {
                            return rowStride;
                        }

                        @Override
                        public int getPixelStride() {
                            // One byte per pixel: pixel (x, y) sits at y * rowStride + x, e.g.
                            // with rowStride 656, pixel (10, 3) is at 3 * 656 + 10 = 1978.
                            return 1;
                        }

                        @Override
                        public ByteBuffer getBuffer() {
                            return ByteBuffer.wrap(luminance);
                        }
                    }};
                }
            });
        }
    }
}
