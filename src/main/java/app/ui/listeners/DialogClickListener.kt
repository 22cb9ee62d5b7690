/*
 * Dialog button handler that, for any nonzero type, dismisses the dialog and opens the system
 * details settings screen for this app's package.
 */
package app.ui.listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.PermissionHelper

class DialogClickListener(
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // Type 0 does nothing, not even dismiss, and the clicked button index is never read.
        if (type != 0) {
            dialogInterface.dismiss()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", PermissionHelper.context1.packageName, null)
            }
            PermissionHelper.context1.startActivity(intent)
        }
    }
}
