/*
 * Holds one stream record that carries its channel's id, name and logo alongside its own server
 * name, type, URL and resolution.
 */
package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only id and channelId are non-null; priority defaults to 0, and headers, a string-to-string map,
 * defaults to null.
 */
data class FlatStream(
    @SerializedName("id") val id: Int,
    @SerializedName("channel_id") val channelId: Int,
    @SerializedName("channel_name") val channelName: String?,
    @SerializedName("channel_logo") val channelLogo: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("server_name") val serverName: String?,
    @SerializedName("stream_type") val streamType: String?,
    @SerializedName("stream_url") val streamUrl: String?,
    @SerializedName("resolution") val resolution: String?,
    @SerializedName("priority") val priority: Int = 0,
    @SerializedName("headers") val headers: Map<String, String>? = null
)
