/*
 * Holds a token with an optional refresh token and UserInfo, read from snake_case JSON keys.
 */
package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("token") val token: String,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("user") val user: UserInfo? = null
)
