package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id and channelId are non-null. The nullable strings have no defaults, so they must be
 * passed explicitly.
 */
data class FlatStream(
    @b_2("id") val id: Int,
    @b_2("channel_id") val channelId: Int,
    @b_2("channel_name") val channelName: String?,
    @b_2("channel_logo") val channelLogo: String?,
    @b_2("name") val name: String?,
    @b_2("slug") val slug: String?,
    @b_2("server_name") val serverName: String?,
    @b_2("stream_type") val streamType: String?,
    @b_2("stream_url") val streamUrl: String?,
    @b_2("resolution") val resolution: String?,
    @b_2("priority") val priority: Int = 0,
    @b_2("headers") val headers: Map<String, String>? = null
)
