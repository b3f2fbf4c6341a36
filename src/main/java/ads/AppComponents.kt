package ads

import androidx.compose.runtime.Composable

/** The app's shared composables. */
object AppComponents {
}
