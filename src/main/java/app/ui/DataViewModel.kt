/*
 * Holds the channel list, a loading flag and an error message as Compose state. LoadStateJob fills
 * them from the repository once when the view model is built, and again on each load call.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import live.cricgoal.app.data.models.Channel
import repository.CricGoalRepository
import kotlinx.coroutines.launch

class DataViewModel: ViewModel() {
    val data: MutableState<List<Channel>> = mutableStateOf<List<Channel>>(emptyList())
    val loading: MutableState<Boolean> = mutableStateOf<Boolean>(true)
    val error: MutableState<String?> = mutableStateOf<String?>(null)
    val repository = CricGoalRepository()

    suspend fun load() = LoadStateJob(this).run()

    /**
     * Starts the first fetch in the view model's scope, so loading is already true when the UI
     * first reads it.
     */
    init {
        viewModelScope.launch {
            LoadStateJob(this@DataViewModel).run()
        }
    }
}
