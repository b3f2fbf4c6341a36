/*
 * Fills a lazy grid in order with the status filter row, a category row, a header, one cell per
 * tournament and, for an empty list, a placeholder. Each fixed item takes its span from an
 * ItemKeyProvider built with its own number. No item gets a key, so items are identified by
 * position.
 */
package app.tournament.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.ui.ItemContentLambda
import app.ui.ChannelActionLambda
import app.ui.ItemIndexProbe
import app.ui.ItemKeyProvider

class TournamentGridContent(
    val categories: List<*>,
    val tournaments: List<*>,
    val selectedStatus: String,
    val statusFilter: (String) -> Unit,
    val selectedCategory: String,
    val categoryFilter: (String) -> Unit,
    val itemClick: ChannelActionLambda,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // The status row always comes first and gets the current status and the callback that
        // changes it.
        scope.item(null, ItemKeyProvider(3) as LazyGridItemSpanScope.() -> GridItemSpan, null) { FilterRowContent(selectedStatus, statusFilter) }
        // With one category or none the row is skipped, so a list of size 1 shows no category row.
        if (categories.size > 1) {
            scope.item(null, ItemKeyProvider(4) as LazyGridItemSpanScope.() -> GridItemSpan, null) { CategoryRowContent(categories, selectedCategory, categoryFilter) }
        }
        scope.item(null, ItemKeyProvider(1) as LazyGridItemSpanScope.() -> GridItemSpan, null, TournamentGridSingletons.headerItem)
        // Content types come from ItemIndexProbe. An empty list adds no entries here, and the
        // placeholder below is added instead.
        scope.items(
            tournaments.size,
            null,
            null,
            ItemIndexProbe(tournaments, 0),
            { ItemContentLambda(tournaments, itemClick, 1)(this, it) },
        )
        if (tournaments.isEmpty()) {
            scope.item(null, ItemKeyProvider(2) as LazyGridItemSpanScope.() -> GridItemSpan, null, TournamentGridSingletons.emptyItem)
        }
    }
}
