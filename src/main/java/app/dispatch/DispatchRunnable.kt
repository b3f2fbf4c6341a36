/*
 * Runs one callback picked by the integer kind, casting the stored target and argument to the
 * types that kind needs. A mismatched pair therefore fails with ClassCastException when run is
 * called, not at construction. Kinds 0, 2, 4 and 5 forward one call to a font, network-type, audio
 * decoder or audio sink listener, and kinds 1, 6, 7 and 8 always throw. Kind 9 links an activity's
 * back-press dispatcher to its back-invoked dispatcher, and every other kind schedules a delayed
 * profile write.
 */
package app.dispatch

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.profileinstaller.ProfileInstaller
import androidx.profileinstaller.ProfileInstallerInitializer
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.util.Random
import java.util.concurrent.Executors

class DispatchRunnable(
    val target: Any,
    val argument: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Every kind outside 0 to 9 falls to the else branch, negative values included.
        when (kind) {
            0 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            }

            // SimpleBasePlayer's private pending-operation completion has no public call.
            1 -> throw UnsupportedOperationException("SimpleBasePlayer pending operation completed")

            // The listener gets the observer's current network type once, and no listener is
            // registered here.
            2 -> {
                (argument as NetworkTypeObserver.Listener).onNetworkTypeChanged((target as NetworkTypeObserver).networkType)
            }

            // Here the target is the output future and the argument is its input; passing false
            // means a running input is not interrupted.
            3 -> {
                // A cancelled output future cancels its input.
                if ((target as SettableFuture<*>).isCancelled) (argument as ListenableFuture<*>).cancel(false)
            }

            4 -> {
                (target as AudioRendererEventListener.EventDispatcher).decoderReleased(argument as String)
            }

            5 -> {
                (target as AudioSink.Listener).onAudioTrackReleased(argument as AudioSink.AudioTrackConfig)
            }

            // BasePreloadManager's, SphericalGLSurfaceView's and PlayerView's private callbacks have no public call.
            6 -> throw UnsupportedOperationException("BasePreloadManager preload callback for a MediaSource")

            7 -> throw UnsupportedOperationException("SphericalGLSurfaceView surface texture available")

            8 -> throw UnsupportedOperationException("PlayerView image available")

            // Nothing is dispatched right away; the work happens when the host's lifecycle
            // delivers ON_CREATE.
            9 -> {
                val host = target as ComponentActivity
                val client = argument as OnBackPressedDispatcher
                // Once the host is created the client takes its back-invoked dispatcher (API 33+).
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
                        client.setOnBackInvokedDispatcher(host.onBackInvokedDispatcher)
                    }
                }
                // An observer added after the host is created is still sent ON_CREATE while its
                // state catches up, so the link is made either way.
                host.lifecycle.addObserver(observer)
            }

            else -> {
                (target as ProfileInstallerInitializer)
                val context = argument as Context
                val mainLooper = Looper.getMainLooper()
                // From API 28 the handler is an async one. Older releases use a plain Handler on the
                // main looper.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    // Async messages are not held back by synchronization barriers on the main
                    // queue.
                    Handler.createAsync(mainLooper)
                } else {
                    Handler(mainLooper)
                }
                // The bound is 1000, so nextInt is 0 to 999 and the delay is 5000 to 5999 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                // The profile is written off the main thread once the delay is over.
                handler.postDelayed({
                    // Each run creates its own single-thread executor for the write.
                    Executors.newSingleThreadExecutor().execute { ProfileInstaller.writeProfile(context) }
                }, (nextInt + 5000).toLong())
            }
        }
    }
}
