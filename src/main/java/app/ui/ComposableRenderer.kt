/*
 * Wraps a choice of composable in a content lambda and calls it with the caller's composer,
 * passing [flags] with its lowest bit set; changedArg is never read. [subject] is cast per [kind]
 * and must match that branch's parameter.
 */
package app.ui

import ads.AppComponents
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.functions.ComposeLambda2
import app.icons.SectionTitle
import app.constants.NavCallbacks
import app.constants.NavigationActions
import app.components.ErrorState
import app.theme.AppTheme

// Re-runs a composable with [subject] when its scope recomposes; [kind] selects the composable.
class ComposableRenderer(val subject: Any?, val flags: Int, val kind: Int) : ComposeLambda2 {
    override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val content: @Composable () -> Unit = {
            when (kind) {
                0 -> ChannelListUi.channelListScreen(subject as NavigationActions)
                1 -> AppComponents.LivePulseBadge(subject as Modifier)
                // The message is fixed; the trailing lambda forwards to the NavCallbacks held in
                // subject.
                2 -> ErrorState("Error") { (subject as NavCallbacks)() }
                3 -> SectionTitle(subject as String)
                else -> AppTheme(subject as @Composable () -> Unit)
            }
        }
        (content as (Composer, Int) -> Unit)(composer, flags or 1)
        return Unit
    }
}
