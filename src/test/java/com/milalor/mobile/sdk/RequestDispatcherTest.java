/*
 * Each test gets a new client, a dispatcher on the main looper and one request. The initializer
 * block points the client's handler at the dispatcher and queues the request, so handleResponse
 * finds it there.
 */
package com.milalor.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestDispatcherTest {

    private final MilalorSettings settings = new MilalorSettings();
    private final MilalorClient client = new MilalorClient(RuntimeEnvironment.getApplication(), settings);
    private final RequestDispatcher dispatcher = new RequestDispatcher(client, Looper.getMainLooper(), settings.retryPolicy);
    private final Request request = new Request("https://127.0.0.1/", "x", false, settings.retryPolicy);

    {
        client.handler = dispatcher;
        dispatcher.queue.add(request);
    }

    @Test
    public void aRequestPastItsDeadlineIsDroppedInsteadOfRetried() {
        // The start lies exactly deadlineMs back, so the request counts as expired: a 503 removes
        // it without a retry.
        request.startMs = SystemClock.elapsedRealtime() - settings.retryPolicy.deadlineMs;

        dispatcher.handleResponse(503, request);

        assertTrue(dispatcher.queue.isEmpty());
        assertEquals(0, request.retries);
    }

    @Test
    public void retryDelaysStayWithinTheJitterBoundsAndTheBackoffCap() {
        request.startMs = SystemClock.elapsedRealtime();
        // Each response doubles currentDelay up to a 5000 ms cap: 4000 * 2 = 8000 is cut to 5000,
        // which then stays.
        long[] expected = {1000, 2000, 4000, 5000, 5000};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], request.currentDelay);

            // Status 503 and status 0 alternate, and both lead to a retry.
            dispatcher.handleResponse(i % 2 == 0 ? 503 : 0, request);

            // delayMs is currentDelay before doubling with up to 50% jitter either way, e.g. 1000
            // to 3000 ms around 2000.
            assertTrue(request.delayMs >= expected[i] / 2 && request.delayMs <= expected[i] * 3 / 2);
            assertEquals(expected[i + 1], request.currentDelay);
        }
        assertEquals(4, request.retries);
        assertEquals(1, dispatcher.queue.size());
    }

    @Test
    public void aRequestAddedWhileTheLoopGoesOnWaitsForItsRetry() throws Exception {
        // The first request gets 200, the second 503.
        try (LoopbackServer server = new LoopbackServer("t", 200, 503)) {
            dispatcher.queue.clear();
            dispatcher.handleMessage(Message.obtain(dispatcher, 1, new Request(server.url() + "a", "x", false, settings.retryPolicy)));
            shadowOf(Looper.getMainLooper()).runOneTask();

            dispatcher.handleMessage(Message.obtain(dispatcher, 1, new Request(server.url() + "b", "x", false, settings.retryPolicy)));
            // idle() runs only tasks already due on the paused clock, so the delayed retry of /b
            // is not run and each path appears once.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(List.of("/a", "/b"), server.paths);
        }
    }
}
