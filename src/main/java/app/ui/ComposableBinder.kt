/*
 * Bridges a two-argument composable call to one of several composables: invoke builds a content
 * lambda, then calls it directly with the caller's composer. [first] and [second] are cast per
 * [kind], so each must match that branch's parameter types or the call throws.
 */
package app.ui

import ads.AppComponents
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dialogs.FilterChip
import app.functions.ActionCallback
import app.functions.ComposeLambda2
import app.icons.SearchContent
import app.constants.NavigationActions
import app.sections.SectionModel
import live.cricgoal.app.data.models.Channel

// Re-runs a two-argument composable when its scope recomposes; [kind] selects the composable.
class ComposableBinder(
    val flags: Int,
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : ComposeLambda2 {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // The branch is picked inside the lambda, so it is chosen each time the content composes.
        val content: @Composable () -> Unit = {
            when (kind) {
                0 -> ChannelListUi.channelItem(
                    first as Channel,
                    second as ClickAction,
                )
                1 -> FilterChip(first as ActionCallback, second as ActionCallback)
                2 -> AppComponents.SectionBlock(first as String, second as SectionModel)
                3 -> AppComponents.StatusBadge(first as String, second as Modifier)
                else -> SearchContent(first as NavigationActions, second as NavigationActions)
            }
        }
        (content as (Composer, Int) -> Unit)(composer, flags or 1)
        // Returns Unit; the output is the UI emitted into the composer.
        return Unit
    }
}
