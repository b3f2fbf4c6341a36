package app.player2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Server
import app.player.StreamPlayer

class StreamClickHandler(
    private val target: Any,
    private val first: MutableState<Any?>,
    private val second: MutableState<Any?>,
    private val third: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val player = target as StreamPlayer
                first.value = null
                val value = second.value as Channel?
                val server = third.value as Server?
                if (value != null && server != null) {
                    val servers = value.servers
                    // Matching by id rather than by instance still finds the server in a freshly
                    // loaded list.
                    val indexOfFirst = servers.indexOfFirst { it.id == server.id }
                    // Fall back to the first server when the active one is no longer listed.
                    player.setServers(if (indexOfFirst >= 0) indexOfFirst else 0, servers)
                }
                return
            }
        }
        // Other kinds: target is a Context, first a Boolean flag and third the URL string.
        val context = target as Context
        // When the flag is false, second is cleared before the link opens.
        if (!(first.value as Boolean)) {
            second.value = false
        }
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(third.value as String?))
        )
    }
}
