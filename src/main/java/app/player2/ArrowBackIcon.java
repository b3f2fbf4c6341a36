/*
 * Composable body that draws the auto-mirrored filled arrow-back vector in white through
 * whiteIcon, and skips its group when Compose reports nothing changed.
 */
package app.player2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// White arrow-back icon without content description or modifier.
public final class ArrowBackIcon implements Function2<Object, Object, Object> {
    public static final ArrowBackIcon instance = new ArrowBackIcon();
        @Override
        public final Object invoke(Object p, Object code) {
            Composer c = (Composer) p;
            // A value of 2 under mask 0xb, while the composer is skipping, means the inputs are
            // unchanged, so the previous output is kept.
            if ((((Number) code).intValue() & 0xb) == 2 && c.getSkipping()) {
                c.skipToGroupEnd();
            } else {
                // Size 0 is passed here, unlike the 36 used for the play/pause icon.
                PlayerOverlayContentKt.whiteIcon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), 0, c, ((Number) code).intValue());
            }
            return Unit.INSTANCE;
        }
}
