/*
 * Shows the "No tournaments available" message as a grid item, centered in a box that fills the
 * row's width inside 32 dp of padding on every side.
 */
package app.tournament.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

@Composable
fun LazyGridItemScope.EmptyTournamentsPlaceholder() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        // The text keeps its default style; only its color is set.
        Text(
            text = "No tournaments available",
            color = ThemeColors.placeholderTextColor
        )
    }
}
