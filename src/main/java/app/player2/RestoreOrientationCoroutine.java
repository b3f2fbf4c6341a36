package app.player2;

import android.app.Activity;

import p1.z;

/**
 * Forces sensor landscape on the given activity when run. With a null activity it does nothing.
 */
public final class RestoreOrientationCoroutine extends c1.i_2 implements i1.e_2 {
    public final Activity activity;

    public RestoreOrientationCoroutine(Activity activity, a1.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }
    @Override
    public final a1.d_2 create(Object obj, a1.d_2 continuation) {
        return new RestoreOrientationCoroutine(this.activity, continuation);
    }
    @Override
    public final Object invoke(Object obj, Object p) {
        // The result of invokeSuspend is ignored and Unit is returned.
        RestoreOrientationCoroutine restoreOrientationCoroutine = (RestoreOrientationCoroutine) create((z) obj, (a1.d_2) p);
        W0.o_2 unitValue = W0.o_2.a;
        restoreOrientationCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }
    @Override
    public final Object invokeSuspend(Object p) {
        b1.a_2 coroutineSingletons = b1.a_2.COROUTINE_SUSPENDED;
        o0.a_2.f0(p);
        Activity activity = this.activity;
        if (activity != null) {
            // 6 = sensor landscape
            activity.setRequestedOrientation(6);
            // Passed false here, and true on the paths that reset the orientation to unspecified.
            android.support.v4.media.session.b_2.P(activity.getWindow(), false);
        }
        return W0.o_2.a;
    }
}
