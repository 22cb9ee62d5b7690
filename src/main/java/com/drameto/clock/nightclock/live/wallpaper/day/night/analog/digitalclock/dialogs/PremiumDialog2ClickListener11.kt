/*
 * Click handler for PremiumDialog2 that dismisses the dialog on any click.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.view.View

internal class PremiumDialog2ClickListener11(private val dialog: PremiumDialog2) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
