/*
 * Wraps search results one level deep; results defaults to null.
 */
package live.cricgoal.app.data.api

import live.cricgoal.app.data.models.SearchResults

data class SearchWrapper(
    val results: SearchResults? = null
)
