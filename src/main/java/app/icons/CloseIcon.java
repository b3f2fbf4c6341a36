package app.icons;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// 18dp close icon tinted with the theme color.
public final class CloseIcon implements Function2<Object, Object, Object> {

    /**
     * Stateless, so one shared instance is used.
     */
    public static final CloseIcon instance = new CloseIcon();
    @Override
    public final Object invoke(Object p, Object code) {
            Composer c = (Composer) p;
            // Skips emitting when nothing changed and the composer allows skipping.
            if ((((Number) code).intValue() & 0xb) == 2 && c.getSkipping()) {
                c.skipToGroupEnd();
            } else {
                // The icon (fixed 18dp, no content description, the theme tint read on every
                // composition) is LazyHeaderContent's closeIcon.
                ((Function2) LazyHeaderContentKt.getCloseIcon()).invoke(c, code);
            }
            return Unit.INSTANCE;
    }
}
