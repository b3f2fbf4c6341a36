/*
 * Wraps single navigation actions as NavCallbacks: opening search, popping the back stack, or
 * opening the player for a network stream.
 */
package app.constants

import android.net.Uri
import androidx.navigation.NavController

/** A no-argument navigation callback; Java calls invoke(), the player calls goBack(). */
fun interface NavCallbacks {
    operator fun invoke()

    fun goBack() = invoke()
}

fun openSearch(navController: NavController) = NavCallbacks {
    navController.navigate("search")
}

fun navigateBack(navController: NavController) = NavCallbacks {
    navController.popBackStack()
}

fun openNetworkStream(navController: NavController) = NavCallbacks {
    // The slug is custom, and the title encodes to Network%20Stream, which the player route
    // decodes back.
    navController.navigate("player/custom/" + Uri.encode("Network Stream"))
}
