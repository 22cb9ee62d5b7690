/*
 * Starts a purchase when a DiscountedDealDialog view is clicked, but only if
 * AppUtils.isWifiOrCellular passes; otherwise it shows a toast with the no_internet string.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.view.View
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DiscountedDealDialogClickListener3(private val dialog: DiscountedDealDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        if (AppUtils.isWifiOrCellular(dialog.activity)) {
            // Cancelling the job stored in helper first means a repeated tap replaces the tracked
            // coroutine instead of adding another beside it.
            dialog.helper?.cancel()
            // The purchase call runs on the IO dispatcher, off the main thread; if adapter is
            // null, the launched job does nothing.
            dialog.helper = CoroutineScope(Dispatchers.IO).launch {
                dialog.adapter?.makePurchase()
            }
        } else {
            ActivityUtils.showToast(
                dialog.activity, dialog.activity.getString(R.string.no_internet)
            )
        }
    }
}
