/*
 * Counts a provider's values by walking them once, throwing ArithmeticException if the Int count
 * wraps negative; count delegates here.
 */
package preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

public fun countValues(receiver: PreviewParameterProvider<*>): Int {
    var count = 0
    for (i in receiver.values) {
        count += 1
        if (count < 0) {
            throw ArithmeticException("Count overflow has happened.")
        }
    }
    return count
}

public fun count(receiver: PreviewParameterProvider<*>): Int {
    return countValues(receiver)
}
