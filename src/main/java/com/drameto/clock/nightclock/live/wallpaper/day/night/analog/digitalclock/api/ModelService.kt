/*
 * Retrofit endpoints for the content server. fetchModels resolves its path against the client's
 * base URL, and encoded = true leaves its slashes unescaped, so a nested folder stays a path.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/** The content server's listings: a folder's files (live wallpapers) and the online clock packs. */
interface ModelService {
    @GET("{path}")
    fun fetchModels(@Path(value = "path", encoded = true) path: String): Call<ModelListResponse>

    @GET("TheNightClocks/5/")
    fun fetchOnlineClocks(): Call<List<OnlineClockData>>
}
