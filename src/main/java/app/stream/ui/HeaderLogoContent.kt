/*
 * Renders the screen header as a single row with a logo image followed by the screen title, both
 * centred vertically. Since invoke takes no receiver, it can be called from any composable
 * context.
 */
package app.stream.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import live.cricgoal.app.R

object HeaderLogoContent {
    @Composable
    operator fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only the height is fixed at 26 dp; the width is left to the image's own sizing.
            Image(
                painter = painterResource(id = R.drawable.header_logo),
                contentDescription = "Fieldcast Logo",
                modifier = Modifier.height(26.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The semi-bold 17 sp title is larger than the 15 sp card title below it.
            Text(
                "Network Stream / IPTV",
                color = ThemeColors.primaryText,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
