/*
 * Holds one shared context and the callback contract. context1 keeps whatever was assigned last,
 * and reading it before the first assignment throws UninitializedPropertyAccessException.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils

import android.content.Context

/**
 * Shared state of the Dexter permission requests: the context the "permanently denied" dialog
 * and the settings intent use, and the callback a request reports to.
 */
object PermissionHelper {
    @JvmStatic
    lateinit var context1: Context

    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }
}
