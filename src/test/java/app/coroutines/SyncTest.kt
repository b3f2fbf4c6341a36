/*
 * Unit tests of the mutex release helpers. A held lock is simulated by writing the owner field
 * through the mutex's atomic updater.
 */
package app.coroutines.sync

import app.ui.NavOptionsHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SyncTest {
    /**
     * An unlocked mutex rejects unlock(null) with exactly this message, so the throw proves an
     * earlier release happened.
     */
    private fun assertUnlocked(mutex: Mutex) =
        assertEquals("This mutex is not locked", assertThrows(IllegalStateException::class.java) { mutex.unlock(null) }.message)

    @Test
    fun theCancelHandlerReleasesTheLockWhoeverHoldsIt() {
        val mutex = Mutex()
        Mutex.ownerUpdater.set(mutex, "owner")
        // The cancel handler unlocks whether it is invoked with null or with an exception, and
        // whatever the segment and index.
        SemaphoreCancelHandler(mutex, createSegment(0, null), 0)(null)
        assertUnlocked(mutex)
        Mutex.ownerUpdater.set(mutex, "owner")
        SemaphoreCancelHandler(mutex, createSegment(1, null), 1)(RuntimeException())
        assertUnlocked(mutex)
    }

    @Test
    fun theResumeLambdasHandlerUnlocksOnlyForItsOwner() {
        val mutex = Mutex()
        Mutex.ownerUpdater.set(mutex, "owner")
        // A resume lambda built for another owner yields a handler that throws, while the owner's
        // own handler releases the lock.
        val stranger = SemaphoreResumeLambda(mutex)(null, "other", null) as NavOptionsHandler
        assertThrows(IllegalStateException::class.java) { stranger(null) }
        (SemaphoreResumeLambda(mutex)(null, "owner", null) as NavOptionsHandler)(null)
        assertUnlocked(mutex)
    }
}
