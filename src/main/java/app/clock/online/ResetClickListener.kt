/*
 * On click, clears the dialog's body text, resets the circle progress to the fragment's
 * progressPercent, cancels every PRDownloader download and then closes the progress dialog.
 */
package app.clock.online

import android.view.View
import com.downloader.PRDownloader
import at.grabner.circleprogress.CircleProgressView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom.online_offline_clocks.OnlineClockFragment

class ResetClickListener(private val fragment: OnlineClockFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.binding2?.bodyText?.setText("")
        (fragment.binding2?.progressView as CircleProgressView?)?.setValue(fragment.progressPercent)
        PRDownloader.cancelAll()
        fragment.progressDialog?.dismiss()
    }
}
