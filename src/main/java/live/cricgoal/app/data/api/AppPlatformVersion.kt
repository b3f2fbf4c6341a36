package live.cricgoal.app.data.api

// Version info for a single platform
data class AppPlatformVersion(
    val version: String = "",
    val build: Int = 0,
    val forceUpdate: Boolean = false,
    val url: String = "",
    val downloadUrl: String? = null // Optional direct download URL
)
