/*
 * Tests the Channels screen against the stub server. The list shows the server's three channels,
 * typing narrows it, and a click opens the player only after the ad pass. The rules test begins
 * with failing lists, then retries, checks the filter and its clear button, and checks the list's
 * item keys. A watcher rule sets the server state before MainActivity starts.
 */
package app.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import live.cricgoal.app.MainActivity
import live.cricgoal.app.data.models.Channel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer
import testing.earnAdPass
import testing.waitForText

@RunWith(RobolectricTestRunner::class)
class ChannelListTest {
    @get:Rule(order = 0)
    val server = object : TestWatcher() {
        override fun starting(d: Description) {
            StubServer.reset()
            // Lists fail only for methods whose names start with rules.
            StubServer.state("""{"splashAd":false,"failLists":${d.methodName.startsWith("rules")}}""")
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Each of the three channel names must show exactly once if listed and not at all otherwise.
     */
    private fun shows(vararg names: String) = listOf("Sports One", "Cricket HD", "Goal TV")
        .forEach { rule.onAllNodesWithText(it).assertCountEquals(if (it in names) 1 else 0) }

    @Test
    fun theListShowsTheServersChannelsTypingNarrowsItAndAClickOpensOnlyOnceThePassIsEarned() {
        rule.onNodeWithText("Channels").performClick()
        rule.waitForText("Goal TV")
        shows("Sports One", "Cricket HD", "Goal TV")
        // Lower-case cricket still matches Cricket HD.
        rule.onNode(hasSetTextAction()).performTextInput("cricket")
        shows("Cricket HD")
        rule.onNodeWithText("Cricket HD").performClick()
        rule.waitForText("Sponsor Ad")
        rule.earnAdPass()
        // The player route opened: it hides the bottom bar.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("IPTV").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun rulesRetryAfterAnErrorTheFilterAndTheKey() {
        rule.onNodeWithText("Channels").performClick()
        rule.waitForText("Server error 500")
        // Only the lists stop failing, and the error stays until Retry is pressed.
        StubServer.state("""{"failLists":false}""")
        rule.onNodeWithText("Retry").performClick()
        rule.waitForText("Goal TV")
        rule.onNodeWithText("Server error 500").assertDoesNotExist()
        // The filter ignores case and matches inside names; clearing restores the list.
        rule.onNode(hasSetTextAction()).performTextInput("tv")
        shows("Goal TV")
        // The placeholder is hidden while the field has text and returns after Clear.
        rule.onNodeWithText("Search channels...").assertDoesNotExist()
        rule.onNodeWithContentDescription("Clear").performClick()
        shows("Sports One", "Cricket HD", "Goal TV")
        rule.onNodeWithText("Search channels...").assertExists()
        // The list is keyed by channel id (ScreenContentBuilder kind 0).
        val channels = listOf(Channel(3, "Goal TV"), Channel(1, "Sports One"))
        // Index 0 gives 3 and index 1 gives 1, the ids of the channels at those positions rather
        // than the positions themselves.
        assertEquals(listOf(3, 1), channels.indices.map { NavOptionsHandler(ItemKeyProvider(0), channels, 0)(it) })
    }
}
