package app.coroutines.sync

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** The project's mutex: [owner] is who holds it, [h] updates it atomically. */
class e_2 {
    @Volatile @JvmField var owner: Any? = null
    private val locked = AtomicBoolean(false)

    val isLocked: Boolean get() = locked.get()

    fun tryLock(owner: Any?): Boolean {
        if (!locked.compareAndSet(false, true)) return false
        this.owner = owner
        return true
    }

    /** Unlocks: a null [owner] unlocks whoever holds it, any other must be the holder. */
    fun e(owner: Any?) {
        check(isLocked) { "This mutex is not locked" }
        check(owner == null || this.owner === owner) { "This mutex is locked by ${this.owner}, but $owner is expected" }
        this.owner = null
        locked.set(false)
    }

    companion object {
        @JvmField
        val h: AtomicReferenceFieldUpdater<e_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(e_2::class.java, Any::class.java, "owner")
    }
}

/** A segment of the mutex's waiter queue. */
class c_2(val id: Long, val prev: c_2?)

internal fun createSegment(id: Long, prev: c_2?): c_2 = c_2(id, prev)
