/*
 * Declares one no-argument hook, and what it fills in is left to the implementer.
 */
package app.pager

/** Injector of BackgroundWallpaper, called once from its Hilt base on attach. */
interface BackgroundWallpaperInjector {
    fun injectBackgroundWallpaper()
}
