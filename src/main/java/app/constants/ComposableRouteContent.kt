package app.constants

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.tournament.ui.TournamentContent
import app.ui.UiStateAction

/**
 * UiStateAction is remembered, so one instance is kept across recompositions of this route.
 */
fun tournamentRouteContent(
    navController: NavController,
    state: MutableState<Boolean>
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val onUpdateClick = remember { UiStateAction(state as MutableState<Any?>, 7) }
    TournamentContent(
        openTournament(navController) as NavigationActions,
        openSearch(navController),
        { onUpdateClick() }
    )
}
