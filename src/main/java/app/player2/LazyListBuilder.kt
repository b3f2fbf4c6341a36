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
 * One function object that switches on id: 0 lists a channel's servers, 1 lists channels, 2 builds
 * the search results, and 3 and above stood for coil's painter helpers (they throw). The three
 * fields change type with id.
 */
class LazyListBuilder(
    private val focusChanger: Any?,
    private val any: Any?,
    private val copy: Any?,
    private val id: Int,
) : (Any?) -> Any? {

    /**
     * Argument order matters here: focusChanger gets the first lambda, any gets the state and copy
     * gets the second lambda.
     */
    constructor(
        mutableState: MutableState<SearchResults?>,
        channelActionLambda: ChannelActionLambda,
        channelActionLambda2: ChannelActionLambda,
    ) : this(channelActionLambda, mutableState, channelActionLambda2, 2)

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val lazyListScope = p1 as LazyListScope
                val servers = (focusChanger as Channel).servers
                // Mode 1 renders Server rows and highlights the server held in any.
                val itemContent = LazyItemContent(servers, any as MutableState<*>, copy as StreamViewModel, 1)
                // A null key means rows are keyed by position.
                lazyListScope.items(servers.size, null, ItemIndexProbe(servers, 3)) { index ->
                    with(itemContent) { Content(index) }
                }
                return Unit
            }
            1 -> {
                val lazyListScope = p1 as LazyListScope
                val list = focusChanger as List<*>
                // Mode 0 renders Channel rows and highlights the channel held in any.
                val itemContent = LazyItemContent(list, any as MutableState<*>, copy as StreamViewModel, 0)
                lazyListScope.items(list.size, null, ItemIndexProbe(list, 2)) { index ->
                    with(itemContent) { Content(index) }
                }
                return Unit
            }
            2 -> {
                val lazyListScope = p1 as LazyListScope
                val mutableState = any as MutableState<*>
                val channelActionLambda = focusChanger as ChannelActionLambda
                val channelActionLambda2 = copy as ChannelActionLambda
                // This throws when the results are null, so build this list only once results
                // exist.
                val value = (mutableState.value as SearchResults?)!!
                // An empty section is left out with its header, so empty results emit no items.
                if (value.tournaments.isNotEmpty()) {
                    lazyListScope.item(content = tournamentsHeader)
                    val tournaments = value.tournaments
                    lazyListScope.items(
                        tournaments.size,
                        null,
                        ItemIndexProbe(tournaments, 4),
                        { i -> ItemContentLambda(tournaments, channelActionLambda, 2)(this, i) }
                    )
                }
                if (value.channels.isNotEmpty()) {
                    lazyListScope.item(content = channelsHeader)
                    val channels = value.channels
                    lazyListScope.items(
                        channels.size,
                        null,
                        ItemIndexProbe(channels, 5),
                        { i -> ItemContentLambda(channels, channelActionLambda2, 3)(this, i) }
                    )
                }
                return Unit
            }
            // Ids 3 and up copied coil's private lambdas in its internal onStateOf/transformOf,
            // which have no public call.
            3 -> throw UnsupportedOperationException("coil onStateOf lambda")
            else -> throw UnsupportedOperationException("coil transformOf lambda")
        }
    }
}
