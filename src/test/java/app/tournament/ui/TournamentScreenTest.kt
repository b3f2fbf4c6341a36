/*
 * Drives the home screen's tournament grid against the stub server. Status chips filter the grid,
 * and a card opens the player only after the ad pass. When home and lists fail, Retry falls back
 * to the server's active list, which category and status chips then filter together. A watcher
 * rule sets each test's server state from its method name before MainActivity starts.
 */
package app.tournament.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsProperties
import live.cricgoal.app.MainActivity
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
class TournamentScreenTest {
    /**
     * Order 0 runs this before the activity rule, so the state is in place for the activity's
     * first requests.
     */
    @get:Rule(order = 0)
    val server = object : TestWatcher() {
        override fun starting(d: Description) {
            StubServer.reset()
            // The rules test starts with home and the full list both failing.
            StubServer.state("""{"splashAd":false,"failHome":${d.methodName.startsWith("rules")},"failLists":${d.methodName.startsWith("rules")}}""")
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Each of the four known names must appear exactly once if listed and not at all otherwise, so
     * shows() with no names expects none.
     */
    private fun shows(vararg names: String) = listOf("Premier Cup 2026", "City League", "Champions Trophy", "Winter Series")
        .forEach { rule.onAllNodesWithText(it).assertCountEquals(if (it in names) 1 else 0) }

    @Test
    fun theGridShowsTheServersTournamentsAndACardOpensOnlyOnceThePassIsEarned() {
        rule.waitForText("Champions Trophy")
        // Active leaves only Premier Cup 2026, and Upcoming leaves only Champions Trophy.
        rule.onNodeWithText("Active").performClick()
        shows("Premier Cup 2026")
        rule.onNodeWithText("Upcoming").performClick()
        shows("Champions Trophy")
        rule.onNodeWithText("Champions Trophy").performClick()
        rule.waitForText("Sponsor Ad")
        // IPTV, a bottom bar item, still shows beneath the reward dialog, so its later absence
        // marks the player route.
        rule.onNodeWithText("IPTV").assertExists()
        rule.earnAdPass()
        // The player route opened: it hides the bottom bar.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("IPTV").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Sponsor Ad").assertDoesNotExist()
    }

    @Test
    fun rulesRetryAfterAnErrorFallBackToTheFullListAndFilterByCategoryAndStatus() {
        rule.waitForText("Server error 500")
        // Only the lists recover while failHome stays set, so the retried home falls back to the
        // full list.
        StubServer.state("""{"failLists":false}""")
        rule.onNodeWithText("Retry").performClick()
        // The fallback list is the server's active tournaments: the featured upcoming one is not in it.
        rule.waitForText("City League")
        shows("Premier Cup 2026", "City League")
        // Status chips, then "All" and the distinct categories sorted (the bottom bar's items come after).
        assertEquals(listOf("All", "Active", "Upcoming", "All", "Cricket", "Football"),
            rule.onAllNodes(isSelectable()).fetchSemanticsNodes().take(6).map { it.config[SemanticsProperties.Text][0].text })
        // Category Football with status All leaves only City League.
        rule.onNode(hasText("Football") and isSelectable()).performClick()
        shows("City League")
        // Football combined with Upcoming matches nothing, so the empty message shows.
        rule.onNodeWithText("Upcoming").performClick()
        shows()
        rule.onNodeWithText("No tournaments available").assertExists()
        // In composition order, all[0] is the status chip All and all[1] is the category chip All.
        val all = rule.onAllNodes(hasText("All") and isSelectable())
        all[0].performClick()
        // Status All with category Football still leaves only City League; selecting category All
        // as well then shows both active tournaments.
        shows("City League")
        all[1].performClick()
        shows("Premier Cup 2026", "City League")
    }
}
