package app.icons

import android.content.Context
import com.google.gson.Gson

/** One opened search result; type is "tournament" or "channel". */
data class SearchHistoryItem(val type: String, val id: Int, val name: String)

/** The opened search results, newest first, kept as JSON in SharedPreferences. */
object SearchHistoryManager {
    fun add(context: Context, item: SearchHistoryItem) {
        val prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE)
        val old = Gson().fromJson(prefs.getString("items", "[]"), Array<SearchHistoryItem>::class.java)
        prefs.edit().putString("items", Gson().toJson(listOf(item) + old)).apply()
    }
}
