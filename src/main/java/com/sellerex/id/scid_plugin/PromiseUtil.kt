package com.sellerex.id.scid_plugin

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

// the value of a completed promise, null if it is still pending or was rejected
val <T> Deferred<T>.value: T?
    get() = if (isCompleted) {
        // runBlocking only runs once the promise has completed, so await returns without
        // suspending. A rejected or cancelled promise gives null.
        runBlocking {
            try {
                await()
            } catch (e: Exception) {
                null
            }
        }
    } else null

// create a deferred, that is, an empty Promise of type T that can be resolved lazily using a reference to the Promise object
fun <T> deferred(): CompletableDeferred<T> = CompletableDeferred()

// resolve a deferred promise
fun <V> CompletableDeferred<V>.resolve(value: V) {
    complete(value)
}

// reject a deferred promise
fun <V> CompletableDeferred<V>.reject(exception: Exception) {
    completeExceptionally(exception)
}

// create a pending Promise of type T from calling a block
fun <T> task(block: () -> T): Deferred<T> =
    GlobalScope.async {
        block()
    }

// Some utility Promises

// resolve after millis
fun ofDelay(millis: Long): Deferred<Unit> =
    GlobalScope.async {
        delay(millis)
    }

// resolve with 'value'
fun <T> ofSuccess(value: T): Deferred<T> {
    val d = CompletableDeferred<T>()
    d.complete(value)
    return d
}

// reject with 'e'
fun <T> ofFail(e: Exception): Deferred<T> {
    val d = CompletableDeferred<T>()
    d.completeExceptionally(e)
    return d
}

// resolve with the value of this promise, or with null if it has not resolved within timeoutMillis
fun <V> Deferred<V>.nullAfter(timeoutMillis: Long): Deferred<V?> =
    GlobalScope.async(Dispatchers.Unconfined) {
        // Unconfined starts on the caller's thread until the first suspension.
        withTimeoutOrNull(timeoutMillis) {
            await()
        }
    }

// actions that can be attached to promises

// returns a promise that not fails, with the exception mapped to a value
infix fun <V> Deferred<V>.mapFail(
    transform: (e: Exception) -> V
): Deferred<V> = GlobalScope.async(Dispatchers.Unconfined) {
    // Cancellation is an Exception here too, so a cancelled promise is also mapped to a value.
    try {
        await()
    } catch (e: Exception) {
        transform(e)
    }
}

// runs a block in any case, a failure is not passed on
infix fun <T> Deferred<T>.always(
    block: () -> Unit
): Deferred<T> {
    GlobalScope.launch {
        try {
            await()
        } catch (e: Exception) {
        } finally {
            // The result of block is not awaited. The returned promise is this one, not a promise
            // for block.
            block()
        }
    }
    return this
}

// runs a block in any case on Main thread, a failure is not passed on
infix fun <T> Deferred<T>.alwaysUi(
    block: () -> Unit
): Deferred<T> {
    GlobalScope.launch(Dispatchers.Main) {
        try {
            await()
        } catch (e: Exception) {
        } finally {
            block()
        }
    }
    return this
}

// runs a block on failure
infix fun <T> Deferred<T>.fail(
    block: (e: Exception) -> Unit
): Deferred<T> {
    GlobalScope.launch {
        try {
            await()
        } catch (e: Exception) {
            block(e)
        }
    }
    return this
}

// runs a block on failure, only when the promise was cancelled
infix fun <V> Deferred<V>.onCancel(block: (e: CancellationException) -> Unit): Deferred<V> =
    this fail {
        // The failure is passed on only when it is a cancellation. Other failures are ignored.
        if (it is CancellationException) {
            block(it)
        }
    }

// runs a block on failure on Main thread
infix fun <T> Deferred<T>.failUi(
    block: (e: Exception) -> Unit
): Deferred<T> {
    GlobalScope.launch(Dispatchers.Main) {
        try {
            await()
        } catch (e: Exception) {
            block(e)
        }
    }
    return this
}

// does what failUi does but uses a weak ref to context
fun <C, V> Deferred<V>.failUiWith(context: C, block: (C, Exception) -> Unit): Deferred<V> {
    // A weak reference means a pending promise does not keep the context alive. If the context is
    // gone, block is skipped.
    val weakContext = WeakReference(context)
    return failUi { e ->
        weakContext.get()?.let { block(it, e) }
    }
}

// runs a block on success
infix fun <T> Deferred<T>.success(
    block: (value: T) -> Unit
): Deferred<T> {
    GlobalScope.launch {
        try {
            // Exceptions thrown by block are swallowed too, not just failures of the promise.
            block(await())
        } catch (e: Exception) {
        }
    }
    return this
}

// runs a block on success on Main thread
infix fun <T> Deferred<T>.successUi(
    block: (value: T) -> Unit
): Deferred<T> {
    GlobalScope.launch(Dispatchers.Main) {
        try {
            block(await())
        } catch (e: Exception) {
        }
    }
    return this
}

// does what successUi does but uses a weak ref to context
fun <C, V> Deferred<V>.successUiWith(context: C, block: (C, V) -> Unit): Deferred<V> {
    val weakContext = WeakReference(context)
    return successUi { value ->
        weakContext.get()?.let { block(it, value) }
    }
}

// runs success, fail and always on Main thread, each only while the weakly referenced context is still there
fun <C, V> Deferred<V>.subscribeUiWith(
    context: C,
    success: ((C, value: V) -> Unit)? = null,
    fail: ((C, e: Exception) -> Unit)? = null,
    always: ((C) -> Unit)? = null
): Deferred<V> {
    val weakContext = WeakReference(context)
    GlobalScope.launch(Dispatchers.Main) {
        try {
            val value = await()
            // The context is looked up again at each step. If it is collected in between, success
            // may run while always is skipped. An exception thrown by success is passed to fail.
            weakContext.get()?.let { success?.invoke(it, value) }
        } catch (e: Exception) {
            weakContext.get()?.let { fail?.invoke(it, e) }
        } finally {
            weakContext.get()?.let { always?.invoke(it) }
        }
    }
    return this
}

// action to take when promise is resolved, potentially with error, value or completed
fun <T> Deferred<T>.subscribe(
    success: (value: T) -> Unit,
    fail: (e: Exception) -> Unit,
    always: (() -> Unit)? = null
) {
    GlobalScope.launch {
        try {
            // An exception thrown by success also reaches fail.
            success(await())
        } catch (e: Exception) {
            fail(e)
        } finally {
            always?.invoke()
        }
    }
}

// returns a promise of the resolved value mapped with block
infix fun <T, R> Deferred<T>.then(block: (from: T) -> R): Deferred<R> =
    GlobalScope.async(Dispatchers.Unconfined) {
        block(await())
    }

// returns a promise of the value of the promise that block makes from the resolved value
infix fun <T, R> Deferred<T>.thenAsync(block: (from: T) -> Deferred<R>): Deferred<R> =
    GlobalScope.async(Dispatchers.Unconfined) {
        block(await()).await()
    }

// returns a promise that fails with the exception mapped by transform
infix fun <V> Deferred<V>.thenFail(transform: (from: Exception) -> Exception): Deferred<V> =
    GlobalScope.async(Dispatchers.Unconfined) {
        try {
            await()
        } catch (e: Exception) {
            // The mapped exception replaces the original one as the failure.
            throw transform(e)
        }
    }

// returns a promise of the resolved value mapped with block on Main thread
infix fun <T, R> Deferred<T>.thenUi(block: (from: T) -> R): Deferred<R> =
    GlobalScope.async(Dispatchers.Main) {
        block(await())
    }

// returns a promise of the value of the promise that block makes from the resolved value on Main thread
infix fun <T, R> Deferred<T>.thenAsyncUi(block: (from: T) -> Deferred<R>): Deferred<R> =
    GlobalScope.async(Dispatchers.Main) {
        block(await()).await()
    }

// runs attempt until one of its promises resolves, with a growing delay between the attempts
fun <T> withRetries(
    attempt: (e: Exception?) -> Deferred<T>?,
    maxRetries: Int = 10,
    initialRetryDelayMillis: Long = 100L,
    randomRetryDelayMillis: Long = 1000L,
    maxRetryDelayMillis: Long = 10_000L
): Deferred<T> {
    return GlobalScope.async {
        var prevE: Exception? = null
        for (it in 0 until maxRetries) {
            // Only retries are delayed. The wait is quadratic, capped, plus random jitter. With
            // the defaults, try 1 waits 100 ms plus 0–999 ms, and try 3 waits 900 ms plus jitter.
            // The last of 10 tries waits at most 8100 ms plus jitter.
            if (it > 0) delay(
                min(
                    initialRetryDelayMillis * it * it,
                    maxRetryDelayMillis
                ) + (Math.random() * randomRetryDelayMillis).toLong()
            )
            // A null from attempt ends the retries, failing with the last attempt's exception, or
            // with a generic one if there is none yet. attempt receives null on the first try and
            // the previous failure after that.
            val promise = attempt(prevE) ?: throw prevE ?: Exception("attempt returned null")
            try {
                return@async promise.await()
            } catch (e: Exception) {
                prevE = e
            }
        }
        // Reached only if every try failed, or if maxRetries is 0 or less, in which case no
        // attempt runs.
        throw prevE ?: Exception("max retries")
    }
}

fun <T> all(vararg promises: Deferred<T>): Deferred<List<T>> {
    return GlobalScope.async {
        // Results come in input order, and an empty input gives an empty list. The first failure,
        // in that order, fails the whole result.
        promises.map { it.await() }
    }
}

fun <T> all(promises: Collection<Deferred<T>>): Deferred<List<T>> {
    return GlobalScope.async {
        promises.map { it.await() }
    }
}

fun <T1, T2> both(promise1: Deferred<T1>, promise2: Deferred<T2>): Deferred<Pair<T1, T2>> {
    return GlobalScope.async {
        // The promises are already running, so awaiting them in turn does not run them one after
        // another. If either fails, the pair fails.
        promise1.await() to promise2.await()
    }
}
