/*
 * Gson fills name from the JSON field "file", and toString returns that name; @Keep keeps the
 * class for serialization.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class Model(name: String) {
    @SerializedName("file")
    var name: String = ""

    override fun toString(): String {
        return name
    }

    init {
        this.name = name
    }
}
