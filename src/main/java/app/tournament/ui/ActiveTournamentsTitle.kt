/*
 * Draws the bold "Active Tournaments" heading as a grid item, in the theme's title color with
 * titleMedium style and 2 dp of padding above and below.
 */
package app.tournament.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

@Composable
fun LazyGridItemScope.ActiveTournamentsTitle() {
    // The receiver scope is not used inside the body.
    Text(
        text = "Active Tournaments",
        color = ThemeColors.titleTextColor,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.padding(top = 2.dp, bottom = 2.dp)
    )
}
