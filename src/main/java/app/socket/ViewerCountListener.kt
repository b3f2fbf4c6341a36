package app.socket

import io.socket.emitter.Emitter
import org.json.JSONObject

/** Updates the session's viewer count from the first JSON argument of a socket event. */
class ViewerCountListener(
    private val session: ViewerSession,
    private val kind: Int,
) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        when (kind) {
            0 -> updateViewerCount(args)
            else -> updateViewerCount(args)
        }
    }

    private fun updateViewerCount(args: Array<out Any?>) {
        try {
            // A missing first argument, or one that is not a JSONObject, is ignored.
            val data = args.getOrNull(0) as? JSONObject ?: return
            // current_viewers wins, then count; with neither key the existing count is kept.
            session.viewerCount = data.optInt("current_viewers", data.optInt("count", session.viewerCount))
        } catch (_: Exception) { }
    }
}
