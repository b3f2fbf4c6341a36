/*
 * Builds the composable bodies that the navigation graph attaches to each route, each closing over
 * the NavController so the screens can navigate. The player route reads its slug and URI-encoded
 * title back from the back-stack arguments that the navigation callbacks wrote into the path.
 */
package app.constants

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.icons.SearchContent
import app.player2.PlayerScreen
import app.stream.ui.StreamScreen
import app.ui.ChannelListUi

fun channelListRouteContent(
    navController: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ChannelListUi(openChannel(navController) as NavigationActions)
}

fun searchRouteContent(
    navController: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SearchContent(openSearchedTournament(navController) as NavigationActions, openSearchedChannel(navController) as NavigationActions)
}

/**
 * For the route player/custom/Network%20Stream, the slug is custom and the decoded title is
 * Network Stream.
 */
fun playerRouteContent(
    navController: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { back ->
    val slug = back.arguments?.getString("slug") ?: ""
    // The title is stored URI-encoded in the route.
    val title = Uri.decode(back.arguments?.getString("title") ?: "")!!
    PlayerScreen(slug, title, navigateBack(navController))
}

fun streamRouteContent(
    navController: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    StreamScreen(openNetworkStream(navController))
}
