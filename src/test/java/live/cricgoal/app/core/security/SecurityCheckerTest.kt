/*
 * Checks that SecurityChecker.isSafe returns true in a plain JVM test, where its native library is
 * absent.
 */
package live.cricgoal.app.core.security

import org.junit.Assert.assertTrue
import org.junit.Test

class SecurityCheckerTest {
    @Test
    fun withoutItsNativeLibraryTheCheckAllowsThrough() {
        assertTrue(SecurityChecker.isSafe())
    }
}
