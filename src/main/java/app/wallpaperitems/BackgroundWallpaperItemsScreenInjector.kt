/*
 * Declares one no-argument hook, and what it fills in is left to the implementer.
 */
package app.wallpaperitems

/** Injector of BackgroundWallpaperItemsScreen, called once from its Hilt base on attach. */
interface BackgroundWallpaperItemsScreenInjector {
    fun injectBackgroundWallpaperItemsScreen()
}
