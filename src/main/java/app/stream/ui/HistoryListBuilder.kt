/*
 * Fills the lazy list in a fixed order: the info card, then the input section, then a
 * clear-history action and one row per entry. The last two appear only when history is non-empty.
 * historyState.value is read while the list is built, so the list shows whichever snapshot is
 * current at that moment.
 */
package app.stream.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.constants.NavCallbacks
import app.ui.ItemIndexProbe

class HistoryListBuilder(
    val urlState: MutableState<String>,
    val refererState: MutableState<String>,
    val userAgentState: MutableState<String>,
    val context: Context,
    val onPlay: NavCallbacks,
    val historyState: MutableState<List<HistoryItem>>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item { with(CardItemContent) { invoke() } }

        scope.item {
            HistoryTopContent(context, urlState, refererState, userAgentState, onPlay)
        }

        if (historyState.value.isNotEmpty()) {
            scope.item { ClearHistoryContent(context, historyState) }

            // Reading the list into a local once means the count and each row's index lookup use
            // the same snapshot.
            val items = historyState.value
            val count = items.size
            val contentType = ItemIndexProbe(items, 1)
            scope.items(
                count,
                key = null,
                contentType = contentType,
            ) {
                HistoryRowContent(items[it], urlState, refererState, userAgentState, onPlay)
            }
        }
    }
}
