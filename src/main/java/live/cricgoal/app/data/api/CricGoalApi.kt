/*
 * Declares the Retrofit endpoints the app calls: public content reads and auth posts. Each method
 * is a suspend call returning a Retrofit Response, so non-2xx replies come back as values and
 * callers must check the status and body themselves. Most payloads arrive inside ApiResponse;
 * getAppVersion is the only one whose body is AppVersionResponse, unwrapped.
 */
package live.cricgoal.app.data.api

import live.cricgoal.app.data.models.AdSlot
import live.cricgoal.app.data.models.ApiResponse
import live.cricgoal.app.data.models.AuthResponse
import live.cricgoal.app.data.models.Category
import live.cricgoal.app.data.models.Channel
import live.cricgoal.app.data.models.HomeResponse
import live.cricgoal.app.data.models.LoginRequest
import live.cricgoal.app.data.models.RegisterRequest
import live.cricgoal.app.data.models.Tournament
import live.cricgoal.app.data.models.TournamentDetail

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CricGoalApi {

    // ── Public ────────────────────────────────────────────────────────────────
    @GET("public/home")
    suspend fun getHome(): Response<ApiResponse<HomeResponse>>

    @GET("public/channels")
    suspend fun getChannels(): Response<ApiResponse<List<Channel>>>

    /**
     * Retrofit URL-encodes the id into its path segment by default.
     */
    @GET("public/channels/{id}")
    suspend fun getChannel(@Path("id") id: String): Response<ApiResponse<Channel>>

    /**
     * With the defaults, the request carries status=active and limit=50; passing null for status
     * drops that parameter, because Retrofit omits null query values.
     */
    @GET("public/tournaments")
    suspend fun getTournaments(@Query("status") status: String? = "active", @Query("limit") limit: Int = 50): Response<ApiResponse<List<Tournament>>>

    @GET("public/tournaments/{slug}")
    suspend fun getTournamentDetail(@Path("slug") slug: String): Response<ApiResponse<TournamentDetail>>

    @GET("public/categories")
    suspend fun getCategories(): Response<ApiResponse<List<Category>>>

    /**
     * The query text is URL-encoded into q, and the results sit one level down inside
     * SearchWrapper, whose results field can be null.
     */
    @GET("public/search")
    suspend fun search(@Query("q") query: String): Response<ApiResponse<SearchWrapper>>

    // Ads for a placement; platform defaults to android
    @GET("public/ads")
    suspend fun getAds(
        @Query("placement") placement: String,
        @Query("platform") platform: String = "android"
    ): Response<ApiResponse<List<AdSlot>>>

    // App version per platform
    @GET("public/app/version")
    suspend fun getAppVersion(): Response<AppVersionResponse>

    // ── Auth ──────────────────────────────────────────────────────────────────
    @POST("auth/login")
    suspend fun login(@Body body: LoginRequest): Response<ApiResponse<AuthResponse>>

    @POST("auth/register")
    suspend fun register(@Body body: RegisterRequest): Response<ApiResponse<AuthResponse>>

    @POST("auth/logout")
    suspend fun logout(): Response<ApiResponse<Unit>>

    /**
     * The body is a plain string map, so its keys are not checked at compile time; the converter
     * configured on the Retrofit instance serializes it.
     */
    @POST("auth/forgot-password")
    suspend fun forgotPassword(@Body body: Map<String, String>): Response<ApiResponse<Unit>>
}
