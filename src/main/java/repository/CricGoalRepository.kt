/*
 * Wraps the CricGoal API in suspend functions that return Success or ErrorResult values, catching
 * any Exception rather than letting it escape. The Retrofit service is fetched from NetworkModule
 * and created once, in init, and every method calls through it. Each call checks the HTTP status,
 * then reads the body's data field; a missing list or search result becomes an empty value, while
 * a missing single item becomes an error. fetchHome tries the home payload first and otherwise
 * returns whatever fetchTournaments gives.
 */
package repository

import app.network.NetworkModule
import live.cricgoal.app.data.api.CricGoalApi
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.SearchResults
import live.cricgoal.app.data.models.Tournament
import live.cricgoal.app.data.models.TournamentDetail

public class CricGoalRepository() {
    private val api: CricGoalApi

    init {
        val retrofit = NetworkModule.getRetrofit()
        api = retrofit.create(CricGoalApi::class.java)
    }

    public suspend fun fetchHome(): Result<List<Tournament>> {
        try {
            val response = (api.getHome())
            if (response.isSuccessful()) {
                val home = response.body()?.data
                val tournaments = home?.tournaments
                // Null and empty lists are treated alike, so an empty home also costs a second
                // request to the tournaments endpoint.
                if (tournaments != null && !tournaments.isEmpty()) {
                    return Success(tournaments)
                }
            }
            // Home gave no tournaments or failed: fall back to the full tournament list
            return fetchTournaments()
        } catch (e: Exception) {
            // Only failures from getHome or reading its response reach here, because
            // fetchTournaments catches its own exceptions.
            return ErrorResult(e.message ?: "Unknown error")
        }
    }

    public suspend fun fetchTournaments(): Result<List<Tournament>> {
        try {
            val response = (api.getTournaments())
            if (response.isSuccessful()) {
                val data = response.body()?.data
                if (data != null) {
                    return Success(data)
                } else {
                    return Success(listOf<Tournament>())
                }
            } else {
                // The HTTP code is kept so callers can tell, say, 404 from 500; exceptions instead
                // carry the default code 0.
                return ErrorResult("Server error " + response.code(), response.code())
            }
        } catch (e: Exception) {
            return ErrorResult(e.message ?: "Unknown error")
        }
    }

    public suspend fun fetchTournamentDetail(id: String): Result<TournamentDetail> {
        try {
            val response = (api.getTournamentDetail(id))
            if (response.isSuccessful()) {
                val data = response.body()?.data
                if (data != null) {
                    return Success(data)
                } else {
                    // A successful response without data still fails here, with code 0, since no
                    // empty TournamentDetail is built.
                    return ErrorResult("No data returned")
                }
            } else {
                return ErrorResult("Server error " + response.code(), response.code())
            }
        } catch (e: Exception) {
            return ErrorResult(e.message ?: "Unknown error")
        }
    }

    public suspend fun search(query: String): Result<SearchResults> {
        try {
            val response = (api.search(query))
            if (response.isSuccessful()) {
                val data = response.body()
                // Results sit at body.data.results; a null at any of these levels gives an empty
                // SearchResults instead of an error.
                val results = data?.data?.results
                if (results != null) {
                    return Success(results)
                } else {
                    return Success(SearchResults())
                }
            } else {
                return ErrorResult("Server error " + response.code(), response.code())
            }
        } catch (e: Exception) {
            return ErrorResult(e.message ?: "Unknown error")
        }
    }

    public suspend fun fetchChannels(): Result<List<Channel>> {
        try {
            val response = (api.getChannels())
            if (response.isSuccessful()) {
                val data = response.body()?.data
                if (data != null) {
                    return Success(data)
                } else {
                    // Same as fetchTournaments: no data on success means no channels, not a
                    // failure.
                    return Success(listOf<Channel>())
                }
            } else {
                return ErrorResult("Server error " + response.code(), response.code())
            }
        } catch (e: Exception) {
            return ErrorResult(e.message ?: "Unknown error")
        }
    }

    public suspend fun fetchChannel(slug: String): Result<Channel> {
        try {
            val response = (api.getChannel(slug))
            if (response.isSuccessful()) {
                val data = response.body()?.data
                if (data != null) {
                    return Success(data)
                } else {
                    // Mirrors fetchTournamentDetail: one missing channel is an error with code 0.
                    return ErrorResult("No data returned")
                }
            } else {
                return ErrorResult("Server error " + response.code(), response.code())
            }
        } catch (e: Exception) {
            return ErrorResult(e.message ?: "Unknown error")
        }
    }
}
