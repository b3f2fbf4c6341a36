package ads

import android.content.Context
import androidx.compose.runtime.MutableState
import app.stream.ui.HistoryItem
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Server
import app.constants.NavCallbacks
import app.player.StreamPlayer
import app.custom.CustomStreamConfig

/**
 * Multi-purpose callback for reward-ad flows.
 *
 * mode 0 → records the open time, resets the countdown to 15 s and shows the web view modal
 * mode 1 → records the URL in the ad history, then invokes the callback
 * mode 2 → closes the reward-ad dialog and restarts the player on the active server
 */
class AdCallback(
    private val mode: Int,
    private val payload: Any,          // varies per mode
    private val timeState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val messageState: MutableState<Any?>,
    private val sharedState: Any       // secondsRemaining / context / streamError
) : () -> Unit {

    /**
     * The mode decides how each field is cast, so a wrong combination of mode and arguments throws
     * a ClassCastException.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                // open the sponsor ad and restart the countdown
                timeState.value = System.currentTimeMillis()
                flagState.value = true
                messageState.value = null
                @Suppress("UNCHECKED_CAST")
                (sharedState as MutableState<Int>).value = 15
                @Suppress("UNCHECKED_CAST")
                (payload as MutableState<Boolean>).value = true
            }
            1 -> {
                // store the link, add it to the history, then run the callback
                val context = sharedState as Context
                val onHistoryOpen = payload as NavCallbacks
                // All three states must hold non-null Strings here, or the cast throws.
                val url = timeState.value as String
                val referer = flagState.value as String
                val userAgent = messageState.value as String
                val cleanUrl = url.trim()
                // A blank URL does nothing: the store, the history and the callback are all left
                // untouched.
                if (cleanUrl.isNotEmpty()) {
                    CustomStreamConfig.url = cleanUrl
                    val cleanRef = referer.trim()
                    val refOrNull = if (cleanRef.isNotEmpty()) cleanRef else null
                    CustomStreamConfig.referer = refOrNull
                    val cleanUserAgent = userAgent.trim()
                    val userAgentOrNull = if (cleanUserAgent.isNotEmpty()) cleanUserAgent else null
                    CustomStreamConfig.userAgent = userAgentOrNull
                    val finalUrl = cleanUrl
                    val finalRef = referer.trim()
                    val finalUserAgent = userAgent.trim()
                    // drop older entries for the same URL so it moves to the top
                    val history = CustomStreamConfig.loadHistory(context).toMutableList().apply {
                        // Matching is done on the trimmed URL only, so the same URL with a
                        // different referer still replaces the old entry.
                        removeAll { it.url == finalUrl }
                    }
                    history.add(
                        0,
                        HistoryItem(
                            url = finalUrl,
                            referer = finalRef.takeIf { it.isNotEmpty() },
                            userAgent = finalUserAgent.takeIf { it.isNotEmpty() },
                            timestamp = System.currentTimeMillis()
                        )
                    )
                    // At most one entry is added, so one removal keeps the list at 10. For
                    // example, 10 stored plus 1 new gives 11, and the oldest is dropped. A list
                    // loaded with more than 10 stays over the limit.
                    if (history.size > 10) {
                        history.removeAt(history.size - 1)
                    }
                    CustomStreamConfig.saveHistory(context, history)
                    // The callback runs only after the history has been saved.
                    onHistoryOpen.invoke()
                }
            }
            else -> {
                // close the dialog and reload the active server
                @Suppress("UNCHECKED_CAST")
                val showRewardAdDialog = timeState as MutableState<Boolean>
                val activeChannel = flagState.value as Channel?
                val activeServer = messageState.value as Server?
                @Suppress("UNCHECKED_CAST")
                val streamError = sharedState as MutableState<String?>
                showRewardAdDialog.value = false
                val chan = activeChannel
                val server = activeServer
                // If either value is null, the dialog still closes, but the error is kept and the
                // player is not restarted.
                if (chan != null && server != null) {
                    streamError.value = null
                    val servers = chan.servers
                    // A server that is no longer in the channel gives -1, so playback restarts
                    // from index 0.
                    val tempServerIndex = servers.indexOfFirst { it.id == server.id }
                    (payload as StreamPlayer).setServers(
                        if (tempServerIndex >= 0) tempServerIndex else 0,
                        servers
                    )
                }
            }
        }
    }
}
