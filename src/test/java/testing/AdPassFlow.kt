/*
 * Compose test helpers for waiting on text and earning the ad pass. earnAdPass first waits in real
 * time for a usable sponsor link, pressing Retry whenever it shows. It then clicks the link and
 * moves the compose clock past the countdown.
 */
package testing

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick

/** Waits (in real time, for IO work such as the server's replies) until a node with [text] shows. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 30_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/**
 * Earns the ad pass the way a person does, from an open reward dialog: opens the sponsor ad once its
 * link has been fetched, then serves the 15 s countdown on the test clock.
 */
fun ComposeTestRule.earnAdPass() {
    awaitSponsorLink()
    onNodeWithText("Open Sponsor Ad", substring = true).performClick()
    // 17 s covers the 15 s countdown with 2 s to spare, and mainClock moves compose time without
    // real waiting.
    mainClock.advanceTimeBy(17_000)
    // Lets the effects and recompositions that follow the countdown's end settle before the caller
    // checks the screen.
    waitForIdle()
}

/** Waits until "Open Sponsor Ad" is enabled; a fetch that found no link is retried with the dialog's Retry, as a person would. */
fun ComposeTestRule.awaitSponsorLink() = waitUntil(30_000) {
    // Retry is pressed on every poll while it shows, so a failing fetch keeps being retried until
    // the timeout.
    if (onAllNodesWithText("Retry").fetchSemanticsNodes().isNotEmpty()) onAllNodesWithText("Retry")[0].performClick()
    // A node is enabled when it lacks the Disabled semantics key, and any enabled match ends the
    // wait.
    onAllNodesWithText("Open Sponsor Ad", substring = true).fetchSemanticsNodes().any { SemanticsProperties.Disabled !in it.config }
}
