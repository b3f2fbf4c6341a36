/*
 * Wraps app content in a Material 3 theme that is always dark. It uses a fixed dark color scheme
 * built from ThemeColors plus the shared Typography, and at runtime paints the window's status and
 * navigation bars in the background color.
 */
package app.theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView

/**
 * Some on-colors are shared: onSecondary reuses OnPrimary and onSurface reuses OnBackground, so
 * changing those ThemeColors entries moves more than one role.
 */
private val DarkColorScheme = darkColorScheme(
    primary = ThemeColors.Primary,
    onPrimary = ThemeColors.OnPrimary,
    primaryContainer = ThemeColors.PrimaryContainer,
    secondary = ThemeColors.Secondary,
    onSecondary = ThemeColors.OnPrimary,
    secondaryContainer = ThemeColors.SecondaryContainer,
    tertiary = ThemeColors.Tertiary,
    tertiaryContainer = ThemeColors.TertiaryContainer,
    background = ThemeColors.Background,
    onBackground = ThemeColors.OnBackground,
    surface = ThemeColors.Surface,
    onSurface = ThemeColors.OnBackground,
    surfaceVariant = ThemeColors.SurfaceVariant,
    onSurfaceVariant = ThemeColors.OnSurfaceVariant,
    error = ThemeColors.Error,
    onError = ThemeColors.OnError,
    outline = ThemeColors.Outline
)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val view = LocalView.current
    // Skipped in edit mode, such as tool previews, so the cast of the context to Activity below is
    // attempted only on a running app.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful recomposition, so the bar colors are reapplied
        // whenever AppTheme recomposes.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = ThemeColors.Background.toArgb()
            window.navigationBarColor = ThemeColors.Background.toArgb()
        }
    }

    MaterialTheme(
        colorScheme = DarkColorScheme,
        typography = Typography,
        content = content
    )
}
