/*
 * Requests the Android splash ad placement and stores the first returned slot in adState. It
 * leaves adState untouched when the call throws or the response is not successful.
 */
package ads

import androidx.compose.runtime.MutableState
import live.cricgoal.app.data.api.CricGoalApi
import live.cricgoal.app.data.models.AdSlot
import app.network.NetworkModule

internal suspend fun FetchSplashAdCoroutine(
    adState: MutableState<AdSlot?>,
    loadingState: MutableState<Boolean>,
) {
    try {
        val api = NetworkModule.getRetrofit().create(CricGoalApi::class.java)
        val response = api.getAds(placement = "android_splash", platform = "android")
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null && body.success) {
                // An empty data list makes firstOrNull store null.
                val ads = response.body()?.data ?: emptyList()
                adState.value = ads.firstOrNull()
            }
        }
    } catch (_: Exception) {
    } finally {
        // Runs on every path, errors included, so the flag is set to true once the attempt ends.
        loadingState.value = true
    }
}
