/*
 * When a BottomDialogExit is dismissed, runs its onExit callback if one is set, makes its
 * screenName the tracked current screen and switches AdUtils validation back on.
 */
package app.util2

import android.content.DialogInterface
import tracking.ScreenTracker
import app.ads2.AdUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.BottomDialogExit

class BottomDialogDismissListener(private val dialog: BottomDialogExit): DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        dialog.onExit?.invoke()
        ScreenTracker.currentScreenName = dialog.screenName
        AdUtils.validationEnabled = true
    }
}
