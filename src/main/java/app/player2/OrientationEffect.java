package app.player2;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.E0_2;
import androidx.core.view.F0_2;
import androidx.core.view.G0_2;
import androidx.core.view.x;

import app.constants.NavCallbacks;
import i1.a_2;
import W0.o_2;

/**
 * Kind 0 restores the orientation and the system bars. Any other kind only resets the orientation.
 * Both run onDone afterwards.
 */
public final class OrientationEffect implements a_2 {
    public final int kind;

    public final Activity activity;

    public final NavCallbacks onDone;

    public OrientationEffect(Activity activity, NavCallbacks onDone, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.onDone = onDone;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Reset to unspecified orientation and update the window's system bars, then run the callback
                NavCallbacks onDone = this.onDone;
                Activity activity = this.activity;
                // With a null activity, the window work is skipped but onDone still runs.
                if (activity != null) {
                    // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which hands the orientation back to
                    // the system.
                    activity.setRequestedOrientation(-1);
                    Window window = activity.getWindow();
                    android.support.v4.media.session.b_2.P(window, true);
                    View decorView = window.getDecorView();
                    // The controller implementation is chosen by API level (30+, 26+, 23+, older).
                    x controller = new x(decorView);
                    (Build.VERSION.SDK_INT >= 30 ? new E0_2(window, controller, 1) : Build.VERSION.SDK_INT >= 26 ? new G0_2(window, controller, 0) : Build.VERSION.SDK_INT >= 23 ? new F0_2(window, controller, 0) : new E0_2(window, controller, 0)).d0();
                }
                onDone.invoke();
                return o_2.a;
            }
            default: {
                // Reset to unspecified orientation, then run the callback
                NavCallbacks onDone = this.onDone;
                Activity activity2 = this.activity;
                if (activity2 != null) {
                    activity2.setRequestedOrientation(-1);
                }
                // onDone is called without a null check, so a null callback throws here.
                onDone.invoke();
                return o_2.a;
            }
        }
    }
}
