/*
 * Drives server failover: each playback error advances the owner's server index and replays, and
 * the error is reported only when no next server exists; other player events are forwarded to the
 * owner's callbacks.
 */
package app.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlayerListener(
    val owner: StreamPlayer
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        val idx = owner.serverIndex
        val servers = owner.servers

        // Try next server if index < size-1 (i.e., still has more servers)
        val hasNextServer = servers.isNotEmpty() && idx < servers.size - 1

        // With three servers, errors at index 0 and 1 advance to 1 and 2; an error at index 2, or
        // with an empty list, reaches the error callback.
        if (hasNextServer) {
            // Move to next server
            if (servers.isNotEmpty()) {
                owner.serverIndex = idx + 1
                if (owner.serverIndex < servers.size) {
                    owner.playCurrent()
                    return
                }
            }
        } else {
            // All servers exhausted -> report error
            owner.errorListener?.invoke(error.localizedMessage ?: "Playback failed")
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        owner.playingListener?.invoke(isPlaying)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        owner.stateListener?.invoke(playbackState)
    }
}
