package app.util2

import android.content.DialogInterface
import androidx.fragment.app.l0_2
import app.ads2.AdUtils

class LoadingDialogShowListener(private val dialog: LoadingAdDialog): DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // Turns ad validation off while the loading dialog is showing.
        l0_2.j = dialog.screenName
        AdUtils.validationEnabled = false
    }
}
