package androidx.datastore.core

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

private suspend fun <T : Any> FlowCollector<T>.collectData(impl: DataStoreImpl<T>) {
    // Reads the snapshot on the store's own scope context rather than the collector's. A store
    // that has read nothing yet reads the stored value first.
    val initialUpState = withContext(impl.scope.coroutineContext) {
        impl.inMemoryCache.getCurrentState().let {
            if (it is UnInitialized) readDataOrFallback(impl).first as State<T> else it
        }
    }

    // Its version bounds the dropWhile below, so the value emitted here is not emitted again from
    // the flow.
    when (initialUpState) {
        is Data -> {
            emit(initialUpState.value)
        }
        is UnInitialized -> {
            throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google" +
                    ".com/issues/new?component=907884&template=1466542"
            )
        }
        is ReadException -> {
            throw initialUpState.readException
        }
        is Final -> return // flow is complete
    }

    // Forward later states from the in-memory cache, skipping those already emitted above.
    emitAll(
        impl.inMemoryCache.flow
            .onStart { impl.incrementCollector() }
            .takeWhile { it !is Final }
            .dropWhile { it is Data && it.version <= initialUpState.version }
            .map {
                // Final is already cut off by takeWhile, so any state left besides Data or
                // ReadException is unexpected.
                when (it) {
                    is Data -> it.value
                    is ReadException -> throw it.readException
                    else -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google" +
                            ".com/issues/new?component=907884&template=1466542"
                    )
                }
            }
            .onCompletion { impl.decrementCollector() }
    )
}

// Hands the transform to the write actor and waits for its result.
private suspend fun <T : Any> DataStoreImpl<T>.enqueueUpdate(transform: suspend (t: T) -> T): T =
    coroutineScope {
        val ack = CompletableDeferred<T>()
        // Captured before offering, so the message records the state the caller saw when
        // enqueuing.
        val currentState = inMemoryCache.getCurrentState()
        val update = Message.Update(transform, ack, currentState, coroutineContext)
        writeActor.offer(update)
        // Suspends until ack completes; the caller then gets its value or its exception.
        ack.await()
    }
