/*
 * Reruns TournamentGrid with the captured lists, filter state and callbacks as a plain (Composer,
 * Int) function. The lists arrive as ArrayList<*> and are cast to List<String> and
 * List<Tournament> without checking their elements, so a wrong element type fails only where an
 * element is read.
 */
package app.tournament.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.ChannelActionLambda
import live.cricgoal.app.data.models.Tournament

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
     * The incoming flags are ignored. TournamentGrid is rerun with the captured arguments and the
     * captured changed value, with its lowest bit set.
     */
    override fun invoke(composer: Composer, unused: Int) {
        // The same two StatusFilterCallback instances are passed on, so a picked value is written
        // to the view model they hold.
        val content: @Composable () -> Unit = {
            TournamentGrid(
                categories = categories as List<String>,
                tournaments = tournaments as List<Tournament>,
                selectedCategory = selectedCategory,
                selectedStatus = selectedStatus,
                statusFilter = statusFilter,
                categoryFilter = categoryFilter,
                onClick = onClick,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}
