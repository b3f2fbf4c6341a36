/*
 * Helper functions that build sequences from this package's iterator and sequence types, and
 * consume sequences into a string, a list or a first element. map and generateSequence only store
 * their arguments, so the work happens later, when a consumer pulls from an iterator.
 */
package app.sequences

import app.sequences.IteratorSource
import text.Appender

fun Sequence<Any?>.mapNotNull(transform: (Any?) -> Any?): IteratorSource {
    val src = TransformSequence(this, transform, 1)
    return IteratorSource(src, 2)
}

fun Iterator<Any?>.asSequence(): Sequence<Any?> {
    val source = IteratorSource(this, 4)
    return OnceSequence(source)
}

/**
 * A null seed gives EmptySequence. Otherwise the iterator returns the seed first, then applies
 * nextFunction to each previous value until it returns null. For example, seed 1 with { if (it <
 * 3) it + 1 else null } yields 1, 2, 3.
 */
fun generateSequence(seed: Any?, nextFunction: (Any?) -> Any?): Sequence<Any?> {
    return if (seed == null)
        EmptySequence
    else
        GeneratorSequence({ seed }, nextFunction)
}

fun Sequence<Any?>.joinToString(separator: String): String {
    val builder = StringBuilder()
    builder.append("")
    var count = 0
    for (element in this) {
        // Pre-increment puts the separator before every element but the first, so three elements
        // with ", " join as "a, b, c".
        if (++count > 1) {
            builder.append(separator)
        }
        Appender.appendElement(builder, element, null)
    }
    builder.append("")
    return builder.toString()
}

fun IteratorSource.firstOrNull(): Any? {
    val iterator = SourceIterator(this)
    // Null means either an empty source or a first element that is itself null.
    if (!iterator.hasNext()) return null
    return iterator.next()
}

fun Sequence<Any?>.map(transform: (Any?) -> Any?): TransformSequence {
    return TransformSequence(this, transform, 1)
}

/**
 * An empty sequence gives emptyList() and a single element gives listOf(first). Anything longer is
 * copied into a new ArrayList.
 */
fun Sequence<Any?>.toList(): List<Any?> {
    val iterator = this.iterator()
    if (!iterator.hasNext()) return emptyList()
    val first = iterator.next()
    if (!iterator.hasNext()) return listOf(first)
    val list = ArrayList<Any?>()
    list.add(first)
    while (iterator.hasNext()) {
        list.add(iterator.next())
    }
    return list
}
