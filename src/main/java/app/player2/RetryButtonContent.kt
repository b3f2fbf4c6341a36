/*
 * Supplies the label inside a row-based button, shared through two fixed instances.
 */
package app.player2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class RetryButtonContent(private val id: Int) {
    @Composable
    fun RowScope.Content() {
        // Both branches show identical text, so id only tells the two instances apart.
        when (id) {
            0 -> {
                Text("Retry")
            }
            else -> {
                Text("Retry")
            }
        }
    }

    companion object {
        @JvmField
        val PRIMARY = RetryButtonContent(0)

        @JvmField
        val SECONDARY = RetryButtonContent(1)
    }
}
