/*
 * Handles a purchase click for PremiumScreenDialog. When the network is available, it cancels any
 * earlier purchase job kept on the dialog and starts a new one that calls launchPurchase on the
 * dialog's billing. Otherwise it shows the no_internet toast and starts nothing.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.view.View

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import network.NetworkUtils

internal class PurchaseClickListener(private val dialog: PremiumScreenDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        if (NetworkUtils.isNetworkAvailable(dialog.activity)) {
            // Stop a previous purchase job that has not been cancelled yet
            if (dialog.job?.isActive == true || dialog.job?.isCancelled == false) {
                dialog.job?.cancel()
            }
            // The job is stored on the dialog so a later click can cancel it. If billing is null,
            // the coroutine finishes without doing anything.
            dialog.job = CoroutineScope(Dispatchers.IO).launch {
                dialog.billing?.launchPurchase()
            }

        } else {
            val string =  dialog.activity.getString(R.string.no_internet)
            ActivityUtils.showToast( dialog.activity, string)
        }
    }
}
