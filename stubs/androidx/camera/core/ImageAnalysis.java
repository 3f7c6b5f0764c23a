// Stand-in for CameraX (outside code, not served here): a plain camera with no image sensor.
// With no image sensor, frames reach an active analysis only from test code in this package.
package androidx.camera.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    static final List<ImageAnalysis> ACTIVE = new CopyOnWriteArrayList<>();

    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        executor = null;
        analyzer = null;
    }

    @Override
    public void onStateAttached() {
        ACTIVE.add(this);
    }

    @Override
    public void onStateDetached() {
        ACTIVE.remove(this);
    }

    void deliver(ImageProxy image) {
        Executor executor = this.executor;
        Analyzer analyzer = this.analyzer;
        if (executor == null || analyzer == null) {
            image.close();
            return;
        }
        executor.execute(() -> analyzer.analyze(image));
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        /**
         * The backpressure strategy is stored but never passed on, unlike CameraX, where it
         * decides whether older frames are dropped or the producer waits.
         */
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
