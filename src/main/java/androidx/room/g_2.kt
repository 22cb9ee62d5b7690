/*
 * Handles the OK button of a colour picker by painting the left preview image with the chosen
 * colour, saving that colour and a single-colour-selected flag to the default shared preferences,
 * and then refreshing the edge light view.
 */
package androidx.room

import android.content.DialogInterface
import android.preference.PreferenceManager
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification.EdgeNotificationFragment
import app.binding.EdgeNotificationSettingsBinding

/** The edge-lighting colour picker's OK button (kind [i] 6); [j] is the screen's binding, [k] the screen. */
class g_2(
    val i: Int,
    val j: Any?,
    val k: Any?
) : ColorPickerClickListener {
    /**
     * Only the final colour is used; the dialog and the list of colours are ignored.
     */
    override fun onClick(d: DialogInterface, color: Int, allColors: Array<Int>) {
        val edgeNotificationFragment = j as EdgeNotificationSettingsBinding
        val edgeNotification = k as EdgeNotificationFragment

        with(edgeNotificationFragment) {
            edgeNotificationFragment.leftImage.setBackgroundColor(color)

            // The two preference writes use separate edits; apply updates the in-memory values at
            // once, so anything that reads these keys during the refresh below sees the new
            // colour.
            PreferenceManager.getDefaultSharedPreferences(edgeNotification.context).edit()
                .putInt("notificationEdgeSingleColorCode", color).apply()
            PreferenceManager.getDefaultSharedPreferences(edgeNotification.context).edit()
                .putBoolean("notificationEdgeSingleColorSelected", true).apply()
            edgeNotificationFragment.edgeLightView.refresh()
        }
    }
}
