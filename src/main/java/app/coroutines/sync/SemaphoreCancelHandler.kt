package app.coroutines.sync

import app.coroutines.sync.c_2
import app.coroutines.sync.e_2

class SemaphoreCancelHandler(
    private val semaphore: e_2,
    private val cellRef: c_2,
    private val index: Int
) : Function1<Throwable?, kotlin.Unit> {
    override fun invoke(cause: Throwable?) {
        // Index 0 only calls e(null); any other index sets h on the semaphore to null first, then
        // calls e(null).
        when (index) {
            0 -> {
                semaphore.e(null)
            }
            else -> {
                // Clears the owner before unlocking.
                e_2.h.set(semaphore, null)
                semaphore.e(null)
            }
        }
    }
}
