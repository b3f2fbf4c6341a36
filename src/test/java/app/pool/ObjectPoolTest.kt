/*
 * Tests the pool only through release and acquire. Released instances come back last in, first
 * out, a pool already holding its capacity of two ignores further releases, and releasing an
 * instance it already holds throws.
 */
package app.pool

import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ObjectPoolTest {
    @Test
    fun lastReleasedComesBackFirstAndAFullPoolIgnoresMore() {
        val pool = ObjectPool(2)
        val (a, b, c) = listOf(Any(), Any(), Any())
        pool.release(a)
        pool.release(b)
        // The pool already holds a and b, so c is dropped; acquire then yields b, then a, then
        // null.
        pool.release(c)
        assertSame(b, pool.acquire())
        assertSame(a, pool.acquire())
        assertNull(pool.acquire())
    }

    @Test
    fun releasingAPooledInstanceAgainThrows() {
        val pool = ObjectPool(2)
        val a = Any()
        pool.release(a)
        assertThrows(IllegalStateException::class.java) { pool.release(a) }
    }
}
