/*
 * When the loading dialog appears, records its screen name as current and switches AdUtils
 * validation off until the dialog is cancelled.
 */
package app.util2

import android.content.DialogInterface
import tracking.ScreenTracker
import app.ads2.AdUtils

class LoadingDialogShowListener(private val dialog: LoadingAdDialog): DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        ScreenTracker.currentScreenName = dialog.screenName
        AdUtils.validationEnabled = false
    }
}
