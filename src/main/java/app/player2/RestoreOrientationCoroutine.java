/*
 * Coroutine that locks the activity to landscape following the sensor and lets the content draw
 * behind the system bars. EffectDisposer kind 2 and OrientationEffect kind 0 undo both settings.
 */
package app.player2;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.core.view.WindowCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RestoreOrientationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;

    public RestoreOrientationCoroutine(Activity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RestoreOrientationCoroutine(this.activity, continuation);
    }
    @Override
    public final Object invoke(Object obj, Object p) {
        // A fresh copy bound to the continuation is run straight away, and Unit is returned.
        RestoreOrientationCoroutine restoreOrientationCoroutine = (RestoreOrientationCoroutine) create((CoroutineScope) obj, (Continuation) p);
        Unit unitValue = Unit.INSTANCE;
        restoreOrientationCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }
    @Override
    public final Object invokeSuspend(Object p) {
        // If the coroutine was resumed with a failure, this rethrows it before the window changes.
        ResultKt.throwOnFailure(p);
        Activity activity = this.activity;
        // A null activity is skipped, so nothing changes when there is no activity.
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            // Passing false stops the decor from fitting the system windows, so the player can lay
            // out edge to edge.
            WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        }
        return Unit.INSTANCE;
    }
}
