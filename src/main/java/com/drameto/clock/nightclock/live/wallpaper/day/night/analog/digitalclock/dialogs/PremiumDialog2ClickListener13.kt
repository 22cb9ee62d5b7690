/*
 * On click, asks ScreenTracker to open the privacy URL held in the def_privacy_url string
 * resource, using the dialog's activity.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.view.View
import tracking.ScreenTracker
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

internal class PremiumDialog2ClickListener13(private val dialog: PremiumDialog2) : (View) -> Unit {
    override fun invoke(view: View) {
        ScreenTracker.openUrl(dialog.activity, dialog.activity.getString(R.string.def_privacy_url))
    }
}
