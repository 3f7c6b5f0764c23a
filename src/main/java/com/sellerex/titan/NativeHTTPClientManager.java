package com.sellerex.titan;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Hands HTTP results to the game thread: work posted from other threads runs in
 * updateBeforeFrame, which the game calls before each frame.
 */
public final class NativeHTTPClientManager {
    private static final NativeHTTPClientManager instance = new NativeHTTPClientManager();

    public final ConcurrentLinkedQueue<Runnable> pending = new ConcurrentLinkedQueue<>();

    private NativeHTTPClientManager() {}

    public static NativeHTTPClientManager getInstance() {
        return instance;
    }

    public void post(Runnable work) {
        pending.add(work);
    }

    public void updateBeforeFrame() {
        Runnable work;
        while ((work = pending.poll()) != null) {
            work.run();
        }
    }
}
