/*
 * Two test classes for search. The first drives the search screen through Compose against
 * StubServer; the second calls the view model directly to check debouncing, the minimum query
 * length, cancellation and errors. Timing comes from Robolectric's paused main looper, idled by
 * fixed amounts, while server replies arrive in real time and are waited for.
 */
package app.icons

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testing.StubServer
import testing.appRule
import testing.earnAdPass
import testing.waitForText

// A tall screen keeps every row and button composed and on screen.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class SearchScreenTest {
    @get:Rule
    val rule = appRule()

    private fun type(text: String) {
        rule.onNode(hasSetTextAction()).performTextReplacement(text)
        // 400 ms outlasts the debounce, which the view-model tests below place above 200 ms and at
        // most 350 ms, so each typed query is searched.
        ShadowLooper.idleMainLooper(400, MILLISECONDS)
    }

    @Test
    fun aQueryFindsTheServersMatchesAndChannelsAndARowOpensThePlayer() {
        rule.waitForText("Premier Cup 2026")
        rule.onNodeWithText("Search").performClick()
        rule.waitForText("Type to search")
        type("cricket")
        rule.waitForText("Cricket HD")
        rule.onNodeWithText("Matches", substring = true).assertExists()
        rule.onNodeWithText("\uD83D\uDCFA Channels").assertExists()
        rule.onNodeWithText("Champions Trophy").assertExists()
        // Only the server's matches are shown, so a tournament that does not match the query is
        // absent.
        rule.onNodeWithText("City League").assertDoesNotExist()
        // The earlier results stay until the server answers the new query with nothing.
        type("zzz")
        rule.waitForText("No results for \"zzz\"")
        // One character is below the minimum length, so the results clear back to the prompt at
        // once.
        type("c")
        rule.onNodeWithText("Type to search").assertExists()
        type("cricket")
        rule.waitForText("Premier Cup 2026")
        // With no pass held, clicking a result opens the player route behind the reward dialog.
        rule.onNodeWithText("Premier Cup 2026").performClick()
        // The player route opens behind its ad pass: no bottom bar, the reward dialog.
        rule.waitForText("Open Sponsor Ad", substring = true)
        rule.onNodeWithText("IPTV").assertDoesNotExist()
        // The clicked tournament is recorded as text under "items" in the search-history
        // preferences.
        val history = rule.activity.getSharedPreferences("search_history", Context.MODE_PRIVATE).getString("items", "")
        assertTrue(history, history!!.contains("Premier Cup 2026"))
    }
}

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    init {
        // Resets the StubServer state shared across tests before this instance runs.
        StubServer.reset()
    }

    /**
     * JUnit creates a new instance for each test, so every test gets a fresh view model.
     */
    private val vm = SearchViewModel()

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, MILLISECONDS)

    /** Waits in real time for the server's reply to the running search. */
    private fun settle() {
        val end = System.currentTimeMillis() + 30_000
        // Each loop idles the looper by 0 ms so that posted result callbacks run; it ends when
        // loading clears or after 30 s.
        while (vm.loading.value && System.currentTimeMillis() < end) { Thread.sleep(20); idle(0) }
    }

    @Test
    fun onlyTheLastQueryOfABurstIsSearchedAndShortQueriesClearTheResults() {
        vm.updateQuery("premier")
        idle(200)
        // "goal" replaces "premier" 200 ms later, so 400 ms after "premier" nothing has started;
        // only at 350 ms after "goal" does a search run.
        vm.updateQuery("goal")
        idle(200)
        assertFalse(vm.loading.value)
        idle(150)
        assertTrue(vm.loading.value)
        settle()
        // Only Goal TV comes back and no tournaments, showing that "premier" was never searched.
        assertEquals(listOf("Goal TV"), vm.results.value!!.channels.map { it.name })
        assertTrue(vm.results.value!!.tournaments.isEmpty())
        // Shortening to one character clears the results synchronously, and no search runs
        // afterwards.
        vm.updateQuery("g")
        assertNull(vm.results.value)
        idle(400)
        assertFalse(vm.loading.value)
        assertNull(vm.results.value)
    }

    @Test
    fun erasingTheQueryCancelsAPendingAndARunningSearch() {
        vm.updateQuery("goal")
        idle(200)
        // Dropping below the minimum before the debounce fires cancels the pending search.
        vm.updateQuery("g")
        idle(400)
        assertFalse(vm.loading.value)
        vm.updateQuery("goal")
        idle(350)
        assertTrue(vm.loading.value)
        // Dropping below the minimum while the request is in flight cancels it.
        vm.updateQuery("g")
        settle()
        // The extra real-time wait gives any reply that escaped cancellation time to arrive and
        // set results.
        Thread.sleep(500)
        idle(0)
        assertNull(vm.results.value)
    }

    @Test
    fun aFailingServerShowsItsErrorAndTheNextSearchClearsIt() {
        // The StubServer flag makes the search endpoint answer with HTTP 500, which the view model
        // reports as this message.
        StubServer.state("""{"failSearch":true}""")
        vm.updateQuery("cup")
        idle(350)
        settle()
        assertEquals("Server error 500", vm.error.value)
        StubServer.state("""{"failSearch":false}""")
        // The next search after the server recovers clears the error and shows its own results.
        vm.updateQuery("city")
        idle(350)
        settle()
        assertNull(vm.error.value)
        assertEquals(listOf("City League"), vm.results.value!!.tournaments.map { it.name })
    }
}
