/*
 * Adapts Dexter's error hook. The two untyped fields are cast when an error arrives, to an
 * optional permission callback and the activity. Then the error name is logged, the callback's
 * onDenied runs and a toast appears. Because the fields are typed Any, a wrong type shows up only
 * as a ClassCastException when an error arrives.
 */
package permission

import android.app.Activity
import android.util.Log
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.PermissionHelper

/**
 * Reports a Dexter request error: tells the permission callback it failed and shows a toast.
 */
class PermissionErrorListener(
    @JvmField val first: Any?,
    @JvmField val second: Any
) : PermissionRequestErrorListener {

    override fun onError(error: DexterError) {
        // The listener may be null; the toast below is shown either way.
        val listener = first as PermissionHelper.PermissionCallback?
        val activity = second as Activity
        Log.d("Logger", "checkPermission: ${error.name}")

        // onDenied runs before the toast, so the callback sees the failure first.
        listener?.onDenied()
        ActivityUtils.apply {
            showToastInContext(activity, activity, "Some error occurred. Please try again!")
        }

    }
}
