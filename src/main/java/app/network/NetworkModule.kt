package app.network

import retrofit2.Retrofit

object NetworkModule {
    val appHeadersInterceptor = AppHeadersInterceptor()

    /**
     * Kotlin lazy is synchronized by default, so concurrent first reads still build only one
     * client.
     */
    val okHttpClient: Lazy<Any> = lazy { createService(0) }

    private val retrofit: Lazy<Any> = lazy { createService(1) }

    /**
     * The cast is valid because createService(1) returns a Retrofit.
     */
    fun getRetrofit(): Retrofit = retrofit.value as Retrofit
}
