/*
 * Confirm handler for the reward dialog, chosen by kind. Kinds 0 and 1 close the dialog and pass
 * the pending Channel or Tournament, held in a MutableState, to onConfirm. Any other kind stops
 * and releases a StreamPlayer before calling onConfirm with no argument. What pending and
 * onConfirm are depends on kind and is enforced only by casts.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.player.StreamPlayer
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Tournament

class DialogConfirmLambda(
    private val kind: Int,
    private val showRewardDialog: MutableState<Boolean>,
    private val pending: Any? = null,
    private val onConfirm: Any? = null,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                showRewardDialog.value = false
                // A null or differently typed pending value gives null here, so onConfirm is
                // skipped but the dialog stays closed.
                val pc = (pending as MutableState<*>).value as? Channel
                if (pc != null) (onConfirm as (Channel) -> Unit).invoke(pc)
            }
            1 -> {
                showRewardDialog.value = false
                val pc = (pending as MutableState<*>).value as? Tournament
                if (pc != null) (onConfirm as (Tournament) -> Unit).invoke(pc)
            }
            else -> {
                val player = pending as StreamPlayer
                showRewardDialog.value = false
                player.player.stop(); player.player.release()
                (onConfirm as () -> Unit).invoke()
            }
        }
    }
}
