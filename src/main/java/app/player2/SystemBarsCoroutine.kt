/*
 * Shows or hides the activity's system bars to match a shared Boolean state. When the bars are
 * shown, it waits four seconds and then sets that state to false, which a later run treats as
 * hidden.
 */
package app.player2

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.delay

class SystemBarsCoroutine(
    private val activity: Activity?,
    private val name: MutableState<Boolean>,
) {
    @Throws(Throwable::class)
    suspend fun run() {
        if (activity != null) {
            val window = activity.window
            val insetsController = WindowInsetsControllerCompat(
                window,
                window.decorView
            )
            if (name.value) {
                insetsController.show(WindowInsetsCompat.Type.systemBars())
            } else {
                insetsController.hide(WindowInsetsCompat.Type.systemBars())
                // While the bars are hidden, a swipe brings them back briefly instead of leaving
                // them shown.
                insetsController.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        // Hide the bars again after a short delay.
        if (name.value) {
            delay(4000L)
            name.value = false
        }
    }
}
