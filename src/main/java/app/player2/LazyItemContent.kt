/*
 * Renders one lazy-list row as a chip, the channel form for kind 0 and the server form otherwise.
 * A chip is marked selected when its id equals that of the item held in selected. A tap runs
 * ClickAction with the view model and the tapped item.
 */
package app.player2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Server
import app.ui.ClickAction

/**
 * Kind 0 renders Channel rows and any other value renders Server rows. selected holds the selected
 * item of the same type.
 */
class LazyItemContent(
    private val items: List<*>,
    private val selected: MutableState<*>,
    private val viewModel: StreamViewModel,
    private val kind: Int,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        when (kind) {
            0 -> {
                val channel = items[index] as Channel
                // A null selection matches no id, so no chip is highlighted.
                ChannelChip(
                    channel,
                    channel.id == (selected.value as Channel?)?.id,
                    { ClickAction(viewModel, channel, 4)() }
                )
                // Returning stops the server branch below from also running.
                return
            }
        }
        val server = items[index] as Server
        ServerChip(
            server,
            server.id == (selected.value as Server?)?.id,
            { ClickAction(viewModel, server, 3)() }
        )
    }
}
