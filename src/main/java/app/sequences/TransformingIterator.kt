package app.sequences

/** Iterator of a [TransformSequence]: each element of its sequence passed through its transformer. */
class TransformingIterator(private val source: TransformSequence) : Iterator<Any?> {
    private val iterator = source.sequence.iterator()

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): Any? = source.transformer(iterator.next())
}
