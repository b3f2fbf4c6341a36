package app.icons

import androidx.compose.foundation.lazy.LazyItemScope

/**
 * The LazyItemScope receiver lets these be passed directly as item content in a lazy list.
 */
val tournamentsHeader: @androidx.compose.runtime.Composable LazyItemScope.() -> Unit = {
    SectionTitle("Tournaments")
}

val channelsHeader: @androidx.compose.runtime.Composable LazyItemScope.() -> Unit = {
    SectionTitle("Channels")
}
