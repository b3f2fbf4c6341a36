/*
 * Applies one fixed update to [state] chosen by [kind]: setting it to an empty string or a
 * Boolean, flipping a Boolean, or reloading the WebView it holds.
 */
package app.ui

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.functions.ActionCallback

// Updates a UI state holder; [kind] selects which update is applied.
class UiStateAction(
    val state: MutableState<Any?>,
    val kind: Int,
) : ActionCallback {
    override fun invoke(): Any? {
        when (kind) {
            0 -> state.value = ""
            1 -> {
                val webView = state.value as WebView?
                webView?.reload()
            }
            2 -> state.value = false
            3 -> state.value = true
            // Needs a non-null Boolean value; anything else fails the cast.
            4 -> state.value = !(state.value as Boolean)
            5 -> state.value = false
            6 -> state.value = false
            else -> state.value = true
        }
        return Unit
    }
}
