/*
 * Attaches the stored "auth_token" as a bearer token to API requests, passing every other request
 * through unchanged.
 */
package app.network

import android.content.SharedPreferences

import app.storage.SecurePrefs

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = (SecurePrefs.preferences.value as SharedPreferences).getString("auth_token", null)
        val url = chain.request().url
        // The host must match exactly, ignoring case, and the scheme must be HTTPS, so a subdomain
        // or a plain HTTP call gets no token.
        val isApi = url.isHttps && url.host.equals("api.streamhub.example", ignoreCase = true)
        val request = if (token.isNullOrBlank() || !isApi) {
            chain.request()
        } else {
            chain.request().newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()
        }
        return chain.proceed(request)
    }
}
