/*
 * A second DiscountedDealDialog click handler with the same effect as the first: any click
 * dismisses the dialog.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.view.View

internal class DiscountedDealDialogClickListener2(private val dialog: DiscountedDealDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
