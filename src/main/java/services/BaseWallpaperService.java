/*
 * Hilt base for the clock wallpaper service: it builds its ServiceComponentManager on first use
 * and, in onCreate, injects the ClockWallpaperService once before delegating to WallpaperService.
 */
package services;

import android.service.wallpaper.WallpaperService;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperService;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class BaseWallpaperService extends WallpaperService implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking once the volatile manager is set; the check repeated
        // under componentLock ensures only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The cast to ClockWallpaperService requires that exact runtime class; any other subclass
        // would throw ClassCastException here.
        if (!injected) {
            injected = true;
            ((WallpaperServiceInjector) generatedComponent()).inject((ClockWallpaperService) this);
        }
        // Injection has already run by this point, so fields are set before the platform's
        // onCreate.
        super.onCreate();
    }
}
