/*
 * Fetches the published Android version from the API and compares it with the installed
 * versionName to build an UpdateInfo. A network error, a non-successful response, a missing
 * android section or any later exception all yield null, so callers never see an exception from
 * check.
 */
package app.socket

import android.content.Context
import android.content.pm.PackageManager
import live.cricgoal.app.data.api.CricGoalApi
import app.network.NetworkModule

class UpdateCheck(private val context: Context) {

    suspend fun check(): UpdateInfo? {
        val response = try {
            NetworkModule.getRetrofit().create(CricGoalApi::class.java).getAppVersion()
        } catch (e: Exception) {
            return null
        }
        return try {
            if (!response.isSuccessful) return null
            val android = response.body()?.android ?: return null
            val currentVersion = try {
                // A missing versionName or a failed package lookup is compared as "0.0.0".
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0.0.0"
            } catch (e: PackageManager.NameNotFoundException) {
                "0.0.0"
            }
            UpdateInfo(
                hasUpdate = VersionComparer.isNewer(android.version, currentVersion),
                forceUpdate = android.forceUpdate,
                latestVersion = android.version,
                downloadUrl = android.downloadUrl ?: android.url,
            )
        } catch (e: Exception) {
            null
        }
    }
}
