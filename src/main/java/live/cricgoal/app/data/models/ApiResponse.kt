/*
 * Wraps a JSON reply in a success flag, an optional message and a typed payload.
 */
package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: T? = null
)
