package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.constants.channelListRouteContent
import app.constants.playerRouteContent
import app.constants.searchRouteContent
import app.constants.streamRouteContent
import app.constants.tournamentRouteContent

/** The home route: the tournaments screen, whose update action sets [state]. */
fun HomeRouteContent(navController: NavController, state: MutableState<Boolean>) =
    tournamentRouteContent(navController, state)

/** [screen] picks the route's content: 0 channels, 1 search, 2 player, 3 iptv. */
fun RouteContent(navController: NavController, screen: Int) = when (screen) {
    0 -> channelListRouteContent(navController)
    1 -> searchRouteContent(navController)
    2 -> playerRouteContent(navController)
    else -> streamRouteContent(navController)
}
