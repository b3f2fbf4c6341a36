package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * token is required and non-null; refreshToken and user may be null.
 */
data class AuthResponse(
    @b_2("token") val token: String,
    @b_2("refresh_token") val refreshToken: String? = null,
    @b_2("user") val user: UserInfo? = null
)
