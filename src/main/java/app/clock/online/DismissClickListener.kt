/*
 * Closes the fragment's progress dialog when the view is clicked; if the dialog is null, the click
 * does nothing.
 */
package app.clock.online

import android.view.View
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom.online_offline_clocks.OnlineClockFragment

class DismissClickListener(private val fragment: OnlineClockFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.progressDialog?.dismiss()
    }
}
