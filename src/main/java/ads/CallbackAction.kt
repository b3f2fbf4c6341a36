/*
 * Packs one of several UI actions into a single callable object. The kind code picks a branch, and
 * target and argument are cast to the types that branch needs. Callers must pair each kind with
 * matching objects, or the cast throws ClassCastException when the action is invoked.
 */
package ads

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.navOptions
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Tournament
import app.player2.StreamLoadCoroutine
import app.player2.StreamViewModel
import app.constants.BottomNavItem
import app.constants.NavigationActions
import app.functions.ActionCallback
import app.stream.ui.HistoryItem
import app.custom.CustomStreamConfig.loadHistory
import app.custom.CustomStreamConfig.saveHistory
import app.tournament.ui.StatusFilterCallback
import kotlinx.coroutines.launch

internal class CallbackAction(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) {
    operator fun invoke() {
        // Codes 0 to 6 are handled explicitly, and any other value, negative ones included, falls
        // through to bottom-navigation.
        when (kind) {
            0 -> {
                val onDismiss = target as ActionCallback
                val secondsLeft = argument as MutableState<Int>
                // The callback fires only once the countdown reaches zero or below, so a press
                // while 3 seconds remain does nothing.
                if (secondsLeft.value <= 0) {
                    onDismiss()
                }
            }

            1 -> {
                val onStatusChange = target as StatusFilterCallback
                val status = argument as String
                onStatusChange(status)
            }

            2 -> {
                val onCategoryChange = target as StatusFilterCallback
                val cat = argument as String
                onCategoryChange(cat)
            }

            3 -> {
                val context = target as Context
                val history = argument as MutableState<List<HistoryItem>>
                // An empty list is written first and then read back, so the shown history reflects
                // what storage returns rather than an assumed empty list.
                saveHistory(context, emptyList())
                history.value = loadHistory(context)
            }

            4 -> {
                val streamViewModel = target as StreamViewModel
                val streamId = argument as String
                // The load runs in the view model's scope, so it is cancelled with the view model,
                // not with whatever invoked this action.
                streamViewModel.viewModelScope.launch {
                    StreamLoadCoroutine(streamViewModel, streamId).load()
                }
            }

            5 -> {
                val onChannelClick = target as NavigationActions
                val channel = argument as Channel
                onChannelClick(channel)
            }

            6 -> {
                val onMatchClick = target as NavigationActions
                val tournament = argument as Tournament
                onMatchClick(tournament)
            }

            else -> {
                val navController = target as NavController
                val screen = argument as BottomNavItem
                // The options are built from a NavigationActions wrapper around the same
                // controller that performs the navigation.
                navController.navigate(
                    screen.route,
                    navOptions(NavigationActions(navController)),
                )
            }
        }
    }
}
