/*
 * Cleanup for Compose effects, chosen by kind: stops and releases the player, disconnects the
 * viewer session, restores the activity's orientation and system bars, or removes a back-press
 * callback.
 */
package app.player2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.exoplayer.ExoPlayer;

import app.player.StreamPlayer;
import app.socket.ViewerSession;

/**
 * The target's type depends on kind: StreamPlayer for 0, ViewerSession for 1, Activity for 2,
 * OnBackPressedCallback otherwise. A mismatch throws ClassCastException.
 */
public final class EffectDisposer implements DisposableEffectResult {
    public final int kind;

    public final Object target;

    public EffectDisposer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                // The player is stopped before it is released, so playback halts before its
                // resources go.
                ExoPlayer exoPlayer = ((StreamPlayer) this.target).getPlayer();
                exoPlayer.stop();
                exoPlayer.release();
                return;
            }
            case 1: {
                ((ViewerSession) this.target).disconnect();
                return;
            }
            case 2: {
                // A null activity is allowed, and then nothing is restored.
                Activity activity = (Activity) this.target;
                if (activity != null) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    Window window = activity.getWindow();
                    // Having the decor fit the system windows again, and showing the system bars,
                    // undoes the full-screen landscape layout that RestoreOrientationCoroutine
                    // sets up.
                    WindowCompat.setDecorFitsSystemWindows(window, true);
                    View decorView = window.getDecorView();
                    new WindowInsetsControllerCompat(window, decorView).show(WindowInsetsCompat.Type.systemBars());
                }
                return;
            }
            default: {
                // remove() cancels each of the callback's registrations.
                ((OnBackPressedCallback) this.target).remove();
                return;
            }
        }
    }
}
