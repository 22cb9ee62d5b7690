/*
 * Builds a Retrofit client with Gson conversion and main-thread callbacks.
 */
package network

import android.os.Handler
import android.os.Looper
import app.api.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The content server's Retrofit client (online clocks, live wallpapers), at the address the setting
 * gives; callbacks come on the main thread, as Retrofit delivers them on Android.
 */
object ApiClient {
    /**
     * Declared as a getter, so every read of client builds a fresh Retrofit instance, and each
     * callback is posted through a new main-looper Handler.
     */
    val client: Retrofit
        get() = Retrofit.Builder().baseUrl(ApiService.BASE_URL).addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
}
