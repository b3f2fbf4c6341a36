/*
 * Builds the shared network and storage objects, choosing by an integer kind: 0 an HTTP client, 1
 * a Retrofit instance, 2 an image loader, and anything else a preferences store. Retrofit reuses
 * the lazily built client held by the network module, so both share one interceptor chain.
 */
package app.network

import android.content.Context

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import coil.ImageLoader

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import live.cricgoal.app.CricGoalApp

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal fun createService(kind: Int): Any = when (kind) {

    // kind 0: OkHttpClient
    0 -> {
        // Interceptors run in the order added: app headers first, then the auth token, then the
        // media headers.
        OkHttpClient.Builder()
            .addInterceptor(NetworkModule.appHeadersInterceptor)
            .addInterceptor(AuthInterceptor())
            .addInterceptor(MediaHeadersInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    // kind 1: Retrofit instance
    1 -> {
        Retrofit.Builder()
            .baseUrl(System.getProperty("cricgoal.server")?.let { "$it/api/v1/" } ?: "https://api.streamhub.example/api/v1/")
            .client(NetworkModule.okHttpClient.value as OkHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
    }

    // kind 2: image loader
    2 -> {
        ImageLoader.Builder(CricGoalApp.instance).build()
    }

    // else: Encrypted SharedPreferences, plain preferences if encryption is unavailable
    else -> {
        try {
            val masterKey = MasterKey.Builder(CricGoalApp.instance)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
            EncryptedSharedPreferences.create(
                CricGoalApp.instance,
                "cricgoal_secure_prefs",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // Any failure while building the master key or the encrypted store falls back to plain
            // private preferences under the same file name.
            CricGoalApp.instance.getSharedPreferences("cricgoal_secure_prefs", Context.MODE_PRIVATE)
        }
    }
}
