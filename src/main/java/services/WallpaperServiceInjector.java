/*
 * Injection hook that BaseWallpaperService casts its component to, receiving the
 * ClockWallpaperService to fill.
 */
package services;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperService;

public interface WallpaperServiceInjector {
    void inject(ClockWallpaperService clockWallpaperService);
}
