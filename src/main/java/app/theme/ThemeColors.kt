package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color

/** The app's dark palette; the camelCase names are the screens' names for the same colors. */
object ThemeColors {
    val Primary = Color(0xFF22C55E)
    val OnPrimary = Color(0xFF04130A)
    val PrimaryContainer = Color(0xFF14532D)
    val Secondary = Color(0xFF38BDF8)
    val SecondaryContainer = Color(0xFF0C4A6E)
    val Tertiary = Color(0xFFF97316)
    val TertiaryContainer = Color(0xFF7C2D12)
    val Background = Color(0xFF0B1120)
    val OnBackground = Color(0xFFF1F5F9)
    val Surface = Color(0xFF111827)
    val SurfaceVariant = Color(0xFF1F2937)
    val OnSurfaceVariant = Color(0xFFCBD5E1)
    val Error = Color(0xFFEF4444)
    val OnError = Color(0xFFFFFFFF)
    val Outline = Color(0xFF475569)
    val TextPrimary = OnBackground
    val TextSecondary = Color(0xFF94A3B8)
    val Accent = Tertiary
    val CardBackground = SurfaceVariant
    val HeaderBackground = Surface

    val primary @JvmName("primaryColor") get() = Primary
    val onPrimary @JvmName("onPrimaryColor") get() = OnPrimary
    val secondary @JvmName("secondaryColor") get() = Secondary
    val background @JvmName("backgroundColor") get() = Background
    val surface @JvmName("surfaceColor") get() = Surface
    val onSurface get() = OnBackground
    val accent @JvmName("accentColor") get() = Accent
    val card get() = CardBackground
    val appBar get() = HeaderBackground
    val primaryText get() = TextPrimary
    val secondaryText get() = TextSecondary
    val titleTextColor get() = TextPrimary
    val placeholderTextColor get() = TextSecondary
}

val Typography = Typography()
