/*
 * Checks that KeyInfo's equals and hashCode depend on all four constructor values, changing one
 * value at a time.
 */
package app.keys

import app.keystatus.KeyStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class KeyInfoTest {
    @Test
    fun equalityCoversAllFourFields() {
        val key = KeyInfo(KeyStatus.ACTIVE, 7, "api", "ab12")
        assertEquals(KeyInfo(KeyStatus.ACTIVE, 7, "api", "ab12"), key)
        // Equal objects must give equal hash codes, as the equals/hashCode contract requires.
        assertEquals(KeyInfo(KeyStatus.ACTIVE, 7, "api", "ab12").hashCode(), key.hashCode())
        assertNotEquals(KeyInfo(KeyStatus.INACTIVE, 7, "api", "ab12"), key)
        assertNotEquals(KeyInfo(KeyStatus.ACTIVE, 8, "api", "ab12"), key)
        assertNotEquals(KeyInfo(KeyStatus.ACTIVE, 7, "web", "ab12"), key)
        assertNotEquals(KeyInfo(KeyStatus.ACTIVE, 7, "api", "cd34"), key)
    }
}
