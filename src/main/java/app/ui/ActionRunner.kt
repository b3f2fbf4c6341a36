/*
 * Runs a stored no-argument action chosen by [kind]: each branch casts [target] to the type it
 * needs, so a target of another type throws ClassCastException. Kinds 0 to 4 return Unit; any
 * other kind returns the decoder's result.
 */
package app.ui

import android.app.Activity
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewModelScope
import app.functions.ActionCallback
import app.icons.SearchViewModel
import app.player.StreamPlayer
import app.theme.ThemeColors
import coil.decode.BitmapFactoryDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// Runs one of several actions on [target]; [kind] selects the action.
class ActionRunner(
    val target: Any?,
    val kind: Int,
) : ActionCallback {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val data = target as DataViewModel
            // The load runs in the view model's scope, so invoke returns at once, and the work is
            // cancelled if the view model is cleared.
            data.viewModelScope.launch { data.load() }
            Unit
        }
        1 -> {
            val onDismiss = target as ActionCallback
            onDismiss.invoke()
            Unit
        }
        2 -> {
            val player = target as StreamPlayer
            // Toggles playback: a playing player pauses, and any other state starts playing.
            player.player.apply { if (isPlaying) pause() else play() }
            Unit
        }
        3 -> {
            val vm = target as SearchViewModel
            vm.updateQuery("")
            Unit
        }
        4 -> {
            val view = target as View
            val window = (view.context as Activity).window
            window.statusBarColor = ThemeColors.background.toArgb()
            window.navigationBarColor = ThemeColors.surface.toArgb()
            val controller = WindowInsetsControllerCompat(window, view)
            // False asks for light icons on both bars, to stand out against the colours set above.
            controller.isAppearanceLightStatusBars = false
            controller.isAppearanceLightNavigationBars = false
            Unit
        }
        else -> runBlocking { (target as BitmapFactoryDecoder).decode() }
    }
}
