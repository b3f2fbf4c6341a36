/*
 * Groups matched tournaments and channels; with no annotations, Gson would use the property names.
 */
package live.cricgoal.app.data.models

data class SearchResults(
    val tournaments: List<Tournament> = emptyList(),
    val channels: List<Channel> = emptyList()
)
