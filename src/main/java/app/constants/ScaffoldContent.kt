/*
 * Supplies the Scaffold body: a NavHost starting at home, whose graph is filled by
 * ScreenContentBuilder.
 */
package app.constants

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.theme.ThemeColors
import app.ui.ScreenContentBuilder

/**
 * navController must really be a NavHostController, or the cast throws ClassCastException.
 */
fun scaffoldContent(
    navController: NavController,
    fillMaxSize: Boolean,
    state: MutableState<Boolean>
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    NavHost(
        navController as NavHostController,
        "home",
        if (fillMaxSize) {
            // Full size ignores the scaffold's padding and sets no background.
            Modifier.fillMaxSize()
        } else {
            // Otherwise the content is inset by the scaffold's padding and then painted with the
            // theme background.
            Modifier
                .padding(paddingValues)
                .background(ThemeColors.Background)
        },
    ) { ScreenContentBuilder(navController, state, 1)(this) }
}
