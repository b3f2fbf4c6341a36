package app.coroutines.sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** The project's mutex: [owner] is who holds it (null: held with no owner), [ownerUpdater] updates it atomically. */
class Mutex {
    @Volatile @JvmField var owner: Any? = NO_OWNER

    /** Unlocks: a null [owner] unlocks whoever holds it, any other must be the holder. */
    fun unlock(owner: Any?) {
        val holder = this.owner
        check(holder !== NO_OWNER) { "This mutex is not locked" }
        check(owner == null || holder === owner) { "This mutex is locked by $holder, but $owner is expected" }
        ownerUpdater.set(this, NO_OWNER)
    }

    companion object {
        private val NO_OWNER = Any()

        @JvmField
        val ownerUpdater: AtomicReferenceFieldUpdater<Mutex, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(Mutex::class.java, Any::class.java, "owner")
    }
}

/** A segment of the mutex's waiter queue. */
class MutexSegment(val id: Long, val prev: MutexSegment?)

internal fun createSegment(id: Long, prev: MutexSegment?): MutexSegment = MutexSegment(id, prev)
