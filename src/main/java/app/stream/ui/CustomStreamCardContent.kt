/*
 * Draws the custom-stream card's bold title and its help text in a padded column. Because invoke
 * is an extension on ColumnScope, it can only be called with a column-scoped receiver such as a
 * Card's content lambda.
 */
package app.stream.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors

object CustomStreamCardContent {
    @Composable
    operator fun ColumnScope.invoke() {
        // The 14 dp padding keeps the text off the card edges. Children stack from the top: the
        // title, a 4 dp gap, then the description.
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                "Play Custom Streams",
                color = ThemeColors.primaryText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(4.dp))
            // The description uses 12 sp text on a 16 sp line height, so the wrapped lines stay
            // compact beneath the 15 sp bold title.
            Text(
                "Enter any direct streaming URL (HLS, DASH, RTSP, or raw video). You can also provide custom headers to bypass domain blocks or hotlink protection.",
                color = ThemeColors.secondaryText,
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
        }
    }
}
