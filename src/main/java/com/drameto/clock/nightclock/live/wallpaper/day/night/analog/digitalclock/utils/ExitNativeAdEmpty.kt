/*
 * Callback for an empty ad result: hides the dialog's noButton view and the root of its titleView
 * binding.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils

import android.view.View
import app.binding.NativeAdButtonTopBinding

internal class ExitNativeAdEmpty(val dialog: BottomDialogExit) : () -> Unit {
    override fun invoke() {
        with(dialog.binding){
            (noButton as View).visibility = View.GONE
            (titleView as NativeAdButtonTopBinding).root.visibility = View.GONE
        }
    }
}
