/*
 * Loads what the player needs for one stream id and writes it into the StreamViewModel's detail,
 * channel and server states, setting loading on entry and clearing it before each return. The id
 * picks one of three routes: "custom" builds a one-server channel from CustomStreamConfig without
 * any repository call, a "channel-" prefix fetches a single channel, and any other id fetches a
 * tournament detail. A repository failure only sets error; detail, channel and server keep
 * whatever values they held before.
 */
package app.player2

import app.custom.CustomStreamConfig
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Server
import live.cricgoal.app.data.models.TournamentDetail
import repository.ErrorResult
import repository.Success

class StreamLoadCoroutine(
    private val viewModel: StreamViewModel,
    private val streamId: String
) {
    suspend fun load() {
        viewModel.loading.value = true
        // Cleared up front so an error from an earlier load is not shown while this one runs.
        viewModel.error.value = null

        if (streamId == "custom") {
            // A missing URL becomes an empty string, which still yields a server typed as mp4.
            val customUrl = CustomStreamConfig.url ?: ""
            val customReferer = CustomStreamConfig.referer
            val customUserAgent = CustomStreamConfig.userAgent
            
            // Guess type based on URL
            val serverType = if (customUrl.contains(".m3u8") || customUrl.contains("m3u8")) "hls" else "mp4"
            // Only the headers that are set are added, so with neither set the map is empty rather
            // than holding null values.
            val headers = buildMap {
                if (customReferer != null) {
                    put("Referer", customReferer)
                }
                if (customUserAgent != null) {
                    put("User-Agent", customUserAgent)
                }
            }
            
            val server = Server(
                id = -1,
                channelId = -1,
                serverName = "Custom Server",
                priority = 1,
                streamType = serverType,
                streamUrl = customUrl,
                headers = headers
            )
            
            val channel = Channel(
                id = -1,
                name = "Custom Stream",
                slug = "custom",
                logoUrl = null,
                servers = listOf(server)
            )
            
            val details = TournamentDetail(
                id = -1,
                name = "Custom Network Stream",
                slug = "custom",
                bannerUrl = null
            )
            
            viewModel.detail.value = details
            viewModel.channel.value = channel
            viewModel.server.value = server
            viewModel.loading.value = false
            return
        }

        // For example, "channel-star1" fetches channel "star1", while "my-cup" goes to the
        // tournament branch.
        val isChannel = streamId.startsWith("channel-")
        // The slug given to the wrapper keeps the full id with its prefix, e.g. "channel-star1"
        // rather than "star1".
        val actualSlug = streamId
        
        if (isChannel) {
            val channelSlug = streamId.removePrefix("channel-")
            when (val result = viewModel.repository.fetchChannel(channelSlug)) {
                is Success -> {
                    val channelData = result.data
                    // A channel opened directly gets a tournament detail wrapper
                    val chDetail = TournamentDetail(
                        id = -1,
                        name = channelData.name,
                        slug = actualSlug,
                        bannerUrl = channelData.logoUrl
                    )
                    viewModel.detail.value = chDetail
                    viewModel.channel.value = channelData
                    // A channel with no servers leaves server null.
                    viewModel.server.value = channelData.servers.firstOrNull()
                }
                is ErrorResult -> {
                    viewModel.error.value = result.message
                }
            }
            viewModel.loading.value = false
        } else {
            when (val detailResult = viewModel.repository.fetchTournamentDetail(streamId)) {
                is Success -> {
                    val details = detailResult.data
                    viewModel.detail.value = details
                    
                    // The first channel of the tournament is the default active feed
                    val firstChannel = details.channels.firstOrNull()
                    // A tournament without channels sets only detail; channel and server keep
                    // their previous values.
                    if (firstChannel != null) {
                        viewModel.channel.value = firstChannel
                        viewModel.server.value = firstChannel.servers.firstOrNull()
                    }
                }
                is ErrorResult -> {
                    viewModel.error.value = detailResult.message
                }
            }
            viewModel.loading.value = false
        }
    }
}
