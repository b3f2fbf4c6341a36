package app.ui

import app.custom.CustomStreamConfig
import app.functions.ActionCallback
import app.constants.NavCallbacks
import app.player2.StreamViewModel
import app.stream.ui.HistoryItem
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Server
import live.cricgoal.app.data.models.Tournament

/** The item callback that ChannelActionLambda is. */
typealias SelectionHandler = (Any?) -> Any?

// Click callback bound to an item; [kind] selects what the click does.
class ClickAction(
    val handler: Any?,
    val argument: Any?,
    val kind: Int,
) : ActionCallback {
    override fun invoke(): Any? {
        when (kind) {
            0 -> (handler as SelectionHandler).invoke(argument as Channel)
            1 -> (handler as SelectionHandler).invoke(argument as Tournament)
            2 -> {
                val item = handler as HistoryItem
                // The custom stream is written before the callback runs, so whatever it opens sees this
                // entry's values.
                CustomStreamConfig.url = item.url
                CustomStreamConfig.referer = item.referer
                CustomStreamConfig.userAgent = item.userAgent
                (argument as NavCallbacks).invoke()
            }
            3 -> {
                val vm = handler as StreamViewModel
                // A null argument throws here instead of clearing the server.
                vm.server.value = argument as Server
            }
            4 -> {
                val vm = handler as StreamViewModel
                val channel = argument as Channel
                vm.channel.value = channel
                // Choosing a channel also replaces the server with one derived from that channel's
                // server list.
                vm.server.value = channel.servers.firstOrNull()
            }
            // Kinds 5 and else behave like kinds 1 and 0.
            5 -> (handler as SelectionHandler).invoke(argument as Tournament)
            else -> (handler as SelectionHandler).invoke(argument as Channel)
        }
        return Unit
    }
}
