/*
 * Wraps the custom-stream help text in a card with the theme's card colour and 12 dp rounded
 * corners, for use as one lazy list item.
 */
package app.stream.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

object CardItemContent {
    @Composable
    operator fun LazyItemScope.invoke() {
        Card(
            colors = CardDefaults.cardColors(containerColor = ThemeColors.card),
            shape = RoundedCornerShape(12.dp),
        ) {
            // The Card content lambda provides the ColumnScope receiver that
            // CustomStreamCardContent's invoke extension needs.
            with(CustomStreamCardContent) { invoke() }
        }
    }
}
