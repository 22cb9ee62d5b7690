/*
 * Blocks outgoing OkHttp calls while AppUtils.isNetworkConnected reports no connection for the
 * held Context, failing them with NoConnectivityException; connected requests go on down the chain
 * unchanged.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.network_utils

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import app.util2.AppUtils

class NetworkConnectionInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (AppUtils.isNetworkConnected(context)) {
            val builder = chain.request().newBuilder()
            return chain.proceed(builder.build())
        } else {
            throw NoConnectivityException()
            // Throwing our custom exception 'NoConnectivityException'
        }
    }

    /**
     * Extends IOException, the type OkHttp interceptors may throw, so it reaches callers as an
     * ordinary I/O failure.
     */
    class NoConnectivityException : IOException() {
        override val message: String?
            get() = "No Internet Connection"
    }
}
