package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * icon defaults to null and sortOrder defaults to 0 when omitted.
 */
data class Category(
    @b_2("id") val id: Int,
    @b_2("name") val name: String,
    @b_2("slug") val slug: String,
    @b_2("icon") val icon: String? = null,
    @b_2("sort_order") val sortOrder: Int = 0
)
