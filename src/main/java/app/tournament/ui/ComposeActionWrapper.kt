package app.tournament.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.ResultRow
import app.constants.NavCallbacks
import app.constants.NavigationActions

/**
 * Restart lambda for one of two composables. The constructor used sets mode, and the untyped
 * fields hold the types that constructor took.
 */
class ComposeActionWrapper : (Composer, Int) -> Unit {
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
        // Both constructors require a non-null onClick, so the !! in invoke cannot fail.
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
     * The incoming changed value is ignored. The stored flags, with the lowest bit set, go through
     * updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if (mode == 0) {
            TournamentScreen(
                navigation = first as NavigationActions,
                callbacks = second as NavCallbacks,
                onUpdateClick = onClick!!,
                viewModel = third as TournamentViewModel,
                composer = composer,
                i = updateChangedFlags(this.changed or 1),
            )
        } else {
            ResultRow(
                icon = first as ImageVector,
                title = second as String,
                subtitle = third as String,
                onClick = onClick!!,
                composer = composer,
                i = updateChangedFlags(this.changed or 1),
            )
        }
    }
}
