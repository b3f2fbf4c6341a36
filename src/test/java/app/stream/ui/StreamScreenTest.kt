/*
 * Tests the IPTV screen's custom stream. A typed URL and referer are trimmed, played after the ad
 * pass and saved to a history that outlives an activity restart and can be replayed or cleared.
 * StubServer records each stream request with its path and referer, which is how playback is
 * observed. StreamHistoryRulesTest calls AdCallback directly to check the stored values, the
 * ten-entry limit and one entry per URL.
 */
package app.stream.ui

import ads.AdCallback
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.constants.NavCallbacks
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.custom.CustomStreamConfig
import testing.StubServer
import testing.appRule
import testing.earnAdPass
import testing.waitForText

// A tall screen keeps every row and button composed and on screen.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class StreamScreenTest {
    /**
     * appRule resets the stub server and turns off the splash ad before the activity starts.
     */
    @get:Rule
    val rule = appRule()

    /**
     * Waits until the server has recorded live1.m3u8 fetched with the trimmed referer, which shows
     * the player used both typed values.
     */
    private fun waitForStreamRequest() = rule.waitUntil(30_000) {
        StubServer.requests().contains(""""path":"/streams/live1.m3u8","referer":"https://ref.example/"""")
    }

    /**
     * Presses back on the UI thread, leaving the player for the IPTV screen.
     */
    private fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun aTypedUrlPlaysWithItsRefererAndItsHistoryRowReplaysItUntilCleared() {
        rule.waitForText("Premier Cup 2026")
        rule.onNodeWithText("IPTV").performClick()
        rule.waitForText("Play Stream")
        // The first text field takes the URL and the second the referer. Both are given
        // surrounding spaces that playing must trim.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput(" ${StubServer.url}/streams/live1.m3u8 ")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput(" https://ref.example/ ")
        rule.onNodeWithText("Play Stream").performClick()
        // Play Stream opens the reward dialog first, and the stream is requested only after the
        // pass is earned.
        rule.waitForText("Open Sponsor Ad", substring = true)
        rule.earnAdPass()
        waitForStreamRequest()
        back()
        // An older entry below it: each row shows its own entry.
        val older = HistoryItem("http://older.example/a.m3u8", null, null, 0)
        CustomStreamConfig.saveHistory(rule.activity, CustomStreamConfig.loadHistory(rule.activity) + older)
        // The history outlives a restart; a new process would start with an empty holder, which the row fills.
        rule.activityRule.scenario.recreate()
        // Emptying the holder makes the replay depend on the values stored in the history row.
        CustomStreamConfig.url = null
        CustomStreamConfig.referer = null
        rule.waitForText("Referer: https://ref.example/")
        rule.onNodeWithText(older.url).assertExists()
        // Clearing the recorded requests means the next wait is met only by the replay's own
        // request.
        StubServer.post("/_admin/requests/clear", "{}")
        // The replay reaches the stream without another earnAdPass call.
        rule.onNodeWithText("Referer: https://ref.example/").performClick()
        waitForStreamRequest()
        back()
        rule.waitForText("History")
        rule.onNodeWithText("Clear").performClick()
        // Clear removes the whole section, heading included, along with its rows.
        rule.onNodeWithText("History").assertDoesNotExist()
        rule.onNodeWithText("Referer: https://ref.example/").assertDoesNotExist()
    }
}

@RunWith(RobolectricTestRunner::class)
class StreamHistoryRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Counts how many times the NavCallbacks passed to AdCallback opened the player.
     */
    private var opened = 0

    /**
     * Builds an AdCallback of kind 1, with the URL, referer and user agent as state, and invokes
     * it at once.
     */
    private fun play(url: String, referer: String = "", userAgent: String = "") = AdCallback(
        1, NavCallbacks { opened++ }, mutableStateOf<Any?>(url), mutableStateOf<Any?>(referer),
        mutableStateOf<Any?>(userAgent), context,
    )()

    /**
     * CustomStreamConfig's current URL, referer and user agent, in that order.
     */
    private fun holder() = listOf(CustomStreamConfig.url, CustomStreamConfig.referer, CustomStreamConfig.userAgent)

    @Test
    fun playStoresTheTrimmedStreamAndKeepsTenEntriesNewestFirstOnePerUrl() {
        // The blank user agent trims to nothing and is stored as null.
        play(" http://h/a.m3u8 ", " https://r/ ", "  ")
        // A blank URL neither navigates nor changes the holder or the history, so opened stays at
        // 1.
        play("   ", "x", "y")
        assertEquals(1, opened)
        assertEquals(listOf("http://h/a.m3u8", "https://r/", null), holder())
        val first = CustomStreamConfig.loadHistory(context).single()
        assertEquals(listOf("http://h/a.m3u8", "https://r/", null), listOf(first.url, first.referer, first.userAgent))
        for (i in 1..11) play("http://h/$i")
        // After plays of h/1 through h/11 the list is 11 down to 2, because a.m3u8 and h/1 fell
        // beyond ten. Replaying h/5 moves it to the front with its new user agent instead of
        // adding a second row, which gives 5, 11, 10, 9, 8, 7, 6, 4, 3, 2.
        play("http://h/5", "", " UA ")
        val history = CustomStreamConfig.loadHistory(context)
        assertEquals(listOf(5, 11, 10, 9, 8, 7, 6, 4, 3, 2).map { "http://h/$it" }, history.map { it.url })
        // The empty referer is stored as null, and " UA " is trimmed to UA.
        assertEquals(listOf(null, "UA"), listOf(history[0].referer, history[0].userAgent))
        assertEquals(listOf("http://h/5", null, "UA"), holder())
    }
}
