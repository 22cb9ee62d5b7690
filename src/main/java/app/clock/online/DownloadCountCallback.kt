package app.clock.online

import android.util.Log
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api.OnlineClockData
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom.online_offline_clocks.OnlineClockFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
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
     * downloadClocks is not called again after an error: the dialog closes, the parts fetched so far
     * go, so that the pack is offered for download again, and the user is asked to check the
     * connection.
     */
    override fun onError(error: DownloadError) {
        fragment.progressDialog?.dismiss()
        fragment.getCacheFile(data.name).deleteRecursively()
        ActivityUtils.showFragmentToast(fragment, fragment.getString(R.string.please_check_your_internet_connection))
    }
}
