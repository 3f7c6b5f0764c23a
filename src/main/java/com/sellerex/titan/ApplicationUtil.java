package com.sellerex.titan;

import unnamed.AdvertiserInfoHolder;

/**
 * The game's application helpers beyond ApplicationUtilBase.
 */
public class ApplicationUtil extends ApplicationUtilBase {
    /**
     * Reads the advertising ID info off the main thread (the Play services call blocks), into
     * AdvertiserInfoHolder.instance.
     */
    public static void requestAdvertiserInfoOnNewThread() {
        GameApp app = GameApp.getInstance();
        new Thread(() -> {
            synchronized (AdvertiserInfoHolder.class) {
                if (AdvertiserInfoHolder.instance == null) {
                    AdvertiserInfoHolder.instance = new AdvertiserInfoHolder(app.getApplicationContext());
                }
            }
            AdvertiserInfoHolder.instance.load();
        }).start();
    }
}
