/*
 * Checks the ad loader's fallback across three placements, where StubServer state marks which
 * placements serve no ad.
 */
package ads

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import live.cricgoal.app.data.models.AdSlot
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServer

@RunWith(RobolectricTestRunner::class)
class AdFetcherTest {
    init {
        // StubServer is shared process state, so each test instance resets it first.
        StubServer.reset()
    }

    /** The placements the loader's ads come from, with [empty] placements serving none. */
    private fun fetchWith(vararg empty: String): List<String> {
        StubServer.state("""{"emptyAds":[${empty.joinToString { "\"$it\"" }}]}""")
        // The list is seeded with a non-ad entry, so a run that leaves it untouched fails; an
        // all-empty run has to replace it with an empty list.
        val ads = mutableStateOf<List<Any>>(listOf("shown before"))
        runBlocking { AdLoaderLauncher(ads).launch() }
        return ads.value.map { (it as? AdSlot)?.placement ?: it.toString() }
    }

    @Test
    fun anEmptyPlacementFallsBackToTheNextAndAllEmptyClearsTheAds() {
        // The order tried is android_smartlink, then direct_link, then android_reward_ad, and the
        // first placement that is not empty wins.
        assertEquals(listOf("direct_link"), fetchWith("android_smartlink"))
        assertEquals(listOf("android_reward_ad"), fetchWith("android_smartlink", "direct_link"))
        assertEquals(emptyList<String>(), fetchWith("android_smartlink", "direct_link", "android_reward_ad"))
    }
}
