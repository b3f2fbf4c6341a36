package app.player2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import i1.e_2;
import W0.o_2;

// White arrow-back icon without content description or modifier.
public final class ArrowBackIcon implements e_2 {
    /**
     * Stateless, so one shared instance serves every composition.
     */
    public static final ArrowBackIcon instance = new ArrowBackIcon();
        @Override
        public final Object invoke(Object p, Object code) {
            Composer c = (Composer) p;
            // If nothing changed and the composer allows skipping, the previous output is kept and
            // nothing is emitted.
            if ((((Number) code).intValue() & 0xb) == 2 && c.getSkipping()) {
                c.skipToGroupEnd();
            } else {
                // A null content description makes the icon decorative for accessibility.
                IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), null, null, Color.Companion.getWhite_0d7_KjU(), c, 3120, 4);
            }
            return o_2.a;
        }
}
