/*
 * Callback that gives the screen orientation back to the system and then runs onDone. Kind 0 also
 * restores the window's system-bar layout, and any other kind only resets the orientation.
 */
package app.player2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.constants.NavCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrientationEffect implements Function0<Object> {
    public final int kind;

    public final Activity activity;

    /**
     * Must be non-null, since both branches invoke it.
     */
    public final NavCallbacks onDone;

    public OrientationEffect(Activity activity, NavCallbacks onDone, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.onDone = onDone;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // This branch undoes the full-screen landscape setup: decor fitting is turned back on
            // and the system bars are shown, as in EffectDisposer kind 2.
            case 0: {
                // Reset to unspecified orientation and update the window's system bars, then run the callback
                NavCallbacks onDone = this.onDone;
                Activity activity = this.activity;
                if (activity != null) {
                    // SCREEN_ORIENTATION_UNSPECIFIED hands the orientation back to
                    // the system.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    Window window = activity.getWindow();
                    WindowCompat.setDecorFitsSystemWindows(window, true);
                    View decorView = window.getDecorView();
                    new WindowInsetsControllerCompat(window, decorView).show(WindowInsetsCompat.Type.systemBars());
                }
                // onDone runs even when the activity is null, so navigation still goes ahead
                // without a window to restore.
                onDone.invoke();
                return Unit.INSTANCE;
            }
            default: {
                // Reset to unspecified orientation, then run the callback
                NavCallbacks onDone = this.onDone;
                Activity activity = this.activity;
                if (activity != null) {
                    // Only the orientation is reset here, and the system-bar layout is left as it
                    // is.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                onDone.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
