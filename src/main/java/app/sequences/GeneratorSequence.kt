package app.sequences

import collections.InputIterator

/**
 * Sequence of two kinds. Kind 0 yields the seed function's value and then keeps applying the
 * next-value function to the previous value until it returns `null`. Kind 1 iterates over an
 * input string with a two-argument function.
 */
class GeneratorSequence : Sequence<Any?> {
    @JvmField
    val kind: Int

    // Kind 0: the seed function; kind 1: the two-argument function
    @JvmField
    val function: Function<*>

    // Kind 0: the next-value function; kind 1: the input string
    @JvmField
    val argument: Any

    constructor(seedFunction: () -> Any?, getNextValue: (Any?) -> Any?) {
        this.kind = 0
        this.function = seedFunction
        this.argument = getNextValue
    }

    /**
     * A new iterator per call lets the sequence be walked again, rerunning the seed function.
     */
    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> SequenceIterator(this)
            else -> InputIterator(this)
        }
    }

    /**
     * Here argument holds the string and function the transform, the reverse of kind 0.
     */
    constructor(input: String, transform: (Any?, Any?) -> Any?) {
        this.kind = 1
        this.argument = input
        this.function = transform
    }
}
