/*
 * Coroutine body that asks the view model to load the given media id. It runs to completion in one
 * step, because invokeSuspend has no suspension point.
 */
package app.player2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StreamViewModel viewModel;
    public final String mediaId;

    public LaunchSuspendLambda(StreamViewModel streamViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = streamViewModel;
        this.mediaId = str;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchSuspendLambda(this.viewModel, this.mediaId, continuation);
    }
    @Override
    public final Object invoke(Object obj, Object p) {
        // A fresh copy bound to the new continuation is run at once, and Unit is returned whatever
        // invokeSuspend yields.
        LaunchSuspendLambda launchSuspendLambda = (LaunchSuspendLambda) create((CoroutineScope) obj, (Continuation) p);
        Unit unitValue = Unit.INSTANCE;
        launchSuspendLambda.invokeSuspend(unitValue);
        return unitValue;
    }
    @Override
    public final Object invokeSuspend(Object p) {
        // If the coroutine was resumed with a failure, this rethrows it before the load starts.
        ResultKt.throwOnFailure(p);
        // Launch the stream load in the view model's scope
        this.viewModel.load(this.mediaId);
        return Unit.INSTANCE;
    }
}
