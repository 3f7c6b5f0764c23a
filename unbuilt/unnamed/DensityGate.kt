/*
 * Wraps a DensityProvider, passing its members through, and adds a gate around them. reset takes
 * the lock and clears both flags. setFinished or setCancelled sets its flag and releases the lock.
 * awaitFinished waits for that release.
 */
package unnamed

class DensityGate(val delegate: DensityProvider): DensityProvider by delegate {
    var finished = false
    var cancelled = false

    val signal = SuspendLock()

    fun setCancelled() {
        cancelled = true
        if (signal.isHeld()) {
            signal.release(null)
        }
    }

    fun setFinished() {
        finished = true
        if (signal.isHeld()) {
            signal.release(null)
        }
    }

    suspend fun reset() {
        signal.acquire()
        finished = false
        cancelled = false
    }

    // Suspends until setFinished or setCancelled releases the lock.
    suspend fun awaitFinished(): Boolean {
        if (!finished && !cancelled) {
            signal.acquire()
            // Releases at once so that other waiters and a later reset can still acquire the lock.
            signal.release(null)
        }
        // Only a finish gives true; a cancellation also wakes waiters but returns false.
        return finished
    }
}
