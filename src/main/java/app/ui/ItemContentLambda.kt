/*
 * Renders one piece of list or navigation content chosen by an integer kind, casting the untyped
 * items, target and index in each branch. Kinds 0 to 3 draw a channel row, a tournament card, a
 * tournament result row or a channel result row. Each of these wires its click to a ClickAction
 * built from the ChannelActionLambda target, the item and a fixed action code. Any other kind
 * treats index as a back stack entry and target as the back stack state.
 */
package app.ui

import ads.AppComponents
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Tv
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import androidx.compose.ui.Modifier
import app.icons.ResultRow
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Tournament

/**
 * Each branch casts items, target and index to the types it expects, so a
 * kind value paired with other types throws ClassCastException.
 */
class ItemContentLambda(
    val items: Any,
    val target: Any,
    val kind: Int,
) {

    // [kind] selects which list item or navigation entry content is rendered.
    @Composable
    operator fun invoke(receiver: Any, index: Any) {
        when (kind) {
            0 -> {
                val channel = (items as List<Channel>)[index as Int]
                ChannelListUi.channelItem(
                    channel,
                    ClickAction(target as ChannelActionLambda, channel, 0)
                )
            }
            1 -> {
                val tournamentItem = (items as ArrayList<Tournament>)[index as Int]
                val handler = target as ChannelActionLambda
                // remember keeps the same ClickAction across recompositions while the handler and
                // tournament stay unchanged, whereas kinds 0 and 3 build a new one on every
                // composition.
                val channelActionContent = remember(handler, tournamentItem) {
                    ClickAction(handler, tournamentItem, 1)
                }
                AppComponents.TournamentCard(
                    tournament = tournamentItem,
                    { channelActionContent() },
                    Modifier
                )
            }
            2 -> {
                val uiModel = (items as List<Tournament>)[index as Int]
                val icon = Icons.Default.EmojiEvents
                val description = uiModel.name
                // The label falls back from category name to subtitle to an empty string, so a
                // tournament with neither shows a blank label.
                val label = uiModel.categoryName ?: uiModel.subtitle ?: ""
                val handler = target as ChannelActionLambda
                val clickHandlers = remember(handler, uiModel) {
                    ClickAction(handler, uiModel, 5)
                }
                ResultRow(icon, description, label) { clickHandlers() }
            }
            3 -> {
                val result = (items as List<Channel>)[index as Int]
                val onClick = ClickAction(target as ChannelActionLambda, result, 6)
                ResultRow(
                    icon = Icons.Default.Tv, result.name,
                    if (result.servers.size == 1) "1 stream" else "${result.servers.size} streams",
                ) { onClick() }
            }
            else -> {
                val scope = receiver as AnimatedContentScope
                val entry = index as NavBackStackEntry
                // Last back stack entry equal to the one being shown
                val stackEntry = (target as State<List<NavBackStackEntry>>).value.lastOrNull { entry == it }
                // Nothing is drawn when the entry has already left the back stack; otherwise the
                // entry's owners are provided, with items used as the saveable state holder.
                if (stackEntry != null) {
                    stackEntry.LocalOwnersProvider(
                        items as SaveableStateHolder
                    ) {
                        // NavHost's entry content (ComposeNavigator.Destination.content) is internal.
                        throw UnsupportedOperationException("NavHost entry content")
                    }
                }
            }
        }
    }
}
