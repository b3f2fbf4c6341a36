/*
 * Sign-up body that Gson serializes as username, email and password, each a non-null string.
 */
package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    @SerializedName("username") val username: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String
)
