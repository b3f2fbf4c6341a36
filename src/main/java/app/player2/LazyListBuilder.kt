package app.player2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.icons.channelsHeader
import app.icons.tournamentsHeader
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.SearchResults
import app.ui.ChannelActionLambda
import app.ui.ItemContentLambda
import app.ui.ItemIndexProbe

/**
 * One function object that switches on kind: 0 lists a channel's servers, 1 lists channels, 2 builds
 * the search results, and 3 and above stood for coil's painter helpers (they throw). The three
 * fields change type with kind.
 */
class LazyListBuilder(
    private val subject: Any?,
    private val state: Any?,
    private val handler: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Argument order matters here: subject gets the first lambda, state gets the state and handler
     * gets the second lambda.
     */
    constructor(
        results: MutableState<SearchResults?>,
        onTournament: ChannelActionLambda,
        onChannel: ChannelActionLambda,
    ) : this(onTournament, results, onChannel, 2)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val lazyListScope = p1 as LazyListScope
                val servers = (subject as Channel).servers
                // Mode 1 renders Server rows and highlights the server held in state.
                val itemContent = LazyItemContent(servers, state as MutableState<*>, handler as StreamViewModel, 1)
                // A null key means rows are keyed by position.
                lazyListScope.items(servers.size, null, ItemIndexProbe(servers, 3)) { index ->
                    with(itemContent) { Content(index) }
                }
                return Unit
            }
            1 -> {
                val lazyListScope = p1 as LazyListScope
                val list = subject as List<*>
                // Mode 0 renders Channel rows and highlights the channel held in state.
                val itemContent = LazyItemContent(list, state as MutableState<*>, handler as StreamViewModel, 0)
                lazyListScope.items(list.size, null, ItemIndexProbe(list, 2)) { index ->
                    with(itemContent) { Content(index) }
                }
                return Unit
            }
            2 -> {
                val lazyListScope = p1 as LazyListScope
                val results = state as MutableState<*>
                val onTournament = subject as ChannelActionLambda
                val onChannel = handler as ChannelActionLambda
                // This throws when the results are null, so build this list only once results
                // exist.
                val value = (results.value as SearchResults?)!!
                // An empty section is left out with its header, so empty results emit no items.
                if (value.tournaments.isNotEmpty()) {
                    lazyListScope.item(content = tournamentsHeader)
                    val tournaments = value.tournaments
                    lazyListScope.items(
                        tournaments.size,
                        null,
                        ItemIndexProbe(tournaments, 4),
                        { i -> ItemContentLambda(tournaments, onTournament, 2)(this, i) }
                    )
                }
                if (value.channels.isNotEmpty()) {
                    lazyListScope.item(content = channelsHeader)
                    val channels = value.channels
                    lazyListScope.items(
                        channels.size,
                        null,
                        ItemIndexProbe(channels, 5),
                        { i -> ItemContentLambda(channels, onChannel, 3)(this, i) }
                    )
                }
                return Unit
            }
            // Kinds 3 and up copied coil's private lambdas in its internal onStateOf/transformOf,
            // which have no public call.
            3 -> throw UnsupportedOperationException("coil onStateOf lambda")
            else -> throw UnsupportedOperationException("coil transformOf lambda")
        }
    }
}
