package app.coroutines.sync

class SemaphoreCancelHandler(
    private val semaphore: Mutex,
    private val cellRef: MutexSegment,
    private val index: Int
) : Function1<Throwable?, kotlin.Unit> {
    override fun invoke(cause: Throwable?) {
        // Index 0 only calls unlock(null); any other index sets the semaphore's owner to null first,
        // then calls unlock(null).
        when (index) {
            0 -> {
                semaphore.unlock(null)
            }
            else -> {
                // Clears the owner before unlocking.
                Mutex.ownerUpdater.set(semaphore, null)
                semaphore.unlock(null)
            }
        }
    }
}
