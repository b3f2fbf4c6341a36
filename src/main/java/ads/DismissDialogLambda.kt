/*
 * Wraps a dismiss callback as a composable lambda that renders DismissDialog wired to that
 * callback.
 */
package ads

import app.functions.ActionCallback
import androidx.compose.runtime.Composable

internal class DismissDialogLambda(
    private val kind: Int,
    private val onDismiss: ActionCallback,
    private val changedFlags: Int,
) {
    @Composable
    operator fun invoke() {
        DismissDialog(onDismiss = onDismiss)
    }
}
