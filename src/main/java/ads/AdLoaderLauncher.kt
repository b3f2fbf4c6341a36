/*
 * Suspends the caller until the ad fetch finishes on Dispatchers.IO.
 */
package ads

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the ad fetch on Dispatchers.IO.
 */
class AdLoaderLauncher(private val adsState: MutableState<List<Any>>) {

    suspend fun launch() {
        withContext(Dispatchers.IO) {
            // Each launch builds a new AdFetcher.
            AdFetcher(adsState).fetch()
        }
    }
}
