/*
 * A three-argument callback that returns a NavOptionsHandler built only from the mutex and the
 * owner argument.
 */
package app.coroutines.sync

import app.ui.NavOptionsHandler

class SemaphoreResumeLambda(
    private val semaphore: Mutex
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(select: Any?, owner: Any?, ignored: Any?): Any {
        return NavOptionsHandler(semaphore, owner, 5)
    }
}
