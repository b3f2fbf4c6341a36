/*
 * Holds one bottom navigation entry: its route, visible label and icon.
 */
package app.constants

import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavItem(val route: String, val label: String, val icon: ImageVector)
