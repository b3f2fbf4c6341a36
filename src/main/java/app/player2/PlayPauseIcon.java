package app.player2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PauseKt;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import i1.e_2;
import W0.o_2;

// Play/pause toggle icon, chosen from the isPlaying state
public final class PlayPauseIcon implements e_2 {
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
            // The state must hold a non-null Boolean, otherwise the cast or the unboxing fails.
            // Shows pause while playing and play otherwise.
            ImageVector imageVector = ((Boolean) isPlaying.getValue()).booleanValue() ? PauseKt.getPause(Icons.INSTANCE.getDefault()) : PlayArrowKt.getPlayArrow(Icons.INSTANCE.getDefault());
            // Fixed 36dp size, tinted white, with no content description.
            IconKt.Icon_ww6aTOc(imageVector, null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(36)), Color.Companion.getWhite_0d7_KjU(), c, 3504, 0);
        }
        return o_2.a;
    }
}
