package app.sequences

/** The elements of [sequence] from [startIndex] (inclusive) to [endIndex] (exclusive). */
class SlicingSequence(
    @JvmField val sequence: Sequence<Any?>,
    @JvmField val startIndex: Int,
    @JvmField val endIndex: Int
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = SequenceIterator(this)
}
