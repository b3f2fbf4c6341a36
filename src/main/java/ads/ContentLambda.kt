/*
 * Wraps one of two composable calls in a plain two-argument function object so that a caller
 * holding only a Composer can run it. The kind field picks the target. The untyped tournament,
 * onClick and modifier fields are cast to that target's parameter types inside the content lambda,
 * so a mismatched combination throws a ClassCastException only when the content runs.
 */
package ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.player2.PlayerScreen
import app.constants.NavCallbacks
import live.cricgoal.app.data.models.Tournament

class ContentLambda(
    private val changedFlags: Int,
    private val kind: Int,
    private val tournament: Any?,
    private val onClick: Any?,
    private val modifier: Any?,
) : (Any?, Any?) -> Any? {

    // Calls the composable chosen by kind with the given composer and updated change flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The second argument is never read; the change flags come from changedFlags, with its
        // lowest bit set.
        val composer = p1 as Composer
        val content: @Composable () -> Unit = {
            when (kind) {
                0 -> {
                    AppComponents.TournamentCard(
                        tournament as Tournament,
                        onClick as () -> Unit,
                        modifier as Modifier.Companion
                    )
                }
                else -> {
                    // Every kind other than 0 lands here, so kind 1 and kind 5 both run
                    // PlayerScreen, with the three fields read as String, String and NavCallbacks.
                    PlayerScreen(tournament as String, onClick as String, modifier as NavCallbacks)
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, changedFlags or 1)
        return Unit
    }
}
