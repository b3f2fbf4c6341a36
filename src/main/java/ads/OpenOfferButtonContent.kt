/*
 * Supplies the white, bold label of the direct-offer button as a RowScope block, so it can be
 * passed wherever a button expects its row content.
 */
package ads

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal object OpenOfferButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = "Open Direct Offer",
            color = Color.White,
            fontWeight = FontWeight.Bold,
        )
    }
}
