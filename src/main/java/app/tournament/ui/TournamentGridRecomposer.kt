package app.tournament.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.ChannelActionLambda

class TournamentGridRecomposer(
    val categories: ArrayList<*>,
    val tournaments: ArrayList<*>,
    val selectedCategory: String,
    val selectedStatus: String,
    val statusFilter: StatusFilterCallback,
    val categoryFilter: StatusFilterCallback,
    val onClick: ChannelActionLambda,
    val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags are ignored. The captured changed value, with its lowest bit set, goes
     * through updateChangedFlags, and TournamentGrid is rerun with the captured arguments.
     */
    override fun invoke(composer: Composer, unused: Int) {
        TournamentGrid(
            categories = categories,
            tournaments = tournaments,
            selectedCategory = selectedCategory,
            selectedStatus = selectedStatus,
            statusFilter = statusFilter,
            categoryFilter = categoryFilter,
            onClick = onClick,
            composer = composer,
            i = updateChangedFlags(changed or 1),
        )
    }
}
