/*
 * Renders the tournaments screen as a top bar over a loading view, an error view with retry, or a
 * two-column grid, chosen from the view model's state. Category choices come from the loaded
 * tournaments, and the list is refiltered by the selected category and status on each
 * recomposition. A reward dialog shows while a remembered flag is true. That flag and the pending
 * channel are shared by the grid's click action and the dialog's confirm and dismiss actions.
 */
package app.tournament.ui

import ads.AppComponents
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.ErrorState
import app.components.LoadingScreen
import app.constants.NavCallbacks
import app.constants.NavigationActions
import app.theme.ThemeColors
import app.ui.ChannelActionLambda
import app.ui.DialogConfirmLambda
import app.ui.DialogDismissLambda
import live.cricgoal.app.data.models.Tournament

@Composable
fun TournamentGrid(
    tournaments: List<Tournament>,
    categories : List<String>,
    selectedCategory : String,
    selectedStatus : String,
    categoryFilter : (String) -> Unit,
    statusFilter : (String) -> Unit,
    onClick: ChannelActionLambda
) {
    // Two fixed columns. The items come from TournamentGridContent, whose returned function is
    // applied to this grid scope to add them.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = {

            TournamentGridContent(
                categories,
                tournaments,
                selectedStatus,
                statusFilter,
                selectedCategory,
                categoryFilter,
                onClick
            )(this)
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TournamentContent(
    navigationActions: NavigationActions,
    navCallbacks: NavCallbacks,
    onUpdateClick: () -> Unit,
    viewModel: TournamentViewModel = viewModel()
) {
    val context = LocalContext.current

    // Both holders are remembered across recompositions and passed to the click action and the
    // dialog lambdas, so all three work on the same state.
    val showRewardDialog = remember { mutableStateOf(false) }
    val pendingChannel = remember { mutableStateOf<Any?>(null) }

    // Built without remember, so a new action object is created on every recomposition.
    val onChannelClick = ChannelActionLambda(
        2, context, navigationActions, pendingChannel, showRewardDialog
    )

    if (showRewardDialog.value) {
        // These are remembered inside the if, so they leave composition when the dialog hides and
        // are rebuilt the next time it shows. onConfirm is also rebuilt when navigationActions
        // changes.
        val onConfirm = remember(navigationActions) {
            DialogConfirmLambda(1, showRewardDialog, pendingChannel, navigationActions)
        }

        val onDismiss = remember {
            DialogDismissLambda(1, showRewardDialog, pendingChannel)
        }

        AppComponents.RewardDialog(
            onConfirm = onConfirm,
            onDismiss = onDismiss
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background)
    ) {
        TopAppBar(
            title = { Text(text = "Tournaments") },
            actions = { TopBarActions(onUpdateClick, navCallbacks) },
            windowInsets = WindowInsets(0.dp),
            colors = TopAppBarDefaults.topAppBarColors(containerColor = ThemeColors.appBar)
        )
        // Loading takes precedence: the error view shows only after loading has finished with a
        // message set.
        if (viewModel.isLoading) {
            LoadingScreen()
        } else if (viewModel.errorMessage != null) {
            // errorMessage is a delegated property, so the null check above does not smart-cast
            // it, and the fallback keeps the value non-null.
            ErrorState(
                message = viewModel.errorMessage ?: "Unknown error",
                onRetry = viewModel::load
            )
        } else {
            // weight(1f) gives the grid the height left under the app bar.
            Column(modifier = Modifier.weight(1f)) {
                // For categories T20, null, ODI, T20 this yields All, ODI, T20: nulls are dropped,
                // duplicates removed and the rest sorted, with All always first.
                val categories = listOf("All") + viewModel.tournaments
                    .mapNotNull { it.categoryName }
                    .distinct()
                    .sorted()
                val filtered = viewModel.tournaments.filter { t ->
                    val catOk = viewModel.selectedCategory == "All" || t.categoryName == viewModel.selectedCategory
                    // Only Active and Upcoming narrow by status, and any other selection,
                    // including All, keeps every tournament. With category All, tournaments
                    // without a category also pass.
                    val statusOk = when (viewModel.selectedStatus) {
                        "Active" -> t.status == "active"
                        "Upcoming" -> t.status == "upcoming"
                        else -> true
                    }
                    catOk && statusOk
                }
                TournamentGrid(
                    tournaments = filtered,
                    categories = categories,
                    selectedCategory = viewModel.selectedCategory,
                    selectedStatus = viewModel.selectedStatus,
                    categoryFilter = StatusFilterCallback(viewModel, 0),
                    statusFilter = StatusFilterCallback(viewModel, 1),
                    onClick = onChannelClick
                )
            }
        }
    }
}
