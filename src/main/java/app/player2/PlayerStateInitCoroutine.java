/*
 * When launched, hands four listeners to the player: setters for the play-when-ready, position and
 * duration state holders, plus a view-model callback for server events.
 */
package app.player2;

import androidx.compose.runtime.MutableState;

import app.player.StreamPlayer;
import app.stream.ui.CallbackLambda;
import app.ui.StateSetterLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Wires the player's listeners to the screen's state holders and view model
public final class PlayerStateInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StreamPlayer playerHolder;

    public final MutableState playWhenReady;

    public final MutableState positionState;

    public final MutableState durationState;

    public final StreamViewModel viewModel;

    public PlayerStateInitCoroutine(StreamPlayer playerHolder, MutableState playWhenReady, MutableState positionState, MutableState durationState, StreamViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.playerHolder = playerHolder;
        this.playWhenReady = playWhenReady;
        this.positionState = positionState;
        this.durationState = durationState;
        this.viewModel = viewModel;
    }
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PlayerStateInitCoroutine(this.playerHolder, this.playWhenReady, this.positionState, this.durationState, this.viewModel, completion);
    }
    @Override
    public final Object invoke(Object p, Object obj) {
        // Unlike the sibling coroutines, this returns whatever invokeSuspend returns, which is
        // always Unit here.
        return ((PlayerStateInitCoroutine) create((CoroutineScope) p, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // The numbers 5, 6 and 7 pick which setter behaviour each StateSetterLambda applies to its
        // holder.
        StateSetterLambda playWhenReady = new StateSetterLambda(this.playWhenReady, 5);
        this.playerHolder.setPlayingListener(playWhenReady);
        StateSetterLambda pos = new StateSetterLambda(this.positionState, 6);
        // The position holder's setter is registered as the state listener.
        this.playerHolder.setStateListener(pos);
        StateSetterLambda dur = new StateSetterLambda(this.durationState, 7);
        // The duration holder's setter is registered as the error listener, not as a duration
        // listener.
        this.playerHolder.setErrorListener(dur);
        // Kind 3 selects the view-model callback that the server listener triggers.
        CallbackLambda srv = new CallbackLambda(this.viewModel, 3);
        this.playerHolder.setServerListener(srv);
        return Unit.INSTANCE;
    }
}
