/*
 * Drives a search screen through four observable Compose states. Each query change is stored at
 * once, and a query of two or more characters runs a search after a 350 ms pause. The result lands
 * in either results or error, with loading set to true around the call.
 */
package app.icons

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.cricgoal.app.data.models.SearchResults
import repository.CricGoalRepository
import repository.ErrorResult
import repository.Success

class SearchViewModel : ViewModel() {
    val query = mutableStateOf("")
    val results = mutableStateOf<SearchResults?>(null)
    val loading = mutableStateOf(false)
    val error = mutableStateOf<String?>(null)

    private val repository = CricGoalRepository()
    private var searchJob: Job? = null

    fun updateQuery(newQuery: String) {
        query.value = newQuery
        // Under 2 characters, a pending or running search is cancelled, results are cleared and no
        // search starts.
        if (newQuery.length < 2) {
            searchJob?.cancel()
            results.value = null
            return
        }

        // Debounce
        searchJob?.cancel()
        // Cancelling the previous job first means only the last change within 350 ms reaches the
        // repository: typing "ab" then quickly "abc" cancels the "ab" search during its delay.
        searchJob = viewModelScope.launch {
            delay(350)
            loading.value = true
            error.value = null

            // On failure, results keep their earlier value. On success, error stays null because
            // it was cleared just above.
            when (val result = repository.search(newQuery)) {
                is Success -> {
                    results.value = result.data
                }
                is ErrorResult -> {
                    error.value = result.message
                }
            }
            loading.value = false
        }
    }
}
