package ads

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Triggers the onDelayEnd callback after a delay when showRewardAdDialog is true.
 */
class DelayedAdAction(
    private val onDelayEnd: () -> Unit,
    private val showRewardAdDialog: MutableState<Boolean>
) {

    suspend fun run() {
        // The flag is read only once, so the callback still fires if the dialog closes during the
        // delay.
        if (showRewardAdDialog.value) {
            delay(1200)
            onDelayEnd.invoke()
        }
    }
}
