/*
 * Supplies the text content for the update dialog's two buttons, styled from the theme.
 */
package app.constants

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.ThemeColors

object UpdateDialogButtons {
    val updateNowContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Update Now",
            color = ThemeColors.Primary
        )
    }

    /**
     * Later uses the secondary text color, while Update Now uses the primary one.
     */
    val laterContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Later",
            color = ThemeColors.TextSecondary
        )
    }
}
