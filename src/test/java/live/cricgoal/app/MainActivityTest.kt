/*
 * Runs MainActivity against the stub server to check the bottom bar's navigation, the update
 * dialog in its optional and forced forms, and the splash ad's countdown. The watcher rule reads
 * each test's method name to choose the splash ad, the advertised version and forced update before
 * the activity starts.
 */
package live.cricgoal.app

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import testing.StubServer
import testing.waitForText

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** Sets the server up for each test, by its name, before the activity starts (the app is 2.0.5). */
    @get:Rule(order = 0)
    val server = object : TestWatcher() {
        override fun starting(d: Description) {
            // Names starting with update get 2.1.0, which is newer than the app, and all others
            // get 2.0.5, so no dialog appears. updateForced also sets forceUpdate, and splash
            // turns the splash ad on.
            val m = d.methodName
            StubServer.reset()
            StubServer.state("""{"splashAd":${m.startsWith("splash")},"androidVersion":"${if (m.startsWith("update")) "2.1.0" else "2.0.5"}",
                "forceUpdate":${m.startsWith("updateForced")}}""")
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Robolectric records started activities instead of launching them. The next recorded one must
     * be a VIEW intent for the server's download page.
     */
    private fun assertDownloadOpened() = shadowOf(getApplication()).nextStartedActivity.let {
        assertEquals(Intent.ACTION_VIEW, it.action)
        assertEquals("${StubServer.url}/download", it.dataString)
    }

    @Test
    fun startShowsTheTournamentsAndEachBottomItemOpensItsScreen() {
        rule.waitForText("Premier Cup 2026")
        rule.waitForText("Champions Trophy")
        rule.onNodeWithText("Channels").performClick()
        rule.waitForText("Search channels...")
        rule.onNodeWithText("Search").performClick()
        rule.waitForText("Type to search")
        rule.onNodeWithText("IPTV").performClick()
        rule.waitForText("Play Stream")
        rule.onNodeWithText("Home").performClick()
        rule.waitForText("Premier Cup 2026")
        // The advertised 2.0.5 equals the app's version, so the dialog never showed.
        rule.onNodeWithText("Update Available").assertDoesNotExist()
        // The tournaments top bar's search action opens the search screen too.
        rule.onNodeWithContentDescription("Search").performClick()
        rule.waitForText("Type to search")
    }

    @Test
    fun updateDialogLaterClosesItAndUpdateNowOpensTheDownload() {
        rule.waitForText("Version 2.1.0 is available.")
        rule.onNodeWithText("Later").performClick()
        rule.onNodeWithText("Update Available").assertDoesNotExist()
        // The top bar's update action opens it again; Update Now opens the download and closes it.
        rule.onNodeWithContentDescription("Update").performClick()
        // In the optional dialog, Update Now opens the download and then closes the dialog.
        rule.onNodeWithText("Update Now").performClick()
        assertDownloadOpened()
        rule.onNodeWithText("Update Available").assertDoesNotExist()
    }

    @Test
    fun updateForcedStaysOpenAfterUpdateNow() {
        rule.waitForText("Update Available")
        // A forced update offers no Later button.
        rule.onNodeWithText("Later").assertDoesNotExist()
        rule.onNodeWithText("Update Now").performClick()
        assertDownloadOpened()
        // After the download opens, the forced dialog is still showing.
        rule.onNodeWithText("Update Available").assertExists()
    }

    @Test
    fun splashAdClosesOnlyWhenItsCountdownIsOver() {
        // The countdown begins at 5, and clicking it has no effect.
        rule.waitForText("5")
        rule.onNodeWithText("5").performClick()
        // mainClock drives compose time, so 2 s of test time brings the countdown to 3, which is
        // still not clickable.
        rule.mainClock.advanceTimeBy(2_000)
        rule.onNodeWithText("3").performClick()
        rule.onNodeWithText("3").assertExists()
        // 3.5 s more passes the end of the countdown. The ad is then gone on its own, no Close
        // button remains and home loads.
        rule.mainClock.advanceTimeBy(3_500)
        rule.onNodeWithText("3").assertDoesNotExist()
        rule.onNodeWithText("Close").assertDoesNotExist()
        rule.waitForText("Premier Cup 2026")
    }
}
