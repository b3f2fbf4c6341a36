package app.player2

import androidx.compose.runtime.MutableState
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.delay
import live.cricgoal.app.data.models.TournamentDetail
import app.socket.ViewerConnectListener
import app.socket.ViewerCountListener
import app.socket.ViewerSession

class TournamentSocketCoroutine(
    private val mem: MutableState<TournamentDetail?>,
    private val drawableEffects: ViewerSession,
    private val stringRes: StreamViewModel,
) {
    @Throws(Throwable::class)
    suspend fun run() {
        val ext = mem.value
        // A detail with id -1 opens no socket and publishes no count.
        if (ext == null || ext.id == -1) return
        val token = ext.id.toString()
        // The old connection is dropped first. setForceNew makes IO.socket build a new manager
        // instead of reusing a cached one.
        drawableEffects.disconnect()
        try {
            drawableEffects.socket = IO.socket(
                drawableEffects.baseUrl,
                IO.Options.builder()
                    .setForceNew(true)
                    .setTransports(arrayOf("websocket", "polling"))
                    .setQuery("stream_id=$token&tournament_id=$token&platform=android")
                    .setReconnection(true)
                    .setReconnectionAttempts(5)
                    .setReconnectionDelay(2000L)
                    .build()
            )
            drawableEffects.socket?.on(Socket.EVENT_CONNECT, ViewerConnectListener(drawableEffects, token))
            // The listener id tells tournament updates (0) apart from stream updates (1).
            drawableEffects.socket?.on("tournament_audience_update", ViewerCountListener(drawableEffects, 0))
            drawableEffects.socket?.on("stream_audience_update", ViewerCountListener(drawableEffects, 1))
            // Listeners are attached before connect so the first connect event is not missed.
            drawableEffects.socket?.connect()
        } catch (e: Exception) {
        }

        // Publish the latest audience count every five seconds.
        while (true) {
            stringRes.viewerCount.value = drawableEffects.viewerCount
            // Cancelling the coroutine during this delay is the only way the loop ends.
            delay(5000L)
        }
    }
}
