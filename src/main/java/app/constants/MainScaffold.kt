package app.constants

import ads.CallbackAction
import ads.DismissDialog
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.player2.StreamClickHandler
import app.theme.ThemeColors
import app.ui.UiStateAction

/** The app's frame: bottom navigation over the routes, the splash ad and the update dialog. */
@Suppress("UNCHECKED_CAST")
object MainScaffold {
    val navItems = listOf(
        BottomNavItem("home", "Home", Icons.Default.Home),
        BottomNavItem("channels", "Channels", Icons.Default.Tv),
        BottomNavItem("search", "Search", Icons.Default.Search),
        BottomNavItem("iptv", "IPTV", Icons.Default.LiveTv),
    )

    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        val navController = rememberNavController()
        val entry by navController.currentBackStackEntryAsState()
        val route = entry?.destination?.route
        // The player fills the screen, without the bottom bar.
        val isPlayer = route?.startsWith("player/") == true
        val latestVersion = remember { mutableStateOf<String?>(null) }
        val downloadUrl = remember { mutableStateOf<String?>(null) }
        val forceUpdate = remember { mutableStateOf<Boolean?>(null) }
        val updateDialogState = remember { mutableStateOf(false) }
        val showSplash = remember { mutableStateOf<Any?>(true) }
        LaunchedEffect(Unit) {
            loadStateCollector(context, latestVersion, downloadUrl, forceUpdate, updateDialogState)
        }

        Scaffold(
            containerColor = ThemeColors.background,
            bottomBar = {
                if (!isPlayer) {
                    NavigationBar(containerColor = ThemeColors.surface) {
                        navItems.forEach { item ->
                            NavigationBarItem(
                                selected = route == item.route,
                                onClick = { CallbackAction(7, navController, item)() },
                                icon = { Icon(item.icon, contentDescription = item.label) },
                                label = { Text(item.label) }
                            )
                        }
                    }
                }
            },
            content = scaffoldContent(navController, isPlayer, updateDialogState)
        )

        // The splash ad closes itself through UiStateAction kind 2; the update dialog waits for it.
        if (showSplash.value == true) {
            DismissDialog(UiStateAction(showSplash, 2))
        } else if (updateDialogState.value && latestVersion.value != null) {
            // A forced update has no Later and cannot be dismissed: Update Now leaves it open.
            val forced = forceUpdate.value == true
            val later = UiStateAction(updateDialogState as MutableState<Any?>, 2)
            AlertDialog(
                onDismissRequest = { if (!forced) later() },
                title = { Text("Update Available") },
                text = { Text("Version ${latestVersion.value} is available.") },
                confirmButton = {
                    TextButton(
                        onClick = StreamClickHandler(
                            context,
                            forceUpdate as MutableState<Any?>,
                            updateDialogState as MutableState<Any?>,
                            downloadUrl as MutableState<Any?>,
                            1
                        ),
                        content = UpdateDialogButtons.updateNowContent
                    )
                },
                dismissButton = {
                    if (!forced) TextButton(onClick = { later() }, content = UpdateDialogButtons.laterContent)
                },
                containerColor = ThemeColors.surface
            )
        }
    }
}
