/*
 * Lays out a full-height web player screen as a column. From top to bottom, it holds a top bar, a
 * thin progress bar shown only while loadingState is true, an embedded WebView that fills the
 * remaining height, and a bottom control bar. The three MutableState holders are handed to the
 * WebView factory and update lambdas, and loadingState is also read here, so any write to it
 * recomposes the column and shows or hides the progress bar. invoke expects a Composer and a
 * numeric change flag as its two arguments.
 */
package ads

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.ui.ChannelActionLambda
import app.ui.StateSetterLambda

/**
 * served, secondsLeft and onClick feed both the top bar and the bottom bar, so both bars always
 * show the same values.
 */
class WebPlayerContent(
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
            androidx.compose.foundation.layout.Column(
                modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
            ) {
                /* ── Top bar ── */
                androidx.compose.material3.Surface(
                    shadowElevation = 4.dp,
                    color = androidx.compose.ui.graphics.Color(0xFF1E293B)
                ) {
                    // The nested content object is called as a plain function with the ambient
                    // composer and zero change flags, not through a separate composable call.
                    ChannelListContent(onClick, title, served, secondsLeft, webViewRef)(currentComposer, 0)
                }

                /* ── Progress indicator ── */
                if (loadingState.value) {
                    // This 3 dp strip appears only while loadingState.value is true and disappears
                    // on the next recomposition after the value turns false.
                    androidx.compose.material3.LinearProgressIndicator(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .height(3.dp),
                        color = app.theme.ThemeColors.primary,
                        trackColor = androidx.compose.ui.graphics.Color(0xFF334155)
                    )
                }

                /* ── Embedded Android view ── */
                androidx.compose.foundation.layout.Box(
                    modifier = androidx.compose.ui.Modifier
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    // The surrounding Box has weight 1 in the column, so the view gets whatever
                    // height the two bars and the progress indicator leave.
                    androidx.compose.ui.viewinterop.AndroidView(
                        factory = remember(link) {
                            // The factory is kept across recompositions and rebuilt only when
                            // link changes.
                            ChannelActionLambda(
                                1, link, isLoading = loadingState, currentUrl = pageUrl, webViewRef = webViewRef
                            ) as (android.content.Context) -> android.webkit.WebView
                        },
                        modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                        update = remember { StateSetterLambda(webViewRef, 1) }
                    )
                }

                /* ── Bottom bar ── */
                androidx.compose.material3.Surface(
                    color = androidx.compose.ui.graphics.Color(0xFF0F172A),
                    shadowElevation = 8.dp
                ) {
                    // The bottom bar is invoked the same way as the top bar, with the ambient
                    // composer and zero change flags.
                    PlayerControlsContent(served, secondsLeft, onClick)(currentComposer, 0)
                }
            }
        }
        // Runs the composable content with the composer and change flags handed in by the caller.
        (content as (Composer, Int) -> Unit)(p1 as Composer, (p2 as Number).toInt())
        // The update lambda below is remembered without keys, so it keeps the webViewRef it
        // was first built with.
        return Unit
    }
}
