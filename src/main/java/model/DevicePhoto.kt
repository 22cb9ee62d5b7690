/*
 * Wraps one file path string. path is a read-only alias that returns data itself, so equality and
 * copy work on data alone.
 */
package model

/** One image of the device's media store: its file path ([data], the column it comes from). */
data class DevicePhoto(val data: String) {
    val path: String get() = data
}

/** An image as the gallery's photo grid shows it. */
typealias PhotoItem = DevicePhoto
