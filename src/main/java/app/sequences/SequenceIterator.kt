package app.sequences

/**
 * Iterator shared by two sequence kinds: kind 0 walks a [GeneratorSequence],
 * kind 1 walks the index range of a [SlicingSequence].
 */
class SequenceIterator : Iterator<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val source: Sequence<Any?>

    // Kind 0: -2 before the seed is read, -1 when the next value must be computed,
    // 0 when finished, 1 when [current] holds the next value.
    // Kind 1: index of the next element of the underlying sequence.
    @JvmField
    var state: Int = 0

    // Kind 0: the last computed value. Kind 1: iterator of the underlying sequence.
    @JvmField
    var current: Any? = null

    /**
     * Kind 1 starts at index 0 and skips to startIndex on first use.
     */
    constructor(source: SlicingSequence) {
        this.kind = 1
        this.source = source
        this.current = source.sequence.iterator()
    }

    @Suppress("UNCHECKED_CAST")
    fun calcNext() {
        val state = this.state
        val generator = this.source as GeneratorSequence
        val value = if (state == -2) {
            (generator.function as () -> Any?).invoke()
        } else {
            (generator.argument as (Any?) -> Any?).invoke(current!!)
        }
        this.current = value
        this.state = if (value == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (this.kind == 0) {
            if (this.state < 0) calcNext()
            return this.state == 1
        } else {
            val src = this.source as SlicingSequence
            val iter = this.current as Iterator<*>
            // state counts consumed elements. With startIndex 2 and endIndex 5, underlying
            // elements 2, 3 and 4 are yielded.
            while (state < src.startIndex && iter.hasNext()) {
                iter.next()
                state++
            }
            return state < src.endIndex && iter.hasNext()
        }
    }

    override fun next(): Any? {
        if (this.kind == 0) {
            if (this.state < 0) calcNext()
            if (this.state == 0) throw NoSuchElementException()
            val res = current
            // The following value is computed only when hasNext or next asks for it.
            this.state = -1
            return res
        } else {
            val src = this.source as SlicingSequence
            val iter = this.current as Iterator<*>
            while (state < src.startIndex && iter.hasNext()) {
                iter.next()
                state++
            }
            if (state >= src.endIndex) throw NoSuchElementException()
            state++
            return iter.next()
        }
    }

    constructor(source: GeneratorSequence) {
        this.kind = 0
        this.source = source
        this.state = -2
    }
}
