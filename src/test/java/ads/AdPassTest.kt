/*
 * Compose UI tests of the reward flow that gates a locked tournament. Opening the card shows a
 * reward dialog with a sponsor page; a 15-second countdown runs only while that page stays open,
 * and completing it stores a pass that unlocks every tournament until it expires. The tests move
 * Compose's virtual main clock to drive the ticks and use Robolectric's ShadowDialog to reach the
 * dialog's window and WebView.
 */
package ads

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import countdown.AD_PASS_DURATION_MS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import testing.StubServer
import testing.appRule
import testing.awaitSponsorLink
import testing.earnAdPass
import testing.waitForText
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdPassTest {
    @get:Rule
    val rule = appRule()

    /**
     * Reads the pass straight from AdsHost with the activity as context, independent of what the
     * UI shows.
     */
    private fun locked() = AdsHost.isRewardRequired(rule.activity)

    private fun openLockedCardAndSponsorAd() {
        rule.waitForText("Premier Cup 2026")
        rule.onNodeWithText("Premier Cup 2026").performClick()
        rule.awaitSponsorLink()
        rule.onNodeWithText("Open Sponsor Ad", substring = true).performClick()
    }

    /**
     * Depth-first search of a view tree for the first WebView, or null when there is none.
     */
    private fun find(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /** The reward dialog's own window: a back press there is the dialog's dismiss request. */
    private fun backOnRewardDialog() = rule.runOnUiThread { ShadowDialog.getShownDialogs().first().onBackPressed() }

    @Test
    fun aLockedTournamentOpensOnceTheSponsorPageHasBeenOpenFor15sAndTheNextOpensAtOnce() {
        assertTrue(locked())
        openLockedCardAndSponsorAd()
        rule.waitForIdle()
        // The WebView sits in a dialog window rather than the activity, so each shown dialog's
        // decor view is searched.
        val page = ShadowDialog.getShownDialogs().firstNotNullOf { it.window?.decorView?.let(::find) }
        // The sponsor page comes from the StubServer smartlink path.
        assertEquals("${StubServer.url}/sponsor/smartlink", shadowOf(page).lastLoadedUrl)
        // At 14 s one second remains and no pass is stored yet; the next 2 s cover the final tick
        // with a margin.
        rule.mainClock.advanceTimeBy(14_000)
        rule.onNodeWithText("Keep this page open for 1s to unlock").assertExists()
        assertTrue(locked())
        rule.mainClock.advanceTimeBy(2_000)
        rule.waitForText("Sports One")
        rule.onNodeWithText("Sponsor Ad").assertDoesNotExist()
        assertFalse(locked())
        // Back returns to the list, and a second tournament then opens straight to its player with
        // no dialog, showing that the pass covers every tournament, not only the one it was earned
        // on.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText("Champions Trophy")
        rule.onNodeWithText("Champions Trophy").performClick()
        rule.waitForText("Cricket HD")
        rule.onNodeWithText("Sponsor Ad").assertDoesNotExist()
        rule.onNodeWithText("Sports One").assertDoesNotExist()
    }

    @Test
    fun closingThePageEarlyWarnsAndDismissPassesOnlyOnceTheCountdownHasStoppedDroppingTheItem() {
        openLockedCardAndSponsorAd()
        rule.mainClock.advanceTimeBy(5_000)
        // At 5 s the count is 10, and a dismiss request while it is still running is refused: a
        // tick later the count reads 9 and the dialog is still there.
        backOnRewardDialog()
        rule.mainClock.advanceTimeBy(1_000)
        rule.onNodeWithText("Keep this page open for 9s to unlock").assertExists()
        // Close shuts only the sponsor page; the next tick sees it closed, zeroes the count and
        // shows the early-close warning.
        rule.onNodeWithText("Close").performClick()
        rule.mainClock.advanceTimeBy(1_000)
        rule.waitForText("The sponsor ad was closed early", substring = true)
        // The re-open button shows the zeroed count, and pressing it restarts the countdown at 15.
        rule.onNodeWithText("Re-open Sponsor Ad 0").performClick()
        rule.mainClock.advanceTimeBy(1_000)
        rule.onNodeWithText("Keep this page open for 14s to unlock").assertExists()
        rule.onNodeWithText("Close").performClick()
        rule.mainClock.advanceTimeBy(1_000)
        // With the count stopped at 0, the same back press now dismisses the dialog; 20 s later
        // there is neither dialog nor player, and no pass was written.
        backOnRewardDialog()
        rule.mainClock.advanceTimeBy(20_000)
        rule.waitForIdle()
        rule.onNodeWithText("Sponsor Ad").assertDoesNotExist()
        rule.onNodeWithText("Sports One").assertDoesNotExist()
        assertTrue(locked())
    }

    /** ads and countdown read the pass against Robolectric's clock here, so it can be moved past the pass. */
    @Test
    @Config(instrumentedPackages = ["ads", "countdown"])
    fun thePassEarnedByTheFlowExpiresAfterItsDuration() {
        rule.waitForText("Premier Cup 2026")
        rule.onNodeWithText("Premier Cup 2026").performClick()
        rule.earnAdPass()
        assertFalse(locked())
        // 5 s before expiry the pass still holds; moving the final 5 s brings the clock to the
        // stored expiry, which already reads as locked.
        ShadowSystemClock.advanceBy(Duration.ofMillis(AD_PASS_DURATION_MS - 5_000))
        assertFalse(locked())
        ShadowSystemClock.advanceBy(Duration.ofMillis(5_000))
        assertTrue(locked())
    }
}
