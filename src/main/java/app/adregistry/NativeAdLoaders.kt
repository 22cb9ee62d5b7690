/*
 * Three slots, all null until set. Assigning one replaces the loader it held before, so only the
 * latest one hears events.
 */
package app.adregistry

import app.adloader.NativeAdLoader

/**
 * The loader last registered for each native slot; the shared ad callbacks report to it.
 */
object NativeAdLoaders {
    var defaultLoader: NativeAdLoader? = null
    var preCacheLoader: NativeAdLoader? = null
    var exitLoader: NativeAdLoader? = null
}
