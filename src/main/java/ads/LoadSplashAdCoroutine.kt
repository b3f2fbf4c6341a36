/*
 * Moves the splash ad fetch onto the IO dispatcher so the network call stays off the caller's
 * thread. The function suspends until the fetch has returned.
 */
package ads

import androidx.compose.runtime.MutableState
import live.cricgoal.app.data.models.AdSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoadSplashAdCoroutine(
    adState: MutableState<AdSlot?>,
    loadingState: MutableState<Boolean>,
) {
    withContext(Dispatchers.IO) {
        FetchSplashAdCoroutine(
            adState = adState,
            loadingState = loadingState,
        )
    }
}
