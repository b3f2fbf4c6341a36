package app.player2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.constants.MainScaffold
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Server
import app.player.StreamPlayer

class StreamClickHandler(
    private val any: Any,
    private val mutableState: MutableState<Any?>,
    private val mutableState2: MutableState<Any?>,
    private val mutableState3: MutableState<Any?>,
    private val id: Int,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                val player = any as StreamPlayer
                mutableState.value = null
                val value = mutableState2.value as Channel?
                val server = mutableState3.value as Server?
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
        // Other ids: any is a Context, mutableState a Boolean flag and mutableState3 the URL
        // string.
        val context = any as Context
        val navItems = MainScaffold.navItems
        // When the flag is false, mutableState2 is cleared before the link opens.
        if (!(mutableState.value as Boolean)) {
            mutableState2.value = false
        }
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(mutableState3.value as String?))
        )
    }
}
