package app.custom

import android.content.Context
import app.stream.ui.HistoryItem
import com.google.gson.Gson

/**
 * The custom stream to play (url, referer, userAgent) and its saved history, newest first. The
 * history lives in SharedPreferences, so it survives a restart.
 */
object CustomStreamConfig {
    var url: String? = null
    var referer: String? = null
    var userAgent: String? = null

    private fun prefs(context: Context) = context.getSharedPreferences("cricgoal_stream_history", Context.MODE_PRIVATE)

    fun loadHistory(context: Context): List<HistoryItem> =
        prefs(context).getString("history", null)?.let { Gson().fromJson(it, Array<HistoryItem>::class.java).toList() } ?: emptyList()

    fun saveHistory(context: Context, items: List<HistoryItem>) {
        prefs(context).edit().putString("history", Gson().toJson(items)).apply()
    }
}
