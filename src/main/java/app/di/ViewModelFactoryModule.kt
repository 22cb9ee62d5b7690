/*
 * Supplies the map that resolves a ViewModel class name to a provider that creates it, so the
 * ViewModel factory can build each of the six screen ViewModels with its dependencies. These
 * providers are not memoized: each get() constructs a new ViewModel. SharedPreferences and the
 * wallpaper API come from the AppComponent's cached providers, so those are shared across all
 * ViewModels. The key strings and the provider indexes must stay aligned: the map ties a name to a
 * field, and that field's index picks the constructor.
 */
package app.di

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.data.repositories.WallpaperRepositoryImpl
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.background_wallpaper.BackgroundWallpaperViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.background_wallpaper.viewpager.BackgroundItemViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.PictureClockViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.WallpaperListViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import javax.inject.Provider

class ViewModelFactoryModule(val component: AppComponent,   viewModelComponent: ViewModelComponent) : ViewModelFactoryBase() {

    /**
     * Indexes 0 through 5 must match the branches in SwitchingProvider.get; a mismatched index
     * builds a different ViewModel from the one the map key names.
     */
    var applyWpAodProvider =  SwitchingProvider<ViewModel>(component, this, 0)

    var backgroundItemProvider =  SwitchingProvider<ViewModel>(component, this, 1)

    var backgroundWallpaperProvider =  SwitchingProvider<ViewModel>(component, this, 2)

    var lockScreenOffProvider =  SwitchingProvider<ViewModel>(component, this, 3)

    var pictureClockProvider =  SwitchingProvider<ViewModel>(component, this, 4)



    var wallpaperListProvider =  SwitchingProvider<ViewModel>(component, this, 5)

    /**
     * Keys are fully qualified class names. Guava's builder rejects a duplicate key when build()
     * runs, and the expected size of 6 only presizes the table.
     */
    override fun viewModelProviders(): Map<String, javax.inject.Provider<ViewModel>> {

        return ImmutableMap.builderWithExpectedSize<String, javax.inject.Provider<ViewModel>>(6)
            .put(
                "com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel",
                applyWpAodProvider
            )
            .put(
                "com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.background_wallpaper.viewpager.BackgroundItemViewModel",
                backgroundItemProvider
            )
            .put(
                "com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.background_wallpaper.BackgroundWallpaperViewModel",
                backgroundWallpaperProvider
            )
            .put(
                "com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel",
                lockScreenOffProvider
            )
            .put(
                "com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.PictureClockViewModel",
                pictureClockProvider
            )
            .put(
                "com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.WallpaperListViewModel",
                wallpaperListProvider
            )
            .build()
    }

    /**
     * Always empty and immutable, so it adds no entries for callers.
     */
    override fun emptyMap(): Map<String, Any> {

        return ImmutableMap.of()
    }

    /**
     * module is kept only to reach module.component, which is the same AppComponent passed as
     * component.
     */
    class SwitchingProvider<T>(val component: AppComponent,   val module: ViewModelFactoryModule,
                               val index: Int) : Provider<T> {
        override fun get(): T {
            return when (index) {
                // Each branch passes the Application from the context module plus whatever its
                // constructor needs. The unchecked cast to T holds because every provider here is
                // typed as ViewModel.
                0 -> ApplyWPAODViewModel(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule),
                    component.preferencesProvider.get()
                ) as T

                // A new WallpaperRepositoryImpl is made per ViewModel, but it wraps the single
                // cached API instance. The first use here triggers the Retrofit setup in
                // AppComponent.
                1 -> BackgroundItemViewModel(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule),
                    component.preferencesProvider.get(),
                    WallpaperRepositoryImpl(module.component.apiProvider.get())
                ) as T

                2 -> BackgroundWallpaperViewModel(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule),
                    WallpaperRepositoryImpl(module.component.apiProvider.get())
                ) as T

                3 -> LockScreenOffViewModel(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule),
                    component.preferencesProvider.get()
                ) as T

                4 -> PictureClockViewModel(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule),
                    component.preferencesProvider.get()
                ) as T


                // Needs only the Application, so building it touches neither the preferences nor
                // the API.
                5 -> WallpaperListViewModel(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule)
                ) as T


                else -> throw AssertionError(index)
            }
        }
    }


}
