/*
 * Tests of stream loading and server failover for the player, run against StubServer. The first
 * test loads details by tournament slug, by channel id and for the custom configured stream, and
 * checks that unknown ids report the server's 404. The second drives StreamPlayer's server list
 * through playback errors and a manual retry.
 */
package app.player2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.PlaybackException
import androidx.test.core.app.ApplicationProvider
import app.player.PlayerListener
import app.player.StreamPlayer
import app.stream.ui.CallbackLambda
import app.ui.StateSetterLambda
import kotlinx.coroutines.runBlocking
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Server
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.custom.CustomStreamConfig
import testing.StubServer

@RunWith(RobolectricTestRunner::class)
class PlayerRulesTest {
    init {
        StubServer.reset()
    }

    /**
     * Runs the load coroutine to completion on the test thread, then returns the view model for
     * inspection.
     */
    private fun load(id: String) = StreamViewModel().also { runBlocking { StreamLoadCoroutine(it, id).load() } }

    @Test
    fun aSlugAChannelIdAndTheCustomStreamLoadAndUnknownOnesGiveTheError() {
        load("premier-cup-2026").run {
            // A slug loads every channel of the tournament and selects the first channel together
            // with one of its servers.
            assertEquals(listOf("Sports One", "Cricket HD"), detail.value!!.channels.map { it.name })
            assertEquals("Sports One", channel.value!!.name)
            assertEquals(11, server.value!!.id)
        }
        load("channel-2").run {
            // A channel id loads a detail wrapping that single channel, with id -1 and the
            // channel's name.
            assertEquals(-1 to "Cricket HD", detail.value!!.id to detail.value!!.name)
            assertEquals(21, server.value!!.id)
        }
        // CustomStreamConfig is global state, so it is set only for this load and cleared in
        // finally.
        CustomStreamConfig.url = "${StubServer.url}/streams/live2.m3u8"
        CustomStreamConfig.referer = "https://ref.example/"
        try {
            load("custom").server.value!!.run {
                // The custom id builds a server from the configured URL, typed as HLS, with the
                // referer as its only header.
                assertEquals(CustomStreamConfig.url to "hls", streamUrl to streamType)
                assertEquals(mapOf("Referer" to "https://ref.example/"), headers)
            }
        } finally {
            CustomStreamConfig.url = null
            CustomStreamConfig.referer = null
        }
        // An unknown slug and an unknown channel number both surface the 404 as an error, stop
        // loading and leave no detail.
        for (id in listOf("no-such-cup", "channel-99")) load(id).run {
            assertEquals("Server error 404", error.value)
            assertEquals(false, loading.value)
            assertNull(detail.value)
        }
    }

    @Test
    fun serversRunInPriorityOrderFallingThroughToTheErrorAndRetryReplaysTheChosenServer() {
        fun server(id: Int, priority: Int) = Server(id = id, streamUrl = "${StubServer.url}/streams/live$id.m3u8", priority = priority)
        val chosen = server(1, 2)
        val channel = Channel(1, "Sports One", servers = listOf(chosen, server(2, 1), server(3, 2)))
        val vm = StreamViewModel()
        val error = mutableStateOf<String?>(null)
        val player = StreamPlayer(ApplicationProvider.getApplicationContext())
        // The listeners report to the view model and to the error state, so the test observes the
        // player only through them.
        player.serverListener = CallbackLambda(vm, 3)
        player.errorListener = StateSetterLambda(error as MutableState<Any?>, 7)
        try {
            player.setServers(0, channel.servers)
            // Servers are sorted by ascending priority with ties left in list order: priorities 2,
            // 1, 2 for ids 1, 2, 3 give 2, 1, 3.
            assertEquals(listOf(2, 1, 3), player.servers.map { it.id })
            assertEquals(1, vm.selectedServer.value!!.id)
            val listener = PlayerListener(player)
            // A bad-HTTP-status error moves selection from id 1 to id 3, the next server in sorted
            // order, with no error shown.
            listener.onPlayerError(PlaybackException("gone", null, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS))
            assertEquals(3, vm.selectedServer.value!!.id)
            assertNull(error.value)
            // An error on the last server sets the error message instead of failing over again.
            listener.onPlayerError(PlaybackException("gone", null, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS))
            assertEquals("gone", error.value)
            // The click handler for the chosen server clears the error and plays it again, at
            // index 1 of the sorted list.
            StreamClickHandler(player, error as MutableState<Any?>, mutableStateOf<Any?>(channel), mutableStateOf<Any?>(chosen), 0)()
            assertNull(error.value)
            assertEquals(1, vm.selectedServer.value!!.id)
            assertEquals(1, player.serverIndex)
        } finally {
            // Releasing the Media3 player in finally frees it even when an assertion fails.
            player.player.release()
        }
    }
}
