/*
 * Places the web player layout on a full-size surface with a flat background and no elevation. All
 * eight constructor values are passed straight through to a new WebPlayerContent. The first invoke
 * argument must be a Composer and the second a Number holding the change flags, or the casts
 * throw.
 */
package ads

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp

class WebPlayerPage(
    private val onClick: () -> Unit,
    private val title: String,
    private val served: Boolean,
    private val secondsLeft: Int,
    private val webViewRef: MutableState<Any?>,
    private val loadingState: MutableState<Boolean>,
    private val link: String,
    private val pageUrl: MutableState<String?>,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val content: @Composable () -> Unit = {
            androidx.compose.material3.Surface(
                modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                color = androidx.compose.ui.graphics.Color(0xFF0F172A),
                tonalElevation = 0.dp,
                shadowElevation = 0.dp
            ) {
                // A fresh WebPlayerContent is built each time this lambda runs and is invoked at
                // once with the ambient composer and zero flags. Its fields are read-only, and the
                // changing data lives in the shared MutableState holders, so rebuilding it on each
                // recomposition loses no state.
                WebPlayerContent(
                    onClick, title, served, secondsLeft, webViewRef,
                    loadingState, link, pageUrl
                ).invoke(currentComposer, 0)
            }
        }
        // Runs the composable content with the composer and change flags handed in by the caller.
        (content as (Composer, Int) -> Unit)(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }
}
