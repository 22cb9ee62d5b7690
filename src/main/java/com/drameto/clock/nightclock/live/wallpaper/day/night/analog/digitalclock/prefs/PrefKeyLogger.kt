/*
 * Exposes the first clock style's colour preference keys as read-only companion properties. Each
 * getter asks Tracker again on every read instead of keeping a string, and the hour and minute
 * colour comes from Tracker's hand key.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.prefs

import tracker.Tracker

/** The first clock style's preference keys (see tracker.Tracker), as ClockWallpaperService_new reads them. */
class PrefKeyLogger {
    companion object {
        val secondColorKey: String get() = Tracker.secondColorKey()
        val hourMinuteColorKey: String get() = Tracker.handColorKey()
        val lineColorKey: String get() = Tracker.lineColorKey()
        val dotsColorKey: String get() = Tracker.dotsColorKey()
        val numberColorKey: String get() = Tracker.numberColorKey()
    }
}
