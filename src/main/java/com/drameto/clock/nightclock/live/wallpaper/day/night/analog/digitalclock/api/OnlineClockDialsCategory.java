package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api;

import androidx.annotation.Keep;

/**
 * One entry of OnlineClockData's "sub_category_dial" list; no caller reads its fields yet.
 */
@Keep
public final class OnlineClockDialsCategory {
}
