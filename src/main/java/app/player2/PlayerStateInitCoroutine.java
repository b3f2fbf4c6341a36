package app.player2;

import androidx.compose.runtime.MutableState;

import app.player.StreamPlayer;
import app.stream.ui.CallbackLambda;
import app.ui.StateSetterLambda;
import p1.z;

// Wires the player's listeners to the screen's state holders and view model
public final class PlayerStateInitCoroutine extends c1.i_2 implements i1.e_2 {
    /**
     * The player whose four listener fields are overwritten when this runs.
     */
    public final StreamPlayer playerHolder;

    public final MutableState playWhenReady;

    public final MutableState positionState;

    public final MutableState durationState;

    public final StreamViewModel viewModel;

    public PlayerStateInitCoroutine(StreamPlayer playerHolder, MutableState playWhenReady, MutableState positionState, MutableState durationState, StreamViewModel viewModel, a1.d_2 continuation) {
        super(2, continuation);
        this.playerHolder = playerHolder;
        this.playWhenReady = playWhenReady;
        this.positionState = positionState;
        this.durationState = durationState;
        this.viewModel = viewModel;
    }
    @Override
    public final a1.d_2 create(Object value, a1.d_2 completion) {
        return new PlayerStateInitCoroutine(this.playerHolder, this.playWhenReady, this.positionState, this.durationState, this.viewModel, completion);
    }
    @Override
    public final Object invoke(Object p, Object obj) {
        // Unlike its sibling coroutines, this returns invokeSuspend's result directly.
        return ((PlayerStateInitCoroutine) create((z) p, (a1.d_2) obj)).invokeSuspend(W0.o_2.a);
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        b1.a_2 suspended = b1.a_2.COROUTINE_SUSPENDED;
        o0.a_2.f0($result);
        // Each listener field holds one reference, so any listener assigned earlier is replaced.
        StateSetterLambda playWhenReady = new StateSetterLambda(this.playWhenReady, 5);
        this.playerHolder.playingListener = playWhenReady;
        StateSetterLambda pos = new StateSetterLambda(this.positionState, 6);
        // The state listener feeds positionState, and the error listener feeds durationState. Each
        // setter gets a different second argument.
        this.playerHolder.stateListener = pos;
        StateSetterLambda dur = new StateSetterLambda(this.durationState, 7);
        this.playerHolder.errorListener = dur;
        // Server events from the player go to the view model.
        CallbackLambda srv = new CallbackLambda(this.viewModel, 3);
        this.playerHolder.serverListener = srv;
        return W0.o_2.a;
    }
}
