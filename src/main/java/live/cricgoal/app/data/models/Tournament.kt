/*
 * Gson model of a tournament listing with its images, category, channel count and status. The two
 * derived getters serve the UI: one picks which image to show, the other turns the status string
 * into a live flag. Both compute on each read and store nothing.
 */
package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName

data class Tournament(
    @SerializedName("id")             val id: Int,
    @SerializedName("name")           val name: String,
    @SerializedName("slug")           val slug: String,
    @SerializedName("subtitle")       val subtitle: String? = null,
    @SerializedName("banner_url")     val bannerUrl: String? = null,
    @SerializedName("thumbnail_url")  val thumbnailUrl: String? = null,
    @SerializedName("status")         val status: String = "active",   // "active" = LIVE
    @SerializedName("is_featured")    val isFeatured: Int = 0,
    @SerializedName("category_name")   val categoryName: String? = null,
    @SerializedName("category_slug")   val categorySlug: String? = null,
    @SerializedName("channel_count")   val channelCount: Int = 0,
    @SerializedName("start_time")      val startTime: String? = null,
) {
    /**
     * The banner wins whenever it is non-null; the thumbnail is used only without a banner, and
     * the result is null when both are null.
     */
    val displayImage: String? get() = bannerUrl ?: thumbnailUrl
    /**
     * Exact, case-sensitive comparison, so a status such as "ACTIVE" or "live" reads as not live.
     */
    val isLive: Boolean get() = status == "active"
}
