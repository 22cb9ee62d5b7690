package callbacks

import android.view.View

/** Settings callbacks of the world clock and edge notification screens; a screen overrides those it uses. */
interface AodSettingsModel {
    fun onViewClick(view: View) {}

    fun onSettingsChanged(aodState: Boolean, showSeconds: Boolean, showBattery: Boolean, showNotifications: Boolean, timeSensitiveNotifications: Boolean, rootView: View) {}
}
