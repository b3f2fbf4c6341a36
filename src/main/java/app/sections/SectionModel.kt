package app.sections

import androidx.compose.runtime.Composable

/** The body of a titled section (AppComponents.SectionBlock). */
class SectionModel(val content: @Composable () -> Unit)
