/*
 * Splits an input string into the IntRanges lying between successive matches, asking the generator
 * function for one match on each next() call. Two indexes are kept: where the next piece begins
 * and where the next search starts. The last element is always the tail after the final match.
 */
package collections

import app.sequences.GeneratorSequence

/**
 * Iterator of a kind 1 [GeneratorSequence]: the ranges of its input string between the matches
 * that its function finds. The function takes the input and the index to search from and returns
 * the next match as (index, length), or null when there is none.
 */
class InputIterator(private val source: GeneratorSequence) : Iterator<Any?> {
    private val input = source.argument as String
    private var currentStartIndex = 0
    private var nextSearchIndex = 0
    private var finished = false

    override fun hasNext(): Boolean = !finished

    @Suppress("UNCHECKED_CAST")
    override fun next(): Any? {
        if (finished) throw NoSuchElementException()
        // Once the search index has passed the end, which an empty match at the last position can
        // cause, no call is made and the tail is returned.
        val match = if (nextSearchIndex > input.length) null
            else (source.function as (Any?, Any?) -> Any?)(input, nextSearchIndex) as Pair<Int, Int>?
        if (match == null) {
            finished = true
            // For empty input this is 0..-1, an empty range, so at least one element is always
            // produced.
            return currentStartIndex..input.lastIndex
        }
        val (index, length) = match
        val range = currentStartIndex until index
        currentStartIndex = index + length
        // Searching one past an empty match stops it from being found again at the same index
        // forever: for "ab" with an empty match at 0, the range is 0 until 0, the start stays 0
        // and the search moves to 1.
        nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
        return range
    }
}
