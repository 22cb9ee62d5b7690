package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api

import androidx.annotation.Keep

import json.JsonField

@Keep
class Model(name: String) {
    /**
     * The field is serialised under the JSON key "file", not "name".
     */
    @JsonField("file")
    var name: String = ""

    override fun toString(): String {
        return name
    }

    init {
        this.name = name
    }
}
