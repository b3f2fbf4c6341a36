/*
 * Holds the tournament list, loading flag and error message as Compose state that the screen
 * reads. It loads once on creation and again on each retry. The category and status selections are
 * publicly writable here.
 */
package app.tournament.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import live.cricgoal.app.data.models.Tournament
import repository.CricGoalRepository

class TournamentViewModel : ViewModel() {
    private val repository = CricGoalRepository()

    var isLoading by mutableStateOf(true)
        private set
    var errorMessage by mutableStateOf<String?>(null)
        private set
    var tournaments by mutableStateOf<List<Tournament>>(emptyList())
        private set
    var selectedCategory by mutableStateOf("All")
    var selectedStatus by mutableStateOf("All") // All, Active, Upcoming

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            isLoading = true
            errorMessage = null
            // Each run clears the old error first. A failure sets the message but leaves the
            // previous list in place.
            when (val result = repository.fetchHome()) {
                is repository.Success -> tournaments = result.data
                is repository.ErrorResult -> errorMessage = result.message
            }
            isLoading = false
        }
    }
}
