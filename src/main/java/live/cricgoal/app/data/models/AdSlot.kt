/*
 * Holds one ad slot parsed from JSON, with each property bound to a snake_case key.
 */
package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * Image URL, click URL and script code are optional and default to null.
 */
data class AdSlot(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("placement") val placement: String,
    @SerializedName("ad_type") val adType: String,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("click_url") val clickUrl: String? = null,
    @SerializedName("script_code") val scriptCode: String? = null
)
