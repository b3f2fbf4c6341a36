/*
 * Tests three OkHttp interceptors in isolation. Each is placed first in a client whose second
 * interceptor records the request and answers with an empty 200, so nothing goes on the network.
 * The tests check the app headers, where the bearer token may go, and which requests get media
 * headers.
 */
package app.network

import android.content.SharedPreferences
import app.storage.SecurePrefs
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
    /**
     * The token lives in the app's secure preferences, read here as SharedPreferences, and the
     * getter reads them again on each access.
     */
    private val prefs get() = SecurePrefs.preferences.value as SharedPreferences

    /** The request as it leaves [interceptor]; nothing goes on the network. */
    private fun through(interceptor: Interceptor, request: Request): Request {
        var seen: Request? = null
        // Interceptors run in the order they are added, so the recorder sees the request exactly
        // as the tested interceptor passed it on.
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
            seen = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }.build()
        // execute runs the chain synchronously, so seen is set when it returns; close releases the
        // response body.
        client.newCall(request).execute().close()
        return seen!!
    }

    private fun get(url: String, vararg headers: Pair<String, String>) =
        Request.Builder().url(url).apply { headers.forEach { header(it.first, it.second) } }.build()

    /**
     * Removing the token after each test keeps it out of later tests that share the preferences.
     */
    @After
    fun clearToken() {
        prefs.edit().remove("auth_token").commit()
    }

    @Test
    fun appHeadersGoOnEveryRequest() {
        // The caller's x-platform value is overwritten by the interceptor, not kept.
        val request = through(AppHeadersInterceptor(), get("http://127.0.0.1/streams/a.m3u8", "x-platform" to "ios"))
        assertEquals("2.0.5", request.header("x-app-version"))
        assertEquals("android", request.header("x-platform"))
        assertEquals("6", request.header("x-build"))
    }

    @Test
    fun theBearerTokenGoesOnlyOverHttpsToTheApiHost() {
        prefs.edit().putString("auth_token", "t0k").commit()
        // The token needs both https and the API host: plain http to that host, https to another
        // host, and any request once the token is removed all go without the header.
        assertEquals("Bearer t0k", through(AuthInterceptor(), get("https://api.streamhub.example/api/v1/public/home")).header("Authorization"))
        assertNull(through(AuthInterceptor(), get("http://api.streamhub.example/api/v1/public/home")).header("Authorization"))
        assertNull(through(AuthInterceptor(), get("https://cdn.example/live.m3u8")).header("Authorization"))
        prefs.edit().remove("auth_token").commit()
        assertNull(through(AuthInterceptor(), get("https://api.streamhub.example/api/v1/public/home")).header("Authorization"))
    }

    @Test
    fun mediaHeadersGoOnlyOnStreamUrlsAndKeepTheCallersValues() {
        // On a stream path the caller's Referer is kept while defaults fill the other headers; an
        // API URL and an image path on the stream host get none.
        val stream = through(MediaHeadersInterceptor(), get("http://127.0.0.1/streams/a.m3u8", "Referer" to "https://mine.example/"))
        assertEquals("https://mine.example/", stream.header("Referer"))
        // The Accept header lists the HLS playlist media types first, then anything.
        assertEquals("application/vnd.apple.mpegurl, application/x-mpegurl, */*", stream.header("Accept"))
        assertEquals("1", stream.header("DNT"))
        assertEquals(true, stream.header("User-Agent")?.startsWith("Mozilla/5.0"))
        val api = through(MediaHeadersInterceptor(), get("https://api.streamhub.example/api/v1/public/streams"))
        assertNull(api.header("DNT"))
        assertNull(through(MediaHeadersInterceptor(), get("http://127.0.0.1/img/a.png")).header("Referer"))
    }
}
