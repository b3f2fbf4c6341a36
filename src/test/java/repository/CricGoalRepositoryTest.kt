/*
 * Exercises CricGoalRepository against a stub server that is reset before each test. Repository
 * calls return Success with data, or ErrorResult with the HTTP code. Home falls back to the active
 * list when the featured call fails, and tournament streams arrive grouped by channel. Direct
 * calls through the Retrofit API from NetworkModule cover categories, ads, app version and auth.
 */
package repository

import app.network.NetworkModule
import kotlinx.coroutines.runBlocking
import live.cricgoal.app.data.api.CricGoalApi
import live.cricgoal.app.data.models.LoginRequest
import live.cricgoal.app.data.models.RegisterRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer

@RunWith(RobolectricTestRunner::class)
class CricGoalRepositoryTest {
    private lateinit var repository: CricGoalRepository
    /**
     * This is a getter, so each use creates a CricGoalApi from NetworkModule's Retrofit.
     */
    private val api get() = NetworkModule.getRetrofit().create(CricGoalApi::class.java)

    @Before
    fun setUp() {
        StubServer.reset()
        // A new repository for every test, created after the server reset.
        repository = CricGoalRepository()
    }

    /**
     * Unwraps a Success; any other result fails the test with a ClassCastException.
     */
    private fun <T> data(result: Result<T>): T = (result as Success<T>).data

    @Test
    fun homeGivesTheFeaturedTournamentsAndFallsBackToTheActiveListWhenItFails() = runBlocking {
        assertEquals(listOf("premier-cup-2026", "champions-trophy"), data(repository.fetchHome()).map { it.slug })
        StubServer.state("""{"failHome":true}""")
        // With the featured call failing, home returns the active list, so champions-trophy gives
        // way to city-league.
        assertEquals(listOf("premier-cup-2026", "city-league"), data(repository.fetchHome()).map { it.slug })
    }

    @Test
    fun httpErrorsCarryTheirCode() = runBlocking {
        // A 404 from either endpoint comes back as an ErrorResult carrying the code and its
        // message, not as a thrown exception.
        assertEquals(ErrorResult("Server error 404", 404), repository.fetchTournamentDetail("no-such-cup"))
        assertEquals(ErrorResult("Server error 404", 404), repository.fetchChannel("999"))
    }

    @Test
    fun searchMatchesTournamentsAndChannelsAndAReplyWithoutResultsIsEmpty() = runBlocking {
        val results = data(repository.search("cricket"))
        assertTrue(results.tournaments.any { it.slug == "premier-cup-2026" })
        assertEquals(listOf("Cricket HD"), results.channels.map { it.name })
        // An empty query gets a reply with no results, which maps to empty lists rather than to a
        // failure.
        val none = data(repository.search(""))
        assertTrue(none.tournaments.isEmpty() && none.channels.isEmpty())
    }

    @Test
    fun tournamentDetailGroupsItsFlatStreamsIntoChannelsAndServers() = runBlocking {
        // The server's flat stream list comes back grouped by channel. Sports One comes first with
        // two servers, and the first server is the broken stream with its own referer and user
        // agent.
        val detail = data(repository.fetchTournamentDetail("premier-cup-2026"))
        assertEquals(listOf("Sports One", "Cricket HD"), detail.channels.map { it.name })
        val servers = detail.channels[0].servers
        assertEquals(2, servers.size)
        assertTrue(servers[0].streamUrl.endsWith("/streams/broken.m3u8"))
        assertEquals("https://ref-one.example/", servers[0].referer)
        assertEquals("StubAgent/1", servers[0].userAgent)
    }

    @Test
    fun channelsAndOneChannel() = runBlocking {
        assertEquals(3, data(repository.fetchChannels()).size)
        val channel = data(repository.fetchChannel("2"))
        assertEquals("Cricket HD", channel.name)
        assertEquals(1, channel.servers.size)
    }

    @Test
    fun categoriesAdsAndAppVersion() = runBlocking {
        // Raw API replies wrap their payload in data, which is unwrapped here with !!.
        assertEquals(listOf("Cricket", "Football"), api.getCategories().body()!!.data!!.map { it.name })
        val ads = api.getAds("android_smartlink").body()!!.data!!
        assertEquals(listOf("android_smartlink"), ads.map { it.placement })
        assertTrue(ads[0].clickUrl!!.startsWith(StubServer.url))
        // The same placement asked for the windows platform returns no ads.
        assertTrue(api.getAds("android_smartlink", platform = "windows").body()!!.data!!.isEmpty())
        // The server's default Android version is 2.0.5.
        assertEquals("2.0.5", api.getAppVersion().body()!!.android!!.version)
    }

    @Test
    fun authCalls() = runBlocking {
        val login = api.login(LoginRequest("fan@example.com", "secret1"))
        assertTrue(login.body()!!.data!!.token.isNotEmpty())
        // A wrong password gives 401.
        assertEquals(401, api.login(LoginRequest("fan@example.com", "x")).code())
        val register = api.register(RegisterRequest("fan", "fan@example.com", "secret1")).body()!!.data!!
        assertEquals("fan", register.user!!.username)
        assertTrue(api.logout().body()!!.success)
        assertTrue(api.forgotPassword(mapOf("email" to "fan@example.com")).body()!!.success)
        // Without an email the call fails, and Retrofit leaves body null for an error response.
        assertFalse(api.forgotPassword(emptyMap()).isSuccessful)
        assertNull(api.forgotPassword(emptyMap()).body())
    }
}
