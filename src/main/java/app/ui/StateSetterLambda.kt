/*
 * A callback that writes its argument into a shared MutableState after casting it to the type that
 * kind selects: String, WebView, Boolean, Int or nullable String.
 */
package app.ui

import android.webkit.WebView
import androidx.compose.runtime.MutableState

class StateSetterLambda(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // A mismatched argument, or null for any kind except the default, throws at the cast
            // and leaves state unchanged.
            0 -> state.value = p1 as String
            1 -> state.value = p1 as WebView
            2 -> state.value = p1 as String
            3 -> state.value = p1 as String
            4 -> state.value = p1 as String
            5 -> state.value = p1 as Boolean
            6 -> state.value = p1 as Int
            else -> state.value = p1 as String?
        }
    }
}
