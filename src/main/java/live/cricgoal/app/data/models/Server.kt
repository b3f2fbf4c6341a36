/*
 * Gson model of one stream source for a channel, holding its URL, type, priority and optional
 * request headers. Derived getters build a display label and extract Referer and User-Agent from
 * the headers map.
 */
package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName

data class Server(
    @SerializedName("id")              val id: Int,
    @SerializedName("channel_id")      val channelId: Int = 0,
    @SerializedName("server_name")     val serverName: String = "Server",
    @SerializedName("server_number")   val serverNumber: Int = 1,
    @SerializedName("stream_type")     val streamType: String = "hls",
    @SerializedName("stream_url")      val streamUrl: String,
    @SerializedName("resolution")      val resolution: String? = null,
    @SerializedName("priority")        val priority: Int = 0,
    @SerializedName("headers")         val headers: Map<String, String>? = null,
) {
    /**
     * Example: serverName "Backup" with resolution "720p" gives "Backup (720p)"; a null resolution
     * gives just "Backup".
     */
    val label: String get() = if (resolution != null) "$serverName ($resolution)" else serverName
    /**
     * Key lookup is case-sensitive, so only these two spellings match; the result is null when
     * headers is null or has neither key.
     */
    val referer: String? get() = headers?.get("Referer") ?: headers?.get("referer")
    val userAgent: String? get() = headers?.get("User-Agent") ?: headers?.get("user-agent")
}
