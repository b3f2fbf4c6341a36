/*
 * Gson model of a tournament whose JSON channels array holds one flat row per stream. The public
 * channels property regroups those rows into Channel objects, each owning its Server list.
 */
package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName

data class TournamentDetail(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("banner_url") val bannerUrl: String? = null,
    // Flat stream list: each item is one stream row
    @SerializedName("channels") private val rawStreams: List<FlatStream>? = null
) {
    // Streams grouped by channel id; each stream becomes one server of its channel
    val channels: List<Channel> get() {
        val raw = rawStreams
        // A missing or empty array gives no channels.
        if (raw.isNullOrEmpty()) return emptyList()
        // This is recomputed on every read. groupBy keeps the first-seen order of channel ids, and
        // a channel's name, slug and logo come from its first row. For example, rows with channel
        // ids 5, 7, 5 give channel 5 with two servers, then channel 7 with one. A server's name
        // falls back to the row name and then "Server", and its type falls back to "hls".
        return raw.groupBy { it.channelId }.map { (channelId, streams) ->
            Channel(
                id = channelId,
                name = streams.first().channelName ?: "Unknown Channel",
                slug = streams.first().slug,
                logoUrl = streams.first().channelLogo,
                servers = streams.map { s ->
                    Server(
                        id = s.id,
                        channelId = s.channelId,
                        serverName = s.serverName ?: s.name ?: "Server",
                        streamType = s.streamType ?: "hls",
                        streamUrl = s.streamUrl ?: "",
                        resolution = s.resolution,
                        priority = s.priority,
                        headers = s.headers
                    )
                }
            )
        }
    }
}
