package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * servers is non-null and defaults to an empty list when omitted.
 */
data class Channel(
    @b_2("id") val id: Int,
    @b_2("name") val name: String,
    @b_2("slug") val slug: String? = null,
    @b_2("logo_url") val logoUrl: String? = null,
    @b_2("servers") val servers: List<Server> = emptyList()
)
