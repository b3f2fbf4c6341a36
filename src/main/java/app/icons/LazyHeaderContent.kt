/*
 * Reusable composable lambdas: two section headers typed with LazyItemScope as receiver, so they
 * can be passed straight in as lazy list item content, and a fixed-size close icon.
 */
package app.icons

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

/**
 * Declared as values rather than functions, so the same lambda instance can be handed to a lazy
 * list's item call.
 */
val tournamentsHeader: @androidx.compose.runtime.Composable LazyItemScope.() -> Unit = {
    SectionTitle("Tournaments")
}

val channelsHeader: @androidx.compose.runtime.Composable LazyItemScope.() -> Unit = {
    SectionTitle("Channels")
}

/** CloseIcon's body: an 18dp close icon in the theme tint, with no content description. */
val closeIcon: @androidx.compose.runtime.Composable () -> Unit = {
    Icon(Icons.Default.Close, null, Modifier.size(18.dp), ThemeColors.Primary)
}
