package app.coroutines.sync

import app.ui.NavOptionsHandler
import app.coroutines.sync.e_2

class SemaphoreResumeLambda(
    private val semaphore: e_2
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Only owner is forwarded; the select and third arguments are ignored, and 5 is passed
     * unchanged.
     */
    override fun invoke(select: Any?, owner: Any?, ignored: Any?): Any {
        return NavOptionsHandler(semaphore, owner, 5)
    }
}
