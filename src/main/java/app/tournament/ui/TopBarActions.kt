package app.tournament.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.constants.NavCallbacks
import app.theme.ThemeColors

/** The tournaments top bar's actions: open the search screen, open the update dialog. */
@Composable
fun TopBarActions(onUpdateClick: () -> Unit, navCallbacks: NavCallbacks) {
    IconButton(onClick = { navCallbacks() }) {
        Icon(Icons.Default.Search, contentDescription = "Search", tint = ThemeColors.onSurface)
    }
    IconButton(onClick = onUpdateClick) {
        Icon(Icons.Default.SystemUpdate, contentDescription = "Update", tint = ThemeColors.onSurface)
    }
}
