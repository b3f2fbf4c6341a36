/*
 * Runs one fetch cycle for a DataViewModel: it sets loading, clears the old error, asks the
 * repository for channels, then stores either the channel list or the error message.
 */
package app.ui

import live.cricgoal.app.data.models.Channel
import repository.ErrorResult
import repository.Success

class LoadStateJob(
    val dataViewModel: DataViewModel
) {

    suspend fun run() {
        dataViewModel.loading.value = true
        dataViewModel.error.value = null
        val data = dataViewModel.repository.fetchChannels()
        if (data is Success<List<Channel>>) {
            dataViewModel.data.value = data.data
        } else if (data is ErrorResult) {
            dataViewModel.error.value = data.message
        }
        dataViewModel.loading.value = false
    }
}
