package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only uuid, placement and adType are required; the rest default to null.
 */
data class AdSlot(
    @b_2("uuid") val uuid: String,
    @b_2("placement") val placement: String,
    @b_2("ad_type") val adType: String,
    @b_2("image_url") val imageUrl: String? = null,
    @b_2("click_url") val clickUrl: String? = null,
    @b_2("script_code") val scriptCode: String? = null
)
