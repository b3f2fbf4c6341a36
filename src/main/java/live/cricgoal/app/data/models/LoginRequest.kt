/*
 * Login body that Gson serializes under the keys "email" and "password".
 */
package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String
)
