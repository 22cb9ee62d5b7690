/*
 * Adapts a download listener's two outcomes to one lambda: completion passes true, any error
 * passes false, and the error's details are not forwarded.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils

import com.downloader.Error
import com.downloader.OnDownloadListener

/** Tells the caller whether the download into [mediaPath] succeeded, with that path. */
class DownloadResultListener(private val callback: (Boolean, String) -> Unit, private val mediaPath: String) : OnDownloadListener {
    override fun onDownloadComplete() = callback(true, mediaPath)

    override fun onError(error: Error) = callback(false, mediaPath)
}
