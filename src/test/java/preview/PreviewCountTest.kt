/*
 * Checks that count returns how many values a PreviewParameterProvider yields: three for a, b and
 * c.
 */
package preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import org.junit.Assert.assertEquals
import org.junit.Test

class PreviewCountTest {
    @Test
    fun countsTheProvidersValues() {
        val provider = object : PreviewParameterProvider<String> {
            override val values = sequenceOf("a", "b", "c")
        }
        assertEquals(3, count(provider))
    }
}
