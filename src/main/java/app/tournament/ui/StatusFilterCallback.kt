/*
 * Writes a picked value into the view model: kind 0 sets selectedCategory, and any other kind sets
 * selectedStatus.
 */
package app.tournament.ui

class StatusFilterCallback(
    val owner: TournamentViewModel,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> owner.selectedCategory = value
            else -> owner.selectedStatus = value
        }
    }
}
