package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a user account, with role defaulting to "user" when built in Kotlin.
 */
data class UserInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("username") val username: String,
    @SerializedName("email") val email: String,
    @SerializedName("role") val role: String = "user"
)
