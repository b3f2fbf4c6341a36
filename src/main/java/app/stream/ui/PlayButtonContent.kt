/*
 * Supplies the content of the play button: a white play icon, an 8 dp gap and the bold white label
 * "Play Stream". Because invoke is a RowScope extension, it must be called from a row-scoped
 * lambda such as a Button's content.
 */
package app.stream.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object PlayButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // The null content description leaves the icon unlabelled for accessibility; the text
        // beside it carries the meaning.
        Icon(Icons.Default.PlayArrow, contentDescription = null, tint = Color.White)
        Spacer(Modifier.width(8.dp))
        Text("Play Stream", color = Color.White, fontWeight = FontWeight.Bold)
    }
}
