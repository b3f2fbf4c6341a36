/*
 * Checks sequences built from a seed and a next function, along with map, mapNotNull, firstOrNull
 * and joinToString over them, and one built from an iterator. A generated sequence can be walked
 * again and again, but an iterator-backed one can be walked only once.
 */
package app.sequences

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class SequenceOpsTest {
    /**
     * The lambda returns null once the value reaches 5, which ends the sequence at 1, 2, 3, 4, 5.
     */
    private val upToFive = generateSequence(1) { if ((it as Int) < 5) it + 1 else null }

    @Test
    fun generateMapAndToList() {
        assertEquals(listOf(1, 2, 3, 4, 5), upToFive.toList())
        // The second conversion gives the same list, so a generated sequence starts again from its
        // seed on every pass.
        assertEquals(listOf(1, 2, 3, 4, 5), upToFive.toList())
        // A null seed gives an empty sequence, and a next function that returns null at once
        // leaves only the seed.
        assertEquals(emptyList<Any?>(), generateSequence(null) { it }.toList())
        assertEquals(listOf(10), generateSequence(10) { null }.toList())
        assertEquals(listOf(2, 4, 6, 8, 10), upToFive.map { (it as Int) * 2 }.toList())
    }

    @Test
    fun mapNotNullAndFirstOrNull() {
        assertEquals(listOf(2, 4), upToFive.mapNotNull { if ((it as Int) % 2 == 0) it else null }.toList())
        assertEquals(3, upToFive.mapNotNull { if ((it as Int) > 2) it else null }.firstOrNull())
        assertNull(upToFive.mapNotNull { null }.firstOrNull())
    }

    @Test
    fun joinToStringSeparatesOnlyBetweenElements() {
        assertEquals("1, 2, 3, 4, 5", upToFive.joinToString(", "))
        // Mixed element types, here a String and a Char, join by their text form.
        assertEquals("a-b", listOf<Any?>("a", 'b').iterator().asSequence().joinToString("-"))
        assertEquals("", generateSequence(null) { it }.joinToString(", "))
    }

    @Test
    fun anIteratorsSequenceIsConsumedOnlyOnce() {
        val once = listOf<Any?>(1, 2).iterator().asSequence()
        assertEquals(listOf(1, 2), once.toList())
        // A second pass over the same iterator throws IllegalStateException rather than yielding
        // an empty list.
        assertThrows(IllegalStateException::class.java) { once.toList() }
    }
}
