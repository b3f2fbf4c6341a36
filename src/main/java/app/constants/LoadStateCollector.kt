/*
 * Runs the update check off the main thread, then publishes its result into Compose state holders
 * that an update dialog can observe.
 */
package app.constants

import android.content.Context
import androidx.compose.runtime.MutableState
import app.socket.UpdateCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadStateCollector(
    context: Context,
    latestVersionState: MutableState<String?>,
    downloadUrlState: MutableState<String?>,
    forceUpdateState: MutableState<Boolean?>,
    checkedState: MutableState<Boolean>
) {
    val updateInfo = withContext(Dispatchers.IO) {
        UpdateCheck(context).check()
    }

    // The states change only when an update exists, and checkedState is written last, after the
    // version, URL and force flag are set.
    if (updateInfo != null && updateInfo.hasUpdate) {
        latestVersionState.value = updateInfo.latestVersion
        downloadUrlState.value = updateInfo.downloadUrl
        forceUpdateState.value = updateInfo.forceUpdate
        checkedState.value = true
    }
}
