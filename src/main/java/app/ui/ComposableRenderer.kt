package app.ui

import ads.AppComponents
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.functions.ComposeLambda2
import app.icons.SectionTitle
import app.constants.NavCallbacks
import app.constants.NavigationActions
import app.stream.ui.ErrorState
import app.theme.AppTheme

// Re-runs a composable with [subject] when its scope recomposes; [kind] selects the composable.
class ComposableRenderer(val subject: Any?, val flags: Int, val kind: Int) : ComposeLambda2 {
    /**
     * changedArg is ignored; the flags captured at creation are reused.
     */
    override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Bit 0 marks the call as forced, so the restarted composable runs its body instead of
        // skipping.
        val updated = updateChangedFlags(flags or 1)
        when (kind) {
            0 -> ChannelListUi.channelListScreen(subject as NavigationActions, composer, updated)
            1 -> AppComponents.LivePulseBadge(subject as Modifier, composer, updated)
            2 -> ErrorState(subject as NavCallbacks, composer, updated)
            // SectionTitle takes the flags before the string, unlike the other calls.
            3 -> SectionTitle(composer, updated, subject as String)
            else -> AppTheme(subject as ComposableLambda, composer, updated)
        }
        return Unit
    }
}
