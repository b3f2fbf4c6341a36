/*
 * Holds one channel parsed from JSON together with its list of Server entries.
 */
package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * servers defaults to an empty list rather than null.
 */
data class Channel(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("logo_url") val logoUrl: String? = null,
    @SerializedName("servers") val servers: List<Server> = emptyList()
)
