/*
 * Opens the system location settings. FLAG_ACTIVITY_NEW_TASK lets the given Context be something
 * other than an activity; starting an activity from such a Context requires the flag.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/** "Settings" of the location dialog: opens the system's location settings. */
class SettingsClickListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
