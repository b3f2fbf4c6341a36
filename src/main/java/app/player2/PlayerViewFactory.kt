package app.player2

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.ui.PlayerView
import app.player.StreamPlayer

class PlayerViewFactory(private val streamPlayer: StreamPlayer, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // With kind 0 the argument must be a DisposableEffectScope, or this cast throws.
                p1 as DisposableEffectScope
                return EffectDisposer(streamPlayer, 0)
            }
        }
        // Every other kind treats the argument as a Context and fills the parent, with the built-in
        // controls hidden.
        return PlayerView(p1 as Context).apply {
            player = streamPlayer.player
            useController = false
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
