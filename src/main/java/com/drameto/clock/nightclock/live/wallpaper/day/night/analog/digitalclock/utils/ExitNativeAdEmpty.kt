package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils

import android.view.View

/**
 * With no ad to show, hides the frame and placeholder like the error case but logs nothing.
 */
internal class ExitNativeAdEmpty(val dialog: BottomDialogExit) : () -> Unit {
    override fun invoke() {
        with(dialog.binding){
            frameLayout.visibility = View.GONE
            shimmerLayout.root.visibility = View.GONE
        }
    }
}
