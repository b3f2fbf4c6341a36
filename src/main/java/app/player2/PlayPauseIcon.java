/*
 * Composable body that draws a 36-size white play or pause icon through whiteIcon. The choice
 * depends on the isPlaying state read during composition, so a change to that state recomposes
 * this body.
 */
package app.player2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PauseKt;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Play/pause toggle icon, chosen from the isPlaying state
public final class PlayPauseIcon implements Function2<Object, Object, Object> {
    public final MutableState isPlaying;

    public PlayPauseIcon(MutableState isPlaying) {
        this.isPlaying = isPlaying;
    }
    @Override
    public final Object invoke(Object p, Object $changed) {
        Composer c = (Composer) p;
        if ((((Number) $changed).intValue() & 0xb) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            // While playing it shows pause, and otherwise play, so the icon shows the action a tap
            // would take.
            ImageVector imageVector = ((Boolean) isPlaying.getValue()).booleanValue() ? PauseKt.getPause(Icons.INSTANCE.getDefault()) : PlayArrowKt.getPlayArrow(Icons.INSTANCE.getDefault());
            PlayerOverlayContentKt.whiteIcon(imageVector, 36, c, ((Number) $changed).intValue());
        }
        return Unit.INSTANCE;
    }
}
