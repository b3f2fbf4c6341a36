/*
 * Covers viewer counts at two levels. ViewerCountListener turns socket payloads into a
 * ViewerSession's count. Two live sessions joined to one tournament on the stub server see the
 * count rise to two, reach the first session's StreamViewModel, and fall when one session
 * disconnects.
 */
package app.socket

import androidx.test.core.app.ApplicationProvider
import app.player2.StreamViewModel
import app.player2.TournamentSocketCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import live.cricgoal.app.data.models.TournamentDetail
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer

@RunWith(RobolectricTestRunner::class)
class ViewerCountTest {
    private fun session() = ViewerSession(ApplicationProvider.getApplicationContext())

    @Test
    fun bothEventsReadCurrentViewersThenCountAndKeepTheCountWithNeither() {
        val session = session()
        // When both keys are present, current_viewers is the value taken.
        ViewerCountListener(session, 0).call(JSONObject("""{"current_viewers":7,"count":3}"""))
        assertEquals(7, session.viewerCount)
        ViewerCountListener(session, 1).call(JSONObject("""{"count":4}"""))
        assertEquals(4, session.viewerCount)
        // A payload with neither key and one that is not JSON both leave the last count of 4
        // unchanged.
        ViewerCountListener(session, 0).call(JSONObject("{}"))
        ViewerCountListener(session, 1).call("not json")
        assertEquals(4, session.viewerCount)
    }

    @Test
    fun theServersCountReachesTheViewModelAndLeavingDisconnects() = runBlocking {
        StubServer.reset()
        // The tournament id is taken from the clock and offset by 1000, so it varies from run to
        // run.
        val id = (System.nanoTime() % 100_000).toInt() + 1000
        val vm = StreamViewModel().apply { detail.value = TournamentDetail(id, "Cup", "cup") }
        val first = session()
        val second = session()
        // Both socket loops join the same tournament, and only the first one reports to vm.
        val jobs = listOf(launch { TournamentSocketCoroutine(vm.detail, first, vm).run() },
            launch { TournamentSocketCoroutine(vm.detail, second, StreamViewModel()).run() })
        // Polls until the server has counted both sessions.
        withTimeout(30_000) { while (vm.viewerCount.value != 2) delay(50) }
        first.disconnect()
        assertNull(first.socket)
        // Once the first session has left, the second should see the count drop to 1.
        withTimeout(30_000) { while (second.viewerCount != 1) delay(50) }
        jobs.forEach { it.cancel() }
        second.disconnect()
    }
}
