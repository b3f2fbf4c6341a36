package live.cricgoal.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

/**
 * Media3 session service that owns one ExoPlayer and the MediaSession wrapping it. onCreate builds
 * both, onGetSession hands that session to every controller, onTaskRemoved may stop the service,
 * and onDestroy releases them.
 */
class PlaybackService : MediaSessionService() {
    @JvmField
    var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from Android O, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "playback",
                "Playback",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "Media playback controls"
                setShowBadge(false)
            }

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val player = ExoPlayer.Builder(this).build()
        mediaSession = MediaSession.Builder(this, player).build()
    }

    /**
     * This is null before onCreate or after onDestroy has cleared the field.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onTaskRemoved(rootIntent: Intent?) {
        val player = mediaSession?.player
        // The service stops only with no session, playback not requested, or an empty queue.
        // Otherwise it keeps running after the task is swiped away.
        if (player == null || !player.playWhenReady || player.mediaItemCount == 0) {
            stopSelf()
        }
    }

    override fun onDestroy() {
        mediaSession?.run {
            // The player is released before the session that wraps it, and the field is cleared so
            // later calls see null.
            player.release()
            release()
            mediaSession = null
        }
        super.onDestroy()
    }
}
