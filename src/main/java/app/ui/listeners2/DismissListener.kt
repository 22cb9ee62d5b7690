/*
 * Restores the tracked screen name and turns ad validation back on when a dialog closes, with kind
 * choosing where the name comes from: 0 reads a DiscountedDealDialog, 2 uses a fixed name, and any
 * other value reads a PremiumDialog2.
 */
package app.ui.listeners2

import android.app.Dialog
import android.content.DialogInterface
import tracking.ScreenTracker
import app.ads2.AdUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs.DiscountedDealDialog
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs.PremiumDialog2

/**
 * For every kind except 2, dialog must really be the matching class, since those branches cast
 * with as and throw ClassCastException on a mismatch.
 */
class DismissListener(private val dialog: Dialog, private val kind: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (this.kind) {
            0 -> {
                val discountedDealDialog = this.dialog as DiscountedDealDialog
                ScreenTracker.currentScreenName = discountedDealDialog.screenName
                AdUtils.validationEnabled = true
            }

            2 -> {
                // PremiumDialog: its show() turned ad validation off.
                ScreenTracker.currentScreenName = "PremiumDialog"
                AdUtils.validationEnabled = true
            }

            else -> {
                // Reached for any kind but 0 and 2, for example 1.
                val premiumDialog = this.dialog as PremiumDialog2
                ScreenTracker.currentScreenName = premiumDialog.screenName
                AdUtils.validationEnabled = true
            }
        }
    }
}
