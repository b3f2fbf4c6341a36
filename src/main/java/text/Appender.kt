/*
 * Appends one element to an Appendable, choosing the append overload by the element's type.
 */
package text

object Appender {
    /** Appends [element] to [builder], through [transform] when one is given. */
    fun appendElement(builder: Appendable, element: Any?, transform: ((Any?) -> CharSequence)?) {
        when {
            transform != null -> builder.append(transform(element))
            // CharSequence? also matches null, which Appendable writes as "null"; a Char takes the
            // char overload instead of toString.
            element is CharSequence? -> builder.append(element)
            element is Char -> builder.append(element)
            else -> builder.append(element.toString())
        }
    }
}
