/*
 * Holds one category parsed from JSON; icon defaults to null and sortOrder to 0.
 */
package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("sort_order") val sortOrder: Int = 0
)
