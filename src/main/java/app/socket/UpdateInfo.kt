/*
 * Result of UpdateCheck: whether a newer version exists, whether updating is forced, the latest
 * version and where to download it.
 */
package app.socket

data class UpdateInfo(
    val hasUpdate: Boolean,
    val forceUpdate: Boolean,
    val latestVersion: String,
    val downloadUrl: String,
)
