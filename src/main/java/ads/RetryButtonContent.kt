/*
 * Button row content that shows a Retry label in the theme's onPrimary colour.
 */
package ads

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.ThemeColors

internal object RetryButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        Text("Retry", color = ThemeColors.onPrimary)
    }
}
