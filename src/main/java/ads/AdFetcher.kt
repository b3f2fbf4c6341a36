package ads

import androidx.compose.runtime.MutableState
import app.network.NetworkModule
import live.cricgoal.app.data.api.CricGoalApi
import live.cricgoal.app.data.models.ApiResponse
import retrofit2.Response

/**
 * Fetches ads from the API with fallback: android_smartlink -> direct_link(android) -> android_reward_ad.
 * The first response that carries ads is used; the state is only updated when that response reports success.
 */
class AdFetcher(private val adsState: MutableState<List<Any>>) {

    suspend fun fetch() {
        try {
            // Any exception here skips the remaining fallbacks.
            val api = NetworkModule.getRetrofit().create(CricGoalApi::class.java)

            // 1) Try android_smartlink
            var response = api.getAds("android_smartlink", "android")
            // usable() ignores the body's success flag, so a reply with ads but success false
            // stops the fallback and leaves the state untouched.
            if (!usable(response)) {
                // 2) Fall back to direct_link (android)
                response = api.getAds("direct_link", "android")
                if (!usable(response)) {
                    // 3) Last-resort fallback to android_reward_ad
                    response = api.getAds("android_reward_ad", "android")
                }
            }
            // If every source comes back empty, the last successful reply with success set still
            // replaces the state, clearing previously shown ads.
            if (response.isSuccessful && response.body()?.success == true) {
                adsState.value = response.body()?.data ?: emptyList()
            }
        } catch (e: Exception) {
            // Failures leave the ads state unchanged
        }
    }

    // True when the response is successful and carries at least one ad
    private fun usable(response: Response<out ApiResponse<out List<*>>>): Boolean {
        return response.isSuccessful && !(response.body()?.data.isNullOrEmpty())
    }
}
