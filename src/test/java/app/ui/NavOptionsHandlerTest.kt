/*
 * Checks that NavOptionsHandler with ItemKeyProvider(0) returns the channel id at an index: index
 * 1 gives 7, index 0 gives 3.
 */
package app.ui

import live.cricgoal.app.data.models.Channel
import org.junit.Assert.assertEquals
import org.junit.Test

class NavOptionsHandlerTest {
    @Test
    fun kind0GivesTheKeyOfTheItemAtTheIndex() {
        val key = NavOptionsHandler(ItemKeyProvider(0), listOf(Channel(3, "Sports One"), Channel(7, "Cricket HD")), 0)
        assertEquals(7, key(1))
        assertEquals(3, key(0))
    }
}
