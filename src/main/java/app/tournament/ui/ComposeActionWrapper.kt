/*
 * Packages one of two composable calls with its arguments as a plain (Composer, Int) function. The
 * first constructor sets mode 0 and holds what TournamentContent needs. The second sets mode 1 and
 * holds an icon, label and value for ResultRow. The slots are untyped, so invoke casts them back,
 * and a wrong type fails only when it runs.
 */
package app.tournament.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.ResultRow
import app.constants.NavCallbacks
import app.constants.NavigationActions

class ComposeActionWrapper : (Composer, Int) -> Unit {
    /**
     * A mode of 0 selects TournamentContent and any other value selects ResultRow; only the
     * constructors set it.
     */
    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val onClick: (() -> Unit)?
    val changed: Int

    constructor(
        navigation: NavigationActions,
        callbacks: NavCallbacks,
        onClick: () -> Unit,
        viewModel: TournamentViewModel,
        changed: Int,
    ) {
        this.mode = 0
        this.first = navigation
        this.second = callbacks
        this.onClick = onClick
        this.third = viewModel
        this.changed = changed
    }

    constructor(
        imageVector: ImageVector,
        label: String,
        value: String,
        onClick: () -> Unit,
        changed: Int,
    ) {
        this.mode = 1
        this.first = imageVector
        this.second = label
        this.third = value
        this.onClick = onClick
        this.changed = changed
    }

    /**
     * The incoming changed value is ignored. The stored flags, with the lowest bit set, are
     * passed on.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Both constructors take a non-null onClick, so the !! checks below never throw.
        val content: @Composable () -> Unit = {
            if (mode == 0) {
                TournamentContent(
                    navigationActions = first as NavigationActions,
                    navCallbacks = second as NavCallbacks,
                    onUpdateClick = onClick!!,
                    viewModel = third as TournamentViewModel,
                )
            } else {
                ResultRow(
                    icon = first as ImageVector,
                    title = second as String,
                    subtitle = third as String,
                    onClick = onClick!!,
                )
            }
        }
        (content as (Composer, Int) -> Unit)(composer, this.changed or 1)
    }
}
