package app.clock.online

import android.util.Log
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api.OnlineClockData
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom.online_offline_clocks.OnlineClockFragment
import com.downloader.OnDownloadListener as DownloadCallback
import com.downloader.Error as DownloadError

class DownloadCountCallback(
    private val fragment: OnlineClockFragment,
    private val data: OnlineClockData,
    private val tag: String,
    private val position: Int
) : DownloadCallback {
    override fun onDownloadComplete() {
        // The pre-increment means the logged count already includes this finished download.
        val downloadCount = ++fragment.downloadIndex
        Log.d("Logger", "downloadCount: $downloadCount")
        // Each completed download starts the next call for the same data, tag and position.
        OnlineClockFragment.downloadClocks(fragment, data, tag, position)
    }

    /**
     * downloadClocks is not called again after an error.
     */
    override fun onError(error: DownloadError) { /* Not implemented */ }
}
