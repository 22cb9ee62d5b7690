/*
 * Gson fills name from the JSON "name" key and leaves it null when that key is missing; @Keep
 * stops the shrinker from removing or renaming the class.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of OnlineClockData's "sub_category" list; its name is a path part of the image address.
 */
@Keep
public final class OnlineClockSubCategory {
    @SerializedName("name")
    private String name;

    public final String getName() {
        return this.name;
    }
}
