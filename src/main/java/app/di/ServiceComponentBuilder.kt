/*
 * Gives Hilt a service component whose two wallpaper-service injections each take the app's
 * preferences from the one AppComponent. The builder makes a component, and the component fills a
 * service's pref field when Hilt asks it to.
 */
package app.di

import android.app.Service
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperService
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperServiceNew
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.internal.GeneratedComponent
import services.LockScreenInjector
import services.WallpaperServiceInjector
import services.WallpaperServiceNewInjector

/** Builds the component of one Hilt service. */
class ServiceComponentBuilder(val component: AppComponent) : dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    /**
     * The service passed in is ignored, so the component built is the same for any service.
     */
    override fun service(service: Service) = this

    /**
     * Each build makes a new component, but every one wraps the same AppComponent.
     */
    override fun build() = ServiceComponentImpl(component)
}

/** A Hilt service's component: the wallpaper services get the app's preferences. */
class ServiceComponentImpl(val component: AppComponent) : ServiceComponent, GeneratedComponent,
    WallpaperServiceNewInjector, WallpaperServiceInjector, LockScreenInjector {
    override fun inject(clockWallpaperServiceNew: ClockWallpaperServiceNew) {
        // The preferences come from the AppComponent's provider on every injection, so both
        // wallpaper services read the same store.
        clockWallpaperServiceNew.pref = component.preferencesProvider.get()
    }

    override fun inject(clockWallpaperService: ClockWallpaperService) {
        clockWallpaperService.pref = component.preferencesProvider.get()
    }

    /**
     * The lock-screen injection sets nothing.
     */
    override fun inject() {}
}
