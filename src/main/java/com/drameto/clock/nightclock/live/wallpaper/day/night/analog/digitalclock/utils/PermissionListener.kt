/*
 * Turns Dexter's multi-permission results into PermissionCallback calls. A rationale prompt counts
 * as a denial, but the request still continues to the system dialog. A permanent denial reports
 * onDenied and opens a dialog that leads to this app's settings page. The dialog uses
 * PermissionHelper.context1, so that field must be set before the request.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionListener(private val callback: PermissionHelper.PermissionCallback?) :
    MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        Log.d("Logger", "onPermissionRationaleShouldBeShown")
        // onDenied is reported before the request continues, so the callback can later also get
        // onGranted if the user then allows the permission.
        this.callback?.onDenied()
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        // The two checks are independent: if not every permission is granted and none is
        // permanently denied, neither callback method runs.
        if (report.areAllPermissionsGranted()) {
            Log.d("Logger", "areAllPermissionsGranted")
            this.callback?.onGranted()
        }
        if (report.isAnyPermissionPermanentlyDenied) {
            Log.d("Logger", "isAnyPermissionPermanentlyDenied")
            this.callback?.onDenied()
            val activity = PermissionHelper.context1
            AlertDialog.Builder(activity)
                .setTitle("Need Permissions")
                .setMessage("This app needs permission to use this feature. You can grant them in app settings.")
                .setPositiveButton("Settings") { _, _ ->
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package URI of context1 makes the settings screen open on this app's
                    // details page.
                    val uri = Uri.fromParts("package", PermissionHelper.context1.packageName, null)
                    intent.data = uri
                    PermissionHelper.context1.startActivity(intent)
                }
                .setNegativeButton("Cancel") { dialogInterface, _ -> dialogInterface.cancel() }
                .show()
        }
    }
}
