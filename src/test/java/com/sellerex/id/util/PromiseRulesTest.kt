/*
 * Checks the promise helpers from scid_plugin on Deferred values: chaining with then and
 * thenAsync, withRetries, and all. Each Deferred is awaited through result, which turns success or
 * failure into a Result, so both paths are asserted without try blocks.
 */
package com.sellerex.id.util

import com.sellerex.id.scid_plugin.all
import com.sellerex.id.scid_plugin.ofFail
import com.sellerex.id.scid_plugin.ofSuccess
import com.sellerex.id.scid_plugin.then
import com.sellerex.id.scid_plugin.thenAsync
import com.sellerex.id.scid_plugin.withRetries
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The promise helpers' ordering and failure paths. Under Robolectric: coroutines initialise
 * kotlin.random, which probes android.os.Build and, outside the sandbox, breaks later sandboxed tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromiseRulesTest {
    /**
     * runCatching inside runBlocking makes a failed await give Result.failure instead of throwing
     * out of the test.
     */
    private fun <T> Deferred<T>.result(): Result<T> = runBlocking { runCatching { await() } }

    @Test
    fun thenChainsRunInOrderAndAFailureSkipsTheRest() {
        // The steps list records which lambdas ran: 1 becomes 2 in then and 20 in thenAsync, while
        // the lambda chained after ofFail never runs, so c never appears.
        val steps = mutableListOf<String>()
        val ok = ofSuccess(1).then { steps += "a"; it + 1 }.thenAsync { steps += "b"; ofSuccess(it * 10) }
        assertEquals(20, ok.result().getOrThrow())
        val failed = ofFail<Int>(IllegalStateException("x")).then { steps += "c"; it }
        assertTrue(failed.result().exceptionOrNull() is IllegalStateException)
        assertEquals(listOf("a", "b"), steps)
    }

    @Test
    fun withRetriesRetriesUntilSuccessAndStopsOnNull() {
        var attempts = 0
        // A 1 ms first delay and no random part keep the test quick; attempts 1 and 2 fail and
        // attempt 3 succeeds, so the count ends at 3.
        val retried = withRetries({ if (++attempts < 3) ofFail(IllegalStateException("try $attempts")) else ofSuccess("done") },
            initialRetryDelayMillis = 1, randomRetryDelayMillis = 0)
        assertEquals("done", retried.result().getOrThrow())
        assertEquals(3, attempts)
        // The lambda receives the previous error, null on the first call; returning null stops the
        // retries, and the failure passed on is the first attempt's.
        val stopped = withRetries<String>({ e -> if (e == null) ofFail(IllegalStateException("first")) else null },
            initialRetryDelayMillis = 1, randomRetryDelayMillis = 0)
        assertEquals("first", stopped.result().exceptionOrNull()!!.message)
    }

    @Test
    fun allKeepsInputOrderAndFailsWithTheFirstFailure() {
        // late completes only after all was called, yet the list keeps input order, 1 then 2, not
        // completion order.
        val late = CompletableDeferred<Int>()
        val results = all(late, ofSuccess(2))
        late.complete(1)
        assertEquals(listOf(1, 2), results.result().getOrThrow())
        // The first failure among the inputs fails the combined promise with that same exception.
        assertEquals("bad", all(ofSuccess(1), ofFail(IllegalStateException("bad"))).result().exceptionOrNull()!!.message)
    }
}
