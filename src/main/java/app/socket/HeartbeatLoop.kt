/*
 * Runs a repeating ping loop over the socket that ViewerSession shares; ViewerConnectListener
 * launches it into the session scope and keeps its Job, so ViewerSession.disconnect can stop it.
 */
package app.socket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.json.JSONObject

/** Every 30 seconds, emits a heartbeat while the socket is connected. */
class HeartbeatLoop(private val scope: CoroutineScope, private val session: ViewerSession) {

    suspend fun run() {
        while (scope.isActive) {
            // The wait comes first, so the first heartbeat goes out 30 seconds after launch; delay
            // is cancellable, so cancelling the Job ends the loop during the wait.
            delay(30_000)
            session.socket?.let { socket ->
                if (socket.connected()) {
                    socket.emit("heartbeat", JSONObject().put("latency", 15))
                }
            }
        }
    }
}
