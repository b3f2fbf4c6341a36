/*
 * Runs UpdateCheck against the stub server, which reports the newest Android version. Only a
 * version newer than the app's counts as an update. A missing version or a failed version request
 * makes check return null. The server is reset before each test.
 */
package app.socket

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    /**
     * This is a getter, so every read runs a new check against whatever state the server holds at
     * that moment.
     */
    private val check get() = runBlocking { UpdateCheck(ApplicationProvider.getApplicationContext()).check() }

    @Before
    fun reset() {
        StubServer.reset()
    }

    @Test
    fun aNewerAndroidVersionIsAnUpdate() {
        StubServer.state("""{"androidVersion":"2.10.0","forceUpdate":true}""")
        val info = check!!
        assertTrue(info.hasUpdate)
        assertTrue(info.forceUpdate)
        assertEquals("2.10.0", info.latestVersion)
        assertEquals("${StubServer.url}/download", info.downloadUrl)
    }

    @Test
    fun theSameOrAnOlderVersionIsNone() {
        // The server's default version equals the app's own 2.0.5, so there is no update.
        assertFalse(check!!.hasUpdate)
        // Both a version equal to the app's and older ones, such as 2.0.4 and 1.9.9, give no
        // update.
        StubServer.state("""{"androidVersion":"2.0.4"}""")
        assertFalse(check!!.hasUpdate)
        StubServer.state("""{"androidVersion":"1.9.9"}""")
        assertFalse(check!!.hasUpdate)
    }

    @Test
    fun noAndroidEntryOrAServerErrorGivesNull() {
        StubServer.state("""{"androidVersion":null}""")
        assertNull(check)
        // failVersion makes the version request fail, so even a newer version gives null.
        StubServer.state("""{"androidVersion":"9.0.0","failVersion":true}""")
        assertNull(check)
    }
}
