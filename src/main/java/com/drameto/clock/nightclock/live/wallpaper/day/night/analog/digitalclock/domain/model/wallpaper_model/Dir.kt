/*
 * Gson-mapped entry with one nullable "file" field; @Keep and Serializable let it survive
 * shrinking and travel in a Bundle.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Dir(
    @SerializedName("file") var file: String? = null
) : Serializable
