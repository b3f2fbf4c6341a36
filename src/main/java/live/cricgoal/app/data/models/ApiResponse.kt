package live.cricgoal.app.data.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * With no arguments, success is false, and message and data are null.
 */
data class ApiResponse<T>(
    @b_2("success") val success: Boolean = false,
    @b_2("message") val message: String? = null,
    @b_2("data") val data: T? = null
)
