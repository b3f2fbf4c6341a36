package app.tournament.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/** The grid's fixed items: the header and the empty placeholder. */
object TournamentGridSingletons {
    val headerItem: @Composable LazyGridItemScope.() -> Unit = { ActiveTournamentsTitle() }
    val emptyItem: @Composable LazyGridItemScope.() -> Unit = { EmptyTournamentsPlaceholder() }
}
