package app.constants

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.tournament.ui.TournamentScreen2
import app.ui.StateAction

/**
 * StateAction is remembered, so one instance is kept across recompositions of this route.
 */
fun tournamentRouteContent(
    navController: NavController,
    state: MutableState<Boolean>
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    TournamentScreen2(
        openTournament(navController),
        openSearch(navController),
        remember { StateAction(state, 7) },
        null
    )
}
