/*
 * Declares one injection call with no arguments and no result.
 */
package listeners

/** Injector of WallpaperListFragment, called once from its Hilt base on attach. */
interface WallpaperListEntryPoint {
    fun inject()
}
