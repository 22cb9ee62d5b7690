/*
 * Ad loaded callback: logs the message as both arguments and hides only the titleView binding's
 * root, leaving noButton visible.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils

import android.view.View
import app.binding.NativeAdButtonTopBinding
import app.util2.AppUtils

internal class ExitNativeAdLoaded(val dialog: BottomDialogExit) : (String) -> Unit {
    override fun invoke(message: String) {
        AppUtils.logAnalyticsEvent(message, message)
        (dialog.binding.titleView as NativeAdButtonTopBinding).root.visibility = View.GONE
    }
}
