package app.player2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Server
import app.ui.ClickAction

/**
 * stringRes 0 renders Channel rows and any other value renders Server rows. mem holds the selected
 * item of the same type.
 */
class LazyItemContent(
    private val stringTable: List<*>,
    private val mem: MutableState<*>,
    private val drawableEffects: StreamViewModel,
    private val stringRes: Int,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        when (stringRes) {
            0 -> {
                val channel = stringTable[index] as Channel
                ChannelChip(
                    channel,
                    channel.id == (mem.value as Channel?)?.id,
                    { ClickAction(drawableEffects, channel, 4)() }
                )
                return
            }
        }
        val server = stringTable[index] as Server
        ServerChip(
            server,
            server.id == (mem.value as Server?)?.id,
            { ClickAction(drawableEffects, server, 3)() }
        )
    }
}
