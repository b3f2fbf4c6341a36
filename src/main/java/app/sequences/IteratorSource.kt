package app.sequences

/**
 * A sequence over [source]: kind 2 gives the non-null elements of the sequence [source], kind 4
 * hands out the iterator [source] itself.
 */
class IteratorSource(@JvmField val source: Any, @JvmField val kind: Int) : Sequence<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> = when (kind) {
        4 -> source as Iterator<Any?>
        else -> SourceIterator(this)
    }
}

/** Iterator over the non-null values of an [IteratorSource]'s sequence, or of a [TransformSequence]. */
class SourceIterator(source: Sequence<Any?>) : Iterator<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val iterator: Iterator<Any?> =
        if (source is IteratorSource) (source.source as Sequence<Any?>).iterator() else TransformingIterator(source as TransformSequence)

    // -1 when the next value must be looked for, 0 when finished, 1 when [nextItem] holds it.
    private var state = -1
    private var nextItem: Any? = null

    private fun calcNext() {
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item != null) {
                nextItem = item
                state = 1
                return
            }
        }
        state = 0
    }

    override fun hasNext(): Boolean {
        if (state == -1) calcNext()
        return state == 1
    }

    override fun next(): Any? {
        if (state == -1) calcNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextItem
        nextItem = null
        state = -1
        return result
    }
}

/** A sequence that can be iterated only once. */
class OnceSequence(sequence: Sequence<Any?>) : Sequence<Any?> {
    private var sequenceRef: Sequence<Any?>? = sequence

    override fun iterator(): Iterator<Any?> {
        val sequence = sequenceRef ?: throw IllegalStateException("This sequence can be consumed only once.")
        sequenceRef = null
        return sequence.iterator()
    }
}

/** The sequence with no elements. */
object EmptySequence : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = emptyList<Any?>().iterator()
}
