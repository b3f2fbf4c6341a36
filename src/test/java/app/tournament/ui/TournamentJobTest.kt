package app.tournament.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import live.cricgoal.app.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer
import testing.earnAdPass
import testing.waitForText

@RunWith(RobolectricTestRunner::class)
class TournamentJobTest {
    init {
        StubServer.reset()
        StubServer.state("""{"splashAd":false}""")
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun theGridShowsTheServersTournamentsAndACardOpensOnlyOnceThePassIsEarned() {
        rule.waitForText("Premier Cup 2026")
        rule.onNodeWithText("Upcoming").performClick()
        rule.waitForText("Champions Trophy")
        rule.onNodeWithText("Premier Cup 2026").assertDoesNotExist()
        rule.onNodeWithText("Champions Trophy").performClick()
        rule.waitForText("Sponsor Ad")
        rule.earnAdPass()
        rule.waitForText("Champions Trophy")
        rule.onNodeWithText("Sponsor Ad").assertDoesNotExist()
    }
}
