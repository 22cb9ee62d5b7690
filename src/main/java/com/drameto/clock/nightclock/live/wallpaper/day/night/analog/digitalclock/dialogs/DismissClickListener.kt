/*
 * Dismisses the PremiumScreenDialog whenever the view this listener is attached to is clicked.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.view.View

internal class DismissClickListener(private val dialog: PremiumScreenDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.dismiss()
    }
}
