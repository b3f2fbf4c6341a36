/*
 * Builds a selectable chip from a plain two-argument function object. The kind field chooses a
 * filter, server or channel chip, and each gets the same selected flag and onClick callback. The
 * subject field is cast to the type that chip needs. Only 0 and 1 are matched exactly, so any
 * other kind, such as 2 or -1, produces a ChannelChip.
 */
package ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.player2.ChannelChip
import app.player2.ServerChip
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Server

class ItemContentLambda(
    private val subject: Any?,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    // Calls the chip composable chosen by kind with the given composer and updated change flags.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The second argument is ignored; changedFlags with its lowest bit set is passed on in its
        // place.
        val composer = p1 as Composer
        val content: @Composable () -> Unit = {
            when (kind) {
                0 -> {
                    AppComponents.FilterChip(subject as String, selected, onClick)
                }
                1 -> {
                    ServerChip(subject as Server, selected, onClick)
                }
                else -> {
                    ChannelChip(subject as Channel, selected, onClick)
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, changedFlags or 1)
        return Unit
    }
}
