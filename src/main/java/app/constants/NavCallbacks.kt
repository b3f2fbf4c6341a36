package app.constants

import android.net.Uri
import androidx.navigation.NavController

fun openSearch(navController: NavController): () -> Unit = {
    navController.navigate("search")
}

fun navigateBack(navController: NavController): () -> Unit = {
    navController.popBackStack()
}

/**
 * The title is encoded like other player routes, so "Network Stream" becomes Network%20Stream.
 */
fun openNetworkStream(navController: NavController): () -> Unit = {
    navController.navigate("player/custom/" + Uri.encode("Network Stream"))
}
