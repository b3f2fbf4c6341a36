/*
 * Stamps every outgoing request with fixed app version, platform and build headers, replacing any
 * earlier values under those names.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class AppHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("x-app-version", "2.0.5")
                .header("x-platform", "android")
                .header("x-build", "6")
                .build()
        )
    }
}
