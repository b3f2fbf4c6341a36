/*
 * Dismiss handler for the reward dialog: kinds 0 to 3 hide it and clear pending. The default kind
 * only sets pending to false, and only when state is already false.
 */
package app.ui

import androidx.compose.runtime.MutableState

class DialogDismissLambda(
    private val kind: Int,
    private val state: MutableState<Boolean>,
    private val pending: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> { state.value = false; pending.value = null }
            1 -> { state.value = false; pending.value = null }
            // Kind 2 first runs the pending value if it is a no-argument function.
            2 -> { state.value = false; (pending.value as? (() -> Unit))?.invoke(); pending.value = null }
            3 -> { state.value = false; pending.value = null }
            else -> { if (!state.value) pending.value = false }
        }
    }
}
