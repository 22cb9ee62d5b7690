/*
 * Gson-mapped wrapper that turns the "dir" JSON array into a list of Dir entries, which defaults
 * to an empty list.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class LocalWallpaperCategories(
    @SerializedName("dir") var dir: ArrayList<Dir> = ArrayList()
)
