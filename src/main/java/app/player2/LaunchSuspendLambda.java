package app.player2;

import androidx.lifecycle.L_2;

import p1.C_2;
import p1.z;

/**
 * Two-argument coroutine body whose only step hands the stream load for mediaId to
 * StreamLoadCoroutine.
 */
public final class LaunchSuspendLambda extends c1.i_2 implements i1.e_2 {
    public final StreamViewModel viewModel;
    public final String mediaId;

    public LaunchSuspendLambda(StreamViewModel streamViewModel, String str, a1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = streamViewModel;
        this.mediaId = str;
    }
    @Override
    public final a1.d_2 create(Object obj, a1.d_2 continuation) {
        // Each start gets a fresh instance carrying the same viewModel and mediaId.
        return new LaunchSuspendLambda(this.viewModel, this.mediaId, continuation);
    }
    @Override
    public final Object invoke(Object obj, Object p) {
        // Runs the body immediately and always returns Unit, whatever invokeSuspend returned.
        LaunchSuspendLambda launchSuspendLambda = (LaunchSuspendLambda) create((z) obj, (a1.d_2) p);
        W0.o_2 unitValue = W0.o_2.a;
        launchSuspendLambda.invokeSuspend(unitValue);
        return unitValue;
    }
    @Override
    public final Object invokeSuspend(Object p) {
        b1.a_2 coroutineSingletons = b1.a_2.COROUTINE_SUSPENDED;
        o0.a_2.f0(p);
        StreamViewModel streamViewModel = this.viewModel;
        // Launch the stream load in the view model's scope
        C_2.t(L_2.i(streamViewModel), null, null, new StreamLoadCoroutine(streamViewModel, this.mediaId, null), 3);
        return W0.o_2.a;
    }
}
