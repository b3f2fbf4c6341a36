/*
 * Handles the socket's connect event by sending this viewer's identifiers to the server and then
 * starting a fresh HeartbeatLoop in the session's scope.
 */
package app.socket

import io.socket.emitter.Emitter
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Emits viewer_connect and (re)starts the heartbeat loop. */
class ViewerConnectListener(
    private val viewer: ViewerSession,
    private val streamId: String,
) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        viewer.socket?.emit(
            "viewer_connect",
            JSONObject().apply {
                put("connection_id", viewer.connectionId)
                put("anonymous_id", viewer.anonymousId)
                put("stream_id", streamId)
                put("tournament_id", streamId)
                put("platform", "android")
            },
        )
        // Cancelling the previous Job before launching keeps repeated connect events from running
        // two heartbeat loops on one socket.
        viewer.job?.cancel()
        viewer.job = viewer.scope.launch { HeartbeatLoop(this, viewer).run() }
    }
}
