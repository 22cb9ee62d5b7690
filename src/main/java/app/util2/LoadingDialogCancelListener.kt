package app.util2

import android.content.DialogInterface
import androidx.fragment.app.l0_2
import app.ads2.AdUtils

class LoadingDialogCancelListener(private val dialog: LoadingAdDialog): DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        // Turns ad validation back on if the dialog is cancelled.
        l0_2.j = dialog.screenName
        AdUtils.validationEnabled = true
    }
}
