/*
 * Injection hook that BaseWallpaperServiceNew casts its component to, receiving the
 * ClockWallpaperServiceNew instance.
 */
package services;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperServiceNew;

public interface WallpaperServiceNewInjector {
    void inject(ClockWallpaperServiceNew clockWallpaperServiceNew);
}
