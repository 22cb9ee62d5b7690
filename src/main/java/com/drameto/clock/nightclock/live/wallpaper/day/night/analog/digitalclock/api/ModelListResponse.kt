package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api

/**
 * The list of files the live-wallpaper listing returns; written from its callers
 * (BaseFragment.callback, VideoWallpaperCallback reads getModels()).
 */
class ModelListResponse {
    var models: List<Model>? = null
}
