/*
 * End-to-end player test against StubServer. Once the ad pass is earned, the first server's stream
 * fails, the player falls through to the next server and plays it, and clicking a server in the
 * list plays it again. The server's request log supplies each playlist fetch together with the
 * headers it carried.
 */
package app.player2

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.StubServer
import testing.appRule
import testing.earnAdPass
import testing.waitForText
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    @get:Rule
    val rule = appRule()

    /**
     * StubServer reports its recorded requests as JSON with a "data" array, which is filtered by
     * path here.
     */
    private fun requests(path: String): List<JSONObject> = JSONObject(StubServer.requests()).getJSONArray("data").let { a ->
        (0 until a.length()).map { a.getJSONObject(it) }.filter { it.getString("path") == path }
    }

    /** Waits in real time, idling the main looper so the player's callbacks run. */
    private fun awaitRequests(path: String, n: Int) = rule.waitUntil(60_000) {
        // waitUntil polls in real time; idling 250 ms of looper time on each poll lets the
        // player's callbacks and failover proceed.
        ShadowLooper.idleMainLooper(250, MILLISECONDS)
        requests(path).size >= n
    }

    @Test
    fun aTournamentFallsThroughItsFailingServerAndAChosenServerPlays() {
        rule.waitForText("Premier Cup 2026")
        rule.onNodeWithText("Premier Cup 2026").performClick()
        rule.earnAdPass()
        awaitRequests("/streams/broken.m3u8", 1)
        requests("/streams/broken.m3u8")[0].let {
            // Each server's own referer and user agent reach its stream request.
            assertEquals("https://ref-one.example/", it.getString("referer"))
            assertEquals("StubAgent/1", it.getString("userAgent"))
        }
        awaitRequests("/streams/live1.m3u8", 1)
        assertEquals("https://ref-two.example/", requests("/streams/live1.m3u8")[0].getString("referer"))
        rule.waitForText("Premier Cup 2026")
        listOf("Sports One", "Cricket HD", "Main (1080p)", "Backup (720p)").forEach { rule.onNodeWithText(it).assertExists() }
        // Counting before the click lets the test wait for one new fetch of the chosen server's
        // playlist.
        val played = requests("/streams/live1.m3u8").size
        rule.onNodeWithText("Backup (720p)").performClick()
        awaitRequests("/streams/live1.m3u8", played + 1)
    }
}
