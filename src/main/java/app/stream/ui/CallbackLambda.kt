package app.stream.ui

import android.app.Activity
import app.player2.EffectDisposer
import app.player2.StreamViewModel
import app.icons.SearchViewModel
import app.socket.ViewerSession
import live.cricgoal.app.data.models.Server

// One callback class shared by several call sites; [kind] selects the behaviour for [captured].
class CallbackLambda(
    val captured: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any {
        // Each kind casts captured and value to fixed types, so a mismatched pair throws
        // ClassCastException.
        return when (kind) {
            0 -> {
                // Kind 0 is a predicate that matches a history entry by exact URL.
                val item = value as HistoryItem
                item.url == captured as String
            }

            1 -> EffectDisposer(captured as Activity, 2)
            2 -> EffectDisposer(captured as ViewerSession, 1)
            // Kinds 3 and 4 write into their view model and return Unit.
            3 -> {
                (captured as StreamViewModel).selectedServer.value = value as Server
                Unit
            }

            4 -> {
                (captured as SearchViewModel).updateQuery(value as String)
                Unit
            }

            // coil's DiskLruCache journal-error callback is internal to coil, with no public call.
            else -> throw UnsupportedOperationException("coil DiskLruCache journal-error callback")
        }
    }
}
