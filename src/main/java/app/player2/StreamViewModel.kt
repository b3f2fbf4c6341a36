package app.player2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.Server
import live.cricgoal.app.data.models.TournamentDetail
import repository.CricGoalRepository

/** The player's state (ChannelActions names this class too). */
class StreamViewModel : ViewModel() {
    val loading = mutableStateOf(false)
    val error = mutableStateOf<String?>(null)
    val detail = mutableStateOf<TournamentDetail?>(null)
    val channel = mutableStateOf<Channel?>(null)
    // server is the one chosen; selectedServer is the one playing, which a fallback moves on.
    val server = mutableStateOf<Server?>(null)
    val selectedServer = mutableStateOf<Server?>(null)
    val viewerCount = mutableStateOf(0)
    val repository = CricGoalRepository()

    fun load(id: String) {
        viewModelScope.launch { StreamLoadCoroutine(this@StreamViewModel, id).load() }
    }
}
