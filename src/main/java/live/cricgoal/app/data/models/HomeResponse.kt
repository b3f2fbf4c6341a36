/*
 * Gson model of the home payload; a missing "tournaments" key yields an empty list.
 */
package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName

data class HomeResponse(
    @SerializedName("tournaments") val tournaments: List<Tournament> = emptyList()
)
