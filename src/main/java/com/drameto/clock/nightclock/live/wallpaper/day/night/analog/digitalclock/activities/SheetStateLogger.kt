/*
 * A bottom sheet callback that logs each new state as an integer under the "sheetChange" tag and
 * ignores slide movement.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities

import android.util.Log
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateLogger : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, state: Int) {
        Log.d("sheetChange", "->$state")
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
