package app.player2;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.view.E0_2;
import androidx.core.view.F0_2;
import androidx.core.view.G0_2;
import androidx.core.view.x;
import androidx.media3.exoplayer.ExoPlayer;

import app.player.StreamPlayer;
import app.socket.ViewerSession;
import c.c_2;
import d.d_2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The target's type depends on kind: StreamPlayer for 0, ViewerSession for 1, Activity for 2, d_2
 * otherwise. A mismatch throws ClassCastException.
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
                ExoPlayer exoPlayer = ((StreamPlayer) this.target).player;
                // stop comes before release. After release the player must not be used again.
                exoPlayer.stop();
                exoPlayer.release();
                return;
            }
            case 1: {
                ((ViewerSession) this.target).disconnect();
                return;
            }
            case 2: {
                Activity activity = (Activity) this.target;
                // Mirrors OrientationEffect kind 0, without a callback. A null activity is
                // tolerated here, but not a null target in the other kinds.
                if (activity != null) {
                    activity.setRequestedOrientation(-1);
                    Window window = activity.getWindow();
                    android.support.v4.media.session.b_2.P(window, true);
                    View decorView = window.getDecorView();
                    x controller = new x(decorView);
                    (Build.VERSION.SDK_INT >= 30 ? new E0_2(window, controller, 1) : Build.VERSION.SDK_INT >= 26 ? new G0_2(window, controller, 0) : Build.VERSION.SDK_INT >= 23 ? new F0_2(window, controller, 0) : new E0_2(window, controller, 0)).d0();
                }
                return;
            }
            default: {
                // CopyOnWriteArrayList iterates a snapshot, so entries removed by cancel() during
                // the loop cannot break the iteration.
                for (c_2 cancellable : (CopyOnWriteArrayList<c_2>) ((d_2) this.target).b) {
                    cancellable.cancel();
                }
                return;
            }
        }
    }
}
