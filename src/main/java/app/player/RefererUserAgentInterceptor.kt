/*
 * Sets per-server Referer and User-Agent headers, replacing any existing values; a null argument
 * leaves that header as it was.
 */
package app.player

import okhttp3.Interceptor
import okhttp3.Response

class RefererUserAgentInterceptor(
    private val referer: String?,
    private val userAgent: String?
) : Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val request = chain.request().newBuilder().apply {
            referer?.let { header("Referer", it) }
            userAgent?.let { header("User-Agent", it) }
        }.build()
        return chain.proceed(request)
    }
}
