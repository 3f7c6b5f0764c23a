/*
 * Generic reducer store: action applies a function to the current state, calls onStateChanged,
 * then notifies plain listeners on the calling thread and UI listeners on the main thread.
 * Listeners are held through weak references, so a listener no longer referenced elsewhere
 * disappears once collected and is pruned on the next notification.
 */
package com.sellerex.id.util.storage

import com.sellerex.id.util.runInMainThread
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

abstract class Storage<T>(initial: T? = null) {
    private var _state: T? = initial
    private val _listeners =
        ConcurrentHashMap<WeakReference<(T?) -> Unit>, Int>()
    private val _uiListeners = ConcurrentHashMap<WeakReference<(T?) -> Unit>, Int>()
    private val _myname = this.toString()

    open fun onStateChanged(oldState: T?, newState: T?) {}

    private fun removeListener(
        fromListeners: ConcurrentHashMap<WeakReference<(T?) -> Unit>, Int>,
        listener: (T?) -> Unit
    ) {
        val iterator = fromListeners.iterator()
        while (iterator.hasNext()) {
            // Matches by equality on the function, so unsubscribing needs the same instance that
            // was registered.
            if (iterator.next().key.get() == listener) {
                iterator.remove()
                break
            }
        }
    }

    /**
     * Holding the _listeners lock serializes state changes, so concurrent actions cannot
     * interleave their read-modify-write; UI listeners read _state only when the posted block
     * runs, so two quick actions may both deliver the later state.
     */
    fun action(actionObject: (T?) -> T?) {
        synchronized(_listeners) {
            val oldState = _state
            _state = actionObject.invoke(oldState)
            onStateChanged(oldState, _state)
            val iterator = _listeners.iterator()
            while (iterator.hasNext()) {
                val listener = iterator.next().key.get()
                if (listener != null) {
                    listener.invoke(_state)
                } else {
                    iterator.remove()
                }
            }
        }
        runInMainThread {
            val workingCopy = _state
            synchronized(_uiListeners) {
                val iterator = _uiListeners.iterator()
                while (iterator.hasNext()) {
                    val listener = iterator.next().key.get()
                    if (listener != null) {
                        listener.invoke(workingCopy)
                    } else {
                        iterator.remove()
                    }
                }
            }
        }
    }

    fun onNext(listener: (T?) -> Unit) {
        // Delivers the current state on the calling thread outside the lock, then registers;
        // registering the same listener again replaces its entry instead of adding a duplicate.
        listener.invoke(_state)
        synchronized(_listeners) {
            removeListener(_listeners, listener)
            _listeners[WeakReference(listener)] = 0
        }
    }

    fun onNextUi(listener: (T?) -> Unit) {
        // The first delivery is posted to the main thread before registration, so it runs later
        // than this call returns.
        runInMainThread {
            val workingCopy = _state
            listener.invoke(workingCopy)
        }
        synchronized(_uiListeners) {
            removeListener(_uiListeners, listener)
            _uiListeners[WeakReference(listener)] = 0
        }
    }

    fun unsubscribeOnNext(listener: (T?) -> Unit) {
        synchronized(_listeners) {
            removeListener(_listeners, listener)
        }
        synchronized(_uiListeners) {
            removeListener(_uiListeners, listener)
        }
    }

    val state: T?
        get() = _state
}
