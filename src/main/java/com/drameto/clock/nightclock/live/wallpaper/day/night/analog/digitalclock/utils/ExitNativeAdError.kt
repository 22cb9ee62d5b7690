/*
 * Ad error callback: logs the error code and then the response time, passing each string as both
 * arguments. It then hides noButton and the titleView binding's root.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils

import android.view.View
import app.binding.NativeAdButtonTopBinding
import app.util2.AppUtils

internal class ExitNativeAdError(val dialog: BottomDialogExit) : (String, String) -> Unit {
    override fun invoke(errorCode: String, responseTime: String) {
        AppUtils.logAnalyticsEvent(errorCode, errorCode)
        AppUtils.logAnalyticsEvent(responseTime, responseTime)

        dialog.binding.noButton.visibility = View.GONE
        (dialog.binding.titleView as NativeAdButtonTopBinding).root.visibility = View.GONE
    }
}
