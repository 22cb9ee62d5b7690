/*
 * Groups helpers that activities and fragments call for lock-screen display, bar colours, view
 * visibility, short toasts and starting the lock-screen foreground service. One shared toast field
 * links the two toast helpers, so a new toast cancels the one before it. startLockScreenService
 * first checks whether ServiceLockScreen is already running. If it is not, on Android 13 and later
 * it asks for the notification permission through Dexter and PermissionListener before starting
 * the service. PermissionHelper.context1 must be set before that request, because the listener
 * reads it to show its settings dialog.
 */
@file:JvmName("Extensions_ActivityKt")

package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.karumi.dexter.Dexter
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ServiceLockScreen
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ActivityUtils {

/**
 * Holds the most recent toast from either toast helper, so each call can cancel it before making a
 * new one.
 */
private var toast: Toast? = null

fun enableShowOnLockScreen(activity: Activity) {
    // From API 27 the activity methods are used; older versions get the equivalent window flags
    // instead.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
        activity.setShowWhenLocked(true)
        activity.setTurnScreenOn(true)

    } else {
        activity.window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }
    val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    // requestDismissKeyguard exists only from API 26, so older devices get the flags but no
    // keyguard dismissal.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        keyguardManager.requestDismissKeyguard(activity, null)
    }
}

fun setNavigationBarColor2(activity: Activity, color: Int) {
    val window = activity.window
    window.navigationBarColor = ContextCompat.getColor(activity, color)
}

/**
 * Undoes the display flags only; a keyguard dismissed earlier is not restored.
 */
fun disableShowOnLockScreen(activity: Activity) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
        activity.setShowWhenLocked(false)
        activity.setTurnScreenOn(false)
    } else {
        activity.window.clearFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }
}

fun hideView(view: View) {
    view.visibility = View.GONE
}

fun startLockScreenService(
    activity: FragmentActivity,
    showPermissions: ((isShow: Boolean) -> Unit)?
) {

    val scope = CoroutineScope(Dispatchers.Main)
    scope.launch {
        val manager: ActivityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Matches running services by the fully qualified class name of ServiceLockScreen.
        val isServiceRunning = manager
            .getRunningServices(Integer.MAX_VALUE)
            .any { ServiceLockScreen::class.java.name == it.service.className }
        if (!isServiceRunning) {
            // A true result starts the service and tells the caller to hide its permission prompt
            // (false); a false result asks the caller to show it (true).
            val onPermissionResult: (Boolean) -> Unit = {
                if (it) {
                    scope.launch {
                        // Waits 2000 ms inside the coroutine without blocking the main thread,
                        // then starts the service as a foreground service.
                        delay(2000)
                        val intent = Intent(activity, ServiceLockScreen::class.java)
                        ContextCompat.startForegroundService(activity, intent)
                        showPermissions?.invoke(false)
                    }
                } else {
                    showPermissions?.invoke(true)
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                val permissionCallback = object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        onPermissionResult(true)
                    }

                    override fun onDenied() {
                        onPermissionResult(false)
                    }
                }
                // Set before check() because PermissionListener uses this context to build its
                // dialog when a permission is permanently denied.
                PermissionHelper.context1 = activity
                Dexter.withContext(activity)
                    .withPermissions(*permissions)
                    .withListener(PermissionListener(permissionCallback))
                    .withErrorListener { permissionCallback.onDenied() }
                    .check()
            } else {
                // Below API 33 the notification permission is not requested at runtime, so it
                // counts as granted.
                onPermissionResult(true)
            }
        } else {
            // The service is already running, so nothing is started and the caller is told to hide
            // its prompt.
            showPermissions?.invoke(false)
        }
    }
}

fun setFragmentBarColors(fragment: Fragment, colorStatus: Int, colorNav: Int) {
    // Each colour is set only while the fragment is active and attached to an activity.
    if (AppUtils.isFragmentActive(fragment)) {
        fragment.activity?.apply {
            window.statusBarColor = ContextCompat.getColor(this, colorStatus)
        }
    }
    if (AppUtils.isFragmentActive(fragment)) {
        fragment.activity?.apply {
            setNavigationBarColor2(this, colorNav)
        }
    }
}

fun showView(view: View) {
    view.visibility = View.VISIBLE
}


fun showToast(activity: Activity, s: String) {
    Log.d("toastView", "$s")

    try {
        // Checked again before show() so a toast is never shown for an activity that has started
        // finishing.
        if (activity.isDestroyed.not() && activity.isFinishing.not()) {
            toast?.cancel()
            toast = Toast.makeText(activity, s, Toast.LENGTH_SHORT)

            if (activity.isDestroyed.not() && activity.isFinishing.not()) {
                toast?.show()
            }
        }
    }

    catch (e: Exception) {
       e.printStackTrace()
    }
}


fun showToastInContext(context: Context, context1: Context, s: String) {
    Log.d("toastView", "$s")
    try {
        toast?.cancel()
        // The toast is built from context1.
        toast = Toast.makeText(context1, s, Toast.LENGTH_SHORT)

        toast?.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }

}


fun showFragmentToast(fragment: Fragment, s: String) {
    if (AppUtils.isFragmentActive(fragment)) {
        // The toast uses the fragment's own context, and nothing happens when the fragment is
        // detached.
        fragment.context?.let { context ->
            val context1: Context= fragment.context ?: return

            showToastInContext(context,context1,s)
        }
    }
}
}
