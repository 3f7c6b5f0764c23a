package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

// Unparks the blocked thread unless the callback runs on that thread itself.
class ThreadBlockingCoroutine<T>(
    context: CoroutineContext,
    @JvmField val thread: Thread,
    @JvmField val parentJob: v22
) : c0<T>(context, true) {

    /**
     * An extra unpark is harmless, because a thread that is not parked returns at once from its
     * next park.
     */
    override fun m(state: Any?) {
        val currentThread = Thread.currentThread()
        val t = this.thread
        if (currentThread != t) {
            LockSupport.unpark(t)
        }
    }
}
