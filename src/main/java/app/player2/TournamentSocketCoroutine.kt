/*
 * Opens a socket.io connection for the tournament in detail and registers listeners for connect
 * and audience-count events on the session. It then copies the session's viewer count into the
 * view model every five seconds. Nothing happens when detail is empty or its id is -1.
 */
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
    private val detail: MutableState<TournamentDetail?>,
    private val session: ViewerSession,
    private val viewModel: StreamViewModel,
) {
    @Throws(Throwable::class)
    suspend fun run() {
        val current = detail.value
        if (current == null || current.id == -1) return
        val streamId = current.id.toString()
        // The previous socket is disconnected before a new one replaces it.
        session.disconnect()
        try {
            session.socket = IO.socket(
                session.baseUrl,
                IO.Options.builder()
                    .setForceNew(true)
                    .setTransports(arrayOf("websocket", "polling"))
                    .setQuery("stream_id=$streamId&tournament_id=$streamId&platform=android")
                    .setReconnection(true)
                    .setReconnectionAttempts(5)
                    .setReconnectionDelay(2000L)
                    .build()
            )
            session.socket?.on(Socket.EVENT_CONNECT, ViewerConnectListener(session, streamId))
            session.socket?.on("tournament_audience_update", ViewerCountListener(session, 0))
            session.socket?.on("stream_audience_update", ViewerCountListener(session, 1))
            session.socket?.connect()
        } catch (e: Exception) {
        }

        // Publish the latest audience count every five seconds.
        while (true) {
            // This loop ends only when the coroutine is cancelled. A failed connect still reaches
            // it and publishes whatever count the session already holds.
            viewModel.viewerCount.value = session.viewerCount
            delay(5000L)
        }
    }
}
