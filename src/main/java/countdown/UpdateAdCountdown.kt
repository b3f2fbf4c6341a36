/*
 * Runs one tick of the sponsor-ad unlock countdown over Compose states shared with the reward
 * dialog. When the count reaches zero with the page still open, an absolute expiry time is stored
 * in private shared preferences, and the sponsor page and dialog are closed.
 */
package countdown

import android.content.Context
import androidx.compose.runtime.MutableState

/** How long the ad pass lasts once the sponsor ad has been served. */
const val AD_PASS_DURATION_MS = 60 * 60 * 1000L

/**
 * One countdown tick. It counts only while the sponsor page is open; closing it early stops the
 * countdown with a warning. The tick that serves the time writes the pass and closes the dialog.
 */
fun updateAdCountdown(
    context: Context,
    showDialog: MutableState<Boolean>,
    secondsRemaining: MutableState<Int>,
    dismissed: MutableState<Boolean>,
    showWebViewModal: MutableState<Boolean>,
    warningMessage: MutableState<String?>,
    streamError: MutableState<String?>,
) {
    // Once the count has run out or the dialog was dismissed, later ticks do nothing, so the
    // warning is set only once.
    if (secondsRemaining.value <= 0 || dismissed.value) return
    if (!showWebViewModal.value) {
        // Zeroing the count makes every later tick stop at the guard above, so closing the page
        // ends the countdown rather than pausing it.
        secondsRemaining.value = 0
        warningMessage.value = "The sponsor ad was closed early. Keep it open for 15 seconds to unlock."
        return
    }
    secondsRemaining.value -= 1
    // Only the tick that takes the count from 1 to 0 writes the pass, e.g. the fifteenth tick when
    // starting from 15.
    if (secondsRemaining.value == 0) {
        // The expiry is wall-clock time plus 3,600,000 ms; apply() writes it asynchronously.
        context.getSharedPreferences("cricgoal_ad_pass_prefs", Context.MODE_PRIVATE).edit()
            .putLong("pass_unlocked_until", System.currentTimeMillis() + AD_PASS_DURATION_MS).apply()
        streamError.value = null
        showWebViewModal.value = false
        showDialog.value = false
    }
}
