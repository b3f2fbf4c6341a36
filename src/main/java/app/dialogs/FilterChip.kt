package app.dialogs

import ads.AppComponents
import androidx.compose.runtime.Composable
import app.functions.ActionCallback

/** An unselected chip whose label and click come from callbacks. */
@Composable
fun FilterChip(label: ActionCallback, onClick: ActionCallback) =
    AppComponents.FilterChip(label().toString(), false) { onClick() }
