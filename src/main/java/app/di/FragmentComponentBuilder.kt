/*
 * Builds fragment components that carry no fragment state: the builder ignores the fragment, and
 * every injector of the component is empty. The one member that does real work makes the
 * view-model factory from the app component's ViewModel builder.
 */
package app.di

import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.internal.GeneratedComponent
import app.pager.BackgroundWallpaperInjector
import app.wallpaperitems.BackgroundWallpaperItemsScreenInjector
import customclock.CustomDigitalClockEntryPoint
import listeners.WallpaperListEntryPoint
import v9.PocketDetector
import y9.FragmentInjector
import textonly.TextOnlyEntryPoint
import app.bedside.BedSideClocksFragmentInjector

/** Builds the component of one Hilt fragment. */
class FragmentComponentBuilder(val component: AppComponent) : dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    /**
     * The fragment is not kept, so every fragment gets an equivalent component.
     */
    override fun fragment(fragment: Fragment) = this

    /**
     * Each build makes a new component around the same AppComponent; nothing is cached.
     */
    override fun build() = FragmentComponentImpl(component)
}

/**
 * A Hilt fragment's component: the fragments' injectors (none has fields to set) and the factory of
 * their view models, which the ViewModel components of [component] build.
 */
class FragmentComponentImpl(val component: AppComponent) : FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint, WallpaperListEntryPoint, FragmentInjector,
    BackgroundWallpaperInjector, BackgroundWallpaperItemsScreenInjector, PocketDetector, CustomDigitalClockEntryPoint,
    wallpaper.PocketDetector, TextOnlyEntryPoint, BedSideClocksFragmentInjector,
    app.charging.ChargingAnimationFragmentInjector, listeners.ChargingAnimPreviewFragmentInjector {
    /**
     * The application comes from the app component's context module. Each call builds a ViewModel
     * component only to read the keys of its providers, then passes the builder on as well.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule),
            component.viewModelComponentBuilder().build().viewModelProviders().keys,
            component.viewModelComponentBuilder()
        )

    /**
     * Every inject method below is empty, so calling one sets no field. Adding an injected field
     * to a fragment requires filling in its method.
     */
    override fun inject() {}

    override fun injectApplyWPAODFragmentPicture() {}

    override fun injectBackgroundWallpaper() {}

    override fun injectBackgroundWallpaperItemsScreen() {}

    override fun injectCounterFragment() {}

    override fun injectBedSideClocksFragment() {}

    override fun injectChargingAnimationFragment() {}

    override fun injectChargingAnimPreviewFragment() {}
}
