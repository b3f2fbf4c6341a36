/*
 * Holds the per-viewer state that the socket listeners and HeartbeatLoop share: two random IDs,
 * the last reported viewer count, the socket, and the heartbeat Job. disconnect tears these down
 * in order.
 */
package app.socket

import android.content.Context
import io.socket.client.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.json.JSONObject
import java.util.UUID

class ViewerSession(context: Context) {
    /**
     * Both IDs are new UUIDs for each ViewerSession, so each instance reports itself as a
     * different viewer.
     */
    val connectionId = UUID.randomUUID().toString()
    val anonymousId = UUID.randomUUID().toString()
    var viewerCount = 0
    /**
     * The cricgoal.server system property, when set, overrides this default server URL.
     */
    val baseUrl = System.getProperty("cricgoal.server") ?: "https://api.streaming.example"

    var job: Job? = null
    var socket: Socket? = null
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Cancels the heartbeat, emits viewer_disconnect, disconnects the socket,
     * removes its listeners and nulls the ref.
     */
    fun disconnect() {
        try {
            job?.cancel()
            socket?.let { s ->
                s.emit("viewer_disconnect", JSONObject().put("connection_id", connectionId))
            }
            // The socket is still connected when viewer_disconnect is emitted, before disconnect()
            // runs. Any exception during teardown is swallowed, so disconnect never throws.
            socket?.disconnect()
            socket?.off()
            socket = null
        } catch (_: Exception) {}
    }
}
