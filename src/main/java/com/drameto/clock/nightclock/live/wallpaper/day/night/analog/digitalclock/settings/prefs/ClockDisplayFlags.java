/*
 * Hands out two fixed preference key strings through static getters; the private constructor stops
 * anyone from creating an instance.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.settings.prefs;

/** Keys of the seconds and date switches of settings/SettingsActivitynew (R.xml.prefs). */
public final class ClockDisplayFlags {
    private ClockDisplayFlags() {
    }

    public static String getSecondsKey() {
        return "displayHandSec";
    }

    public static String getDateKey() {
        return "displayDate";
    }
}
