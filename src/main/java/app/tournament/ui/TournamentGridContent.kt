package app.tournament.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.ItemContentLambda
import app.ui.ChannelActionLambda
import app.ui.ItemKeyProvider

class TournamentGridContent(
    val categories: ArrayList<*>,
    val tournaments: ArrayList<*>,
    val selectedStatus: String,
    val statusFilter: StatusFilterCallback,
    val selectedCategory: String,
    val categoryFilter: StatusFilterCallback,
    val itemClick: ChannelActionLambda,
) : (LazyGridScope) -> Unit {
    /**
     * Order of items: filter row, optional category row, header, one entry per tournament, then
     * the empty placeholder.
     */
    override fun invoke(scope: LazyGridScope) {
        val categories = categories
        val tournaments = tournaments
        val selectedStatus = selectedStatus
        val statusFilter = statusFilter
        val selectedCategory = selectedCategory
        val categoryFilter = categoryFilter
        val itemClick = itemClick
        scope.item(null, ItemKeyProvider(3), null, composableLambdaInstance(1002540374, true, FilterRowContent(selectedStatus, statusFilter)))
        // With at most one category there is nothing to choose between, so the category row is
        // left out.
        if (categories.size > 1) {
            scope.item(null, ItemKeyProvider(4), null, composableLambdaInstance(-1512404367, true, CategoryRowContent(categories, selectedCategory, categoryFilter)))
        }
        scope.item(null, ItemKeyProvider(1), null, TournamentGridSingletons.headerItem)
        // Keys come from TournamentItemKeys. An empty list adds no entries here, and the
        // placeholder below is added instead.
        scope.items(
            tournaments.size,
            null,
            null,
            TournamentItemKeys(tournaments, 0),
            composableLambdaInstance(699646206, true, ItemContentLambda(tournaments, itemClick, 1)),
        )
        if (tournaments.isEmpty()) {
            scope.item(null, ItemKeyProvider(2), null, TournamentGridSingletons.emptyItem)
        }
    }
}
