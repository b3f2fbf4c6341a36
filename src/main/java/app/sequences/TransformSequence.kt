package app.sequences

/**
 * A sequence over the values of the underlying [sequence] passed through [transformer];
 * [kind] selects the iterator used.
 */
class TransformSequence(
    @JvmField val sequence: Sequence<Any?>,
    @JvmField val transformer: (Any?) -> Any?,
    @JvmField val kind: Int
) : Sequence<Any?> {

    /**
     * Kind 0 uses SourceIterator; every other kind, including the 1 that map passes, takes the
     * other branch.
     */
    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> SourceIterator(this)
            else -> TransformingIterator(this)
        }
    }
}
