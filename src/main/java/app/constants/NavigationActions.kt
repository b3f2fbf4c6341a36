/*
 * Builds routes into the player screen from tournaments and channels, plus shared NavOptions for
 * top-level destinations. Each route has the form player/<slug>/<encoded name>, where a channel's
 * slug is channel- followed by its id.
 */
package app.constants

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Tournament

/** The item callback type: openTournament and openChannel return one, taking their item. */
typealias NavigationActions = (Any?) -> Unit

/**
 * Pops back to the graph's start destination and saves its state, avoids stacking a second copy of
 * the same top destination, and restores any state saved for the target.
 */
fun NavigationActions(navController: NavController): NavOptionsBuilder.() -> Unit = {
    popUpTo(navController.graph.findStartDestination().id) {
        saveState = true
    }
    launchSingleTop = true
    restoreState = true
}

/**
 * Encoding keeps a name like A/B in one path segment as A%2FB.
 */
fun openTournament(navController: NavController): (Tournament) -> Unit = { tournament ->
    navController.navigate("player/${tournament.slug}/${Uri.encode(tournament.name)}")
}

fun openChannel(navController: NavController): (Channel) -> Unit = { channel ->
    navController.navigate("player/channel-${channel.id}/${Uri.encode(channel.name)}")
}

fun openSearchedTournament(navController: NavController): (Tournament) -> Unit = { t ->
    navController.navigate("player/${t.slug}/${Uri.encode(t.name)}")
}

fun openSearchedChannel(navController: NavController): (Channel) -> Unit = { ch ->
    navController.navigate("player/channel-${ch.id}/${Uri.encode(ch.name)}")
}
