package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import app.functions.ComposeContent3
import app.functions.ComposeLambda2
import app.theme.ThemeColors

// Search field decoration: shows a placeholder while the query is empty, then the inner field.
class SearchBarSlot(
    val query: MutableState<String>,
    val kind: Int,
) : ComposeContent3 {
    override fun invoke(inner: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The inner field is a composable lambda, (Composer, Int) at run time, not a ComposeLambda2.
        val content = inner as (Any?, Any?) -> Any?
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        // The placeholder is drawn before the inner field and disappears once the query holds any
        // character.
        if (query.value.isEmpty()) {
            // Kind 0 is the channel search; other kinds use the broader prompt.
            val label = if (kind == 0) "Search channels..." else "Search tournaments, channels..."
            val placeholder: @Composable () -> Unit = {
                Text(
                    text = label,
                    color = ThemeColors.onSurface,
                    fontSize = 14.sp,
                )
            }
            (placeholder as (Composer, Int) -> Unit)(composer, 0)
        }
        // 14 is 0b1110, so only bits 1 to 3 of the flags reach the inner field.
        content.invoke(composer, flags and 14)
        return Unit
    }
}
