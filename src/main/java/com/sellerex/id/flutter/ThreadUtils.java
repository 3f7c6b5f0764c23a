package com.sellerex.id.flutter;

import android.app.Activity;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Runs a callable on the UI thread and returns a future for its result.
 */
public class ThreadUtils {
    /**
     * When called on the UI thread the task has already run on return, so get() does not block.
     */
    public static <T> Future<T> runOnUiThread(Activity activity, Callable<T> function) {
        FutureTask<T> task = new FutureTask<>(function);
        activity.runOnUiThread(task);
        return task;
    }
}
