package app.coroutines.sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** The project's mutex: [owner] is who holds it (null: held with no owner), [h] updates it atomically. */
class e_2 {
    @Volatile @JvmField var owner: Any? = NO_OWNER

    /** Unlocks: a null [owner] unlocks whoever holds it, any other must be the holder. */
    fun e(owner: Any?) {
        val holder = this.owner
        check(holder !== NO_OWNER) { "This mutex is not locked" }
        check(owner == null || holder === owner) { "This mutex is locked by $holder, but $owner is expected" }
        h.set(this, NO_OWNER)
    }

    companion object {
        private val NO_OWNER = Any()

        @JvmField
        val h: AtomicReferenceFieldUpdater<e_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(e_2::class.java, Any::class.java, "owner")
    }
}

/** A segment of the mutex's waiter queue. */
class c_2(val id: Long, val prev: c_2?)

internal fun createSegment(id: Long, prev: c_2?): c_2 = c_2(id, prev)
