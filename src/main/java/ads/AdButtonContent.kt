/*
 * Renders the sponsor-ad button content inside a Row: a white 18dp external-link icon, an 8dp gap,
 * then bold white text. The button recomposes whenever showReopen or secondsRemaining change
 * because it reads both values during composition.
 */
package ads

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * RowScope composable that renders the ad button content:
 * An OpenInNew icon, a spacer, and the countdown / action label text.
 */
@Composable
fun RowScope.AdButtonContent(
    showReopen: MutableState<Boolean>,
    secondsRemaining: MutableState<Int>
) {
    // The null contentDescription leaves the icon unannounced, so accessibility services rely on
    // the neighbouring text.
    Icon(
        Icons.Filled.OpenInNew,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = Color.White
    )
    Spacer(modifier = Modifier.width(8.dp))
    // With showReopen false and 12 seconds left, the label reads "Open Sponsor Ad 12 (15s
    // Required)"; with showReopen true, it reads "Re-open Sponsor Ad 12".
    Text(
        text = if (showReopen.value) {
            "Re-open Sponsor Ad ${secondsRemaining.value}"
        } else {
            "Open Sponsor Ad ${secondsRemaining.value} (15s Required)"
        },
        color = Color.White,
        fontWeight = FontWeight.Bold
    )
}
