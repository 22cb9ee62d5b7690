/*
 * When the loading dialog is cancelled, records its screen name as current and switches AdUtils
 * validation back on, undoing the show listener.
 */
package app.util2

import android.content.DialogInterface
import tracking.ScreenTracker
import app.ads2.AdUtils

class LoadingDialogCancelListener(private val dialog: LoadingAdDialog): DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        ScreenTracker.currentScreenName = dialog.screenName
        AdUtils.validationEnabled = true
    }
}
