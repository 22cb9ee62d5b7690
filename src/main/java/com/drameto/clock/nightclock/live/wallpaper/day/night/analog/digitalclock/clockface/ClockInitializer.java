/*
 * Holds no state and does nothing: the constructor ignores the Context it receives, so creating
 * one has no effect.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.clockface;

import android.content.Context;

/**
 * Made beside AnalogClockDrawer by Wallpaper_service/ClockWallpaperService, which keeps nothing of
 * it: the drawer needs no further set-up.
 */
public final class ClockInitializer {
    public ClockInitializer(Context context) {
    }
}
