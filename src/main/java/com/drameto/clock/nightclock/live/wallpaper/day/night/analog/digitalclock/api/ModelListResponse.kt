/*
 * Gson maps the "dir" array of the JSON response onto models, and getModels returns it.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api

import com.google.gson.annotations.SerializedName

/**
 * The files of a server folder (the live-wallpaper listing); written from its callers
 * (BaseFragment.callback, VideoWallpaperCallback reads getModels()).
 */
class ModelListResponse {
    @SerializedName("dir")
    private var models: List<Model>? = null

    fun getModels() = models
}
