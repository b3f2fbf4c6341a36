package app.icons;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import app.theme.ThemeColors;
import i1.e_2;
import W0.o_2;

// 18dp close icon tinted with the theme color.
public final class CloseIcon implements e_2 {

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
                ImageVector imageVector = CloseKt.getClose(Icons.INSTANCE.getDefault());
                // The tint is read from the theme holder on every composition.
                long j = ThemeColors.w;
                // Fixed 18dp size, with no content description.
                IconKt.Icon_ww6aTOc(imageVector, null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18)), j, c, 3504, 0);
            }
            return o_2.a;
    }
}
