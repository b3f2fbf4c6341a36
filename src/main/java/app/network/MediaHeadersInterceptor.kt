/*
 * Adds browser-like headers to requests that look like media streams, leaving API calls and
 * everything else untouched.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class MediaHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val url = originalRequest.url.toString()
        
        // The test is a case-insensitive substring match on the whole URL, so a path or query
        // containing "live", "stream" or ".ts" qualifies too, while any URL mentioning the API
        // host is skipped.
        val newRequest = if (!url.contains("api.streamhub.example", ignoreCase = true) && (url.contains(".m3u8", ignoreCase = true) || url.contains(".ts", ignoreCase = true) || url.contains("stream", ignoreCase = true) || url.contains("live", ignoreCase = true) || url.contains("playlist", ignoreCase = true))) {
            originalRequest.newBuilder().apply {
                if (originalRequest.header("User-Agent") == null) {
                    header("User-Agent", "Mozilla/5.0 (Linux; Android 13; Pixel 7 Pro Build/TQ3A.230705.001) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/115.0.0.0 Mobile Safari/537.36")
                }
                if (originalRequest.header("Accept") == null) {
                    header("Accept", "application/vnd.apple.mpegurl, application/x-mpegurl, */*")
                }
                if (originalRequest.header("Referer") == null) {
                    header("Referer", "https://streamhub.example/")
                }
                // Unlike the three headers above, which are only filled in when absent, these two
                // overwrite whatever the caller set.
                header("Connection", "keep-alive")
                header("DNT", "1")
            }.build()
        } else {
            originalRequest
        }
        return chain.proceed(newRequest)
    }
}
