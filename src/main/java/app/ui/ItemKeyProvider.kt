package app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import app.functions.OneArgFunction
import live.cricgoal.app.data.models.Channel

// Kind 0 yields a channel's id as list key, other kinds a full-width grid span.
class ItemKeyProvider(val kind: Int) : OneArgFunction {
    override operator fun invoke(item: Any?): Any? {
        // Kind 0 needs a Channel; other kinds ignore the item and span two grid columns.
        return when (kind) {
            0 -> (item as Channel).id
            else -> GridItemSpan(2)
        }
    }
}
