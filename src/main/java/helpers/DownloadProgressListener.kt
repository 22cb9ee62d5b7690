/*
 * Turns byte counts into a whole percentage for the callback.
 */
package helpers

import com.downloader.OnProgressListener
import com.downloader.Progress

/** Hands a download's progress on as a percentage. */
class DownloadProgressListener(private val progress: (Int) -> Unit) : OnProgressListener {
    override fun onProgress(state: Progress) {
        // Unknown or zero totals are skipped, which avoids a division by zero; 512 of 2048 bytes
        // gives 512 * 100 / 2048 = 25, with the Long division truncating before toInt.
        if (state.totalBytes > 0) progress((state.currentBytes * 100 / state.totalBytes).toInt())
    }
}
