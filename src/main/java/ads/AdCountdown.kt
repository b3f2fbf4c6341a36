/*
 * Runs the reward-ad countdown as a suspend loop that calls updateAdCountdown once a second with
 * the held dialog, countdown, modal, warning and error states.
 */
package ads

import android.content.Context
import androidx.compose.runtime.MutableState
import countdown.updateAdCountdown
import kotlinx.coroutines.delay

/**
 * Countdown ticker for the reward-ad dialog.
 */
class AdCountdown(
    private val showDialog: MutableState<Boolean>,
    private val dismissed: MutableState<Boolean>,
    private val context: Context,
    private val secondsRemaining: MutableState<Int>,
    private val showWebViewModal: MutableState<Boolean>,
    private val warningMessage: MutableState<String?>,
    private val streamError: MutableState<String?>
) {

    suspend fun run() {
        // The loop re-checks its condition before each tick, so clearing showDialog or setting
        // dismissed ends it within about a second.
        while (showDialog.value && !dismissed.value) {
            updateAdCountdown(context, showDialog, secondsRemaining, dismissed, showWebViewModal, warningMessage, streamError)
            delay(1000)
        }
    }
}
