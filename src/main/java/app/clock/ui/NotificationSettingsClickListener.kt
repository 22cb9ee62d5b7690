/*
 * Dialog click handler that opens the system notification listener settings from the hosting
 * fragment, whichever button was pressed; the fragment must be attached to an activity when it
 * runs.
 */
package app.clock.ui

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.IntroGuideFragment

class NotificationSettingsClickListener(private val fragment: IntroGuideFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.startActivity(
            Intent(
                Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
            )
        )
    }
}
