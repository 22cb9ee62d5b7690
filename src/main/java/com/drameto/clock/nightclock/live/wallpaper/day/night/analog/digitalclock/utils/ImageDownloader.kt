/*
 * Downloads a URL into the app cache at SmartNightClock/<categoryName>/<fileName> using
 * PRDownloader on an IO coroutine. Progress goes to progressResult through
 * DownloadProgressListener, and the outcome goes to complete through DownloadResultListener along
 * with the file path. For example, category "clocks" and file "a.png" give
 * <cacheDir>/SmartNightClock/clocks/a.png.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils

import android.app.Application
import com.downloader.PRDownloader
import helpers.DownloadProgressListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ImageDownloader(private val application: Application) {

    fun downloadImageInInternalStorage(
        url: String, categoryName: String,
        fileName: String, complete: (Boolean, String) -> Unit,
        progressResult: (Int) -> Unit
    ) {
        // Each call launches in a new scope that the caller does not hold, so the call returns at
        // once and cannot be cancelled from outside.
        CoroutineScope(Dispatchers.IO).launch {
            val directory =
                "${application.cacheDir.absolutePath}${File.separator}SmartNightClock${File.separator}$categoryName"

            val mediaStorageDir = File(directory)
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs()
            }
            val mediaPath = directory + File.separator + fileName

            // An old copy is removed first; the download starts whether or not that worked.
            val mediaFile = File(mediaPath)
            if (mediaFile.exists()) {
                mediaFile.delete()
            }
            // PRDownloader writes to directory plus fileName, which is the same path as mediaPath
            // given to the result listener.
            val downloadTask = PRDownloader.download(url, directory, fileName).build()
            downloadTask.setOnProgressListener(DownloadProgressListener(progressResult))

            downloadTask.start(DownloadResultListener(complete, mediaPath))
        }
    }
}
