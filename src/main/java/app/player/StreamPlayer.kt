/*
 * Plays a list of stream servers one at a time through a single ExoPlayer. setServers sorts the
 * list, picks the start server and calls playCurrent, which loads whatever serverIndex points to;
 * the attached listener advances that index on errors and calls playCurrent again. Media requests
 * go through the shared HTTP client, extended with per-server headers when a server supplies them.
 */
package app.player

import android.content.Context

import androidx.media3.common.MediaItem
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import app.network.NetworkModule
import app.stream.ui.CallbackLambda
import app.ui.StateSetterLambda

import live.cricgoal.app.data.models.Server

import okhttp3.OkHttpClient

class StreamPlayer(val context: Context) {

    val player = ExoPlayer.Builder(context)
        .setRenderersFactory(DefaultRenderersFactory(context).apply {
            setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            setEnableDecoderFallback(true)
        })
        .setTrackSelector(DefaultTrackSelector(context).apply {
            setParameters(buildUponParameters()
                .setExceedRendererCapabilitiesIfNecessary(true)
                .setExceedVideoConstraintsIfNecessary(true)
                .setExceedAudioConstraintsIfNecessary(true)
                .setAllowVideoNonSeamlessAdaptiveness(true)
                .build())
        })
        .setLoadControl(
            DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    15_000,             // Min buffer 15s
                    50_000,            // Max buffer 50s
                    2_500,             // Playback buffer 2.5s
                    5_000              // Rebuffer 5s
                )
                .setPrioritizeTimeOverSizeThresholds(true)
                .build()
        )
        .setMediaSourceFactory(
            DefaultMediaSourceFactory(context)
                .setDataSourceFactory(
                    OkHttpDataSource.Factory(NetworkModule.okHttpClient.value as OkHttpClient)
                )
        )
        .build()
        .also { exo ->
            exo.addListener(PlayerListener(this))
        }

    var servers: List<Server> = emptyList()
    var serverIndex: Int = 0

    val hlsExtractorFactory = DefaultHlsExtractorFactory(
        9,
        true)

    // Callbacks
    var errorListener: StateSetterLambda? = null
    var stateListener: StateSetterLambda? = null
    var playingListener: StateSetterLambda? = null
    var serverListener: CallbackLambda? = null

    fun setServers(current: Int, list: List<Server>) {
        servers = list.sortedWith(ServerOrder(0))
        val currentServer = list.getOrNull(current)
        // current indexes the unsorted input, so its server is looked up by id in the sorted list,
        // e.g. current 2 of [A,B,C] sorted to [C,A,B] gives 0; with no match, playback starts at
        // 0.
        serverIndex = servers.indexOfFirst { it.id == currentServer?.id }.takeIf { it >= 0 } ?: 0
        playCurrent()
    }

    fun playCurrent() {
        // An empty list or an index past the end loads nothing and leaves the current media in
        // place.
        if (servers.isEmpty() || serverIndex >= servers.size) return

        val server = servers[serverIndex]
        // The server callback fires before loading begins, so it runs for every attempt, including
        // each failover.
        serverListener?.invoke(server)
        val url = server.streamUrl
        val referer = server.referer
        val userAgent = server.userAgent
        // A server with either header gets its own client built from the shared one, with the
        // header interceptor appended after the shared interceptors, so its values win over any
        // defaults the media interceptor added.
        val dataSourceFactory = if (referer != null || userAgent != null) {
            OkHttpDataSource.Factory(
                (NetworkModule.okHttpClient.value as OkHttpClient).newBuilder()
                    .addInterceptor(RefererUserAgentInterceptor(referer, userAgent))
                    .build()
            )
        } else {
            OkHttpDataSource.Factory(NetworkModule.okHttpClient.value as OkHttpClient)
        }

        val mediaItem = MediaItem.fromUri(url)
        // Any URL containing "m3u8" in any case is loaded as HLS with the shared extractor
        // factory; everything else goes to the default factory, which infers the format from the
        // URI.
        val mediaSource = if (url.contains(".m3u8", ignoreCase = true) || url.contains("m3u8", ignoreCase = true)) {
            HlsMediaSource.Factory(dataSourceFactory)
                .setExtractorFactory(hlsExtractorFactory)
                .setAllowChunklessPreparation(true)
                .createMediaSource(mediaItem)
        } else {
            DefaultMediaSourceFactory(context)
                .setDataSourceFactory(dataSourceFactory)
                .createMediaSource(mediaItem)
        }

        player.setMediaSource(mediaSource)
        player.prepare()
        player.playWhenReady = true
    }
}
