package com.sellerex.titan;

/**
 * Posted by GameApp.onCreate when the native libraries did not load: the game cannot run, so the
 * reinstall prompt is shown.
 */
public final class NativeLibraryLoadRunnable implements Runnable {
    public final GameApp app;

    public NativeLibraryLoadRunnable(GameApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        new ReinstallPromptRunnable(app).run();
    }
}
