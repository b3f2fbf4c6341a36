package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.profileinstaller.ProfileInstallerInitializer
import app.activity.HostActivity
import app.activity.LifecycleClient
import app.activity.LifecycleClientObserver
import app.profileinstall.AsyncHandlers
import app.profileinstall.ContextTask
import com.google.common.util.concurrent.F_2
import com.google.common.util.concurrent.z
import java.util.Random

/**
 * Routes to one of several actions chosen by kind. Target and argument must have the types that
 * branch casts to, or run throws ClassCastException. Any kind outside 0..9 takes the last branch.
 */
class DispatchRunnable(
    val target: Any,
    val argument: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        val argument = argument
        val target = target
        when (kind) {
            0 -> {
                (target as FontRetrievalCallback).onFontRetrieved(argument as Typeface)
            }

            1 -> {
                SimpleBasePlayer.p(target as SimpleBasePlayer, argument as z)
            }

            2 -> {
                NetworkTypeObserver.a(target as NetworkTypeObserver, argument as NetworkTypeObserver.Listener)
            }

            3 -> {
                Util.b(target as F_2, argument as z)
            }

            4 -> {
                AudioRendererEventListener.EventDispatcher.l(
                    target as AudioRendererEventListener.EventDispatcher,
                    argument as String,
                )
            }

            5 -> {
                DefaultAudioSink.b(target as AudioSink.Listener, argument as AudioSink.AudioTrackConfig)
            }

            6 -> {
                BasePreloadManager.a(target as BasePreloadManager, argument as MediaSource)
            }

            7 -> {
                SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, argument as SurfaceTexture)
            }

            8 -> {
                PlayerView.a(target as PlayerView, argument as Bitmap)
            }

            9 -> {
                val host = target as HostActivity
                val client = argument as LifecycleClient
                val observer = LifecycleClientObserver(client, host)
                // A new observer is built on every run, so running this twice registers the client
                // twice.
                host.lifecycleRegistry.addObserver(observer)
            }

            else -> {
                (target as ProfileInstallerInitializer)
                val context = argument as Context
                val mainLooper = Looper.getMainLooper()
                // From API 28 the handler comes from AsyncHandlers. Older releases use a plain
                // Handler on the main looper.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    AsyncHandlers.create(mainLooper)
                } else {
                    Handler(mainLooper)
                }
                // Math.max(1000, 1) is 1000, so nextInt is 0..999 and the delay below falls
                // between 5000 and 5999 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextTask(context, 0), (nextInt + 5000).toLong())
            }
        }
    }
}
