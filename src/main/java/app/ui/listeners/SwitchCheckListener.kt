package app.ui.listeners

import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.Settings
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.binding.BedTimeSettingBinding
// not in the build yet: import app.binding.EdgeNotificationSettingsBinding
import app.binding.SwitchCardBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.bedside_clock.BedTimeSettingFragment
// not in the build yet: import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification.EdgeNotificationFragment
// not in the build yet: import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.speaking_time.SpeakingFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils

/**
 * type 0 handles the bedtime screen, type 1 the edge notification screen, and any other value the
 * speaking screen. fragment and binding must match that screen, or the casts throw
 * ClassCastException.
 */
class SwitchCheckListener(
    private val fragment: Fragment,
    private val binding: ViewBinding,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, z: Boolean) {
        if (type == 0) {
            val bedTimeSettingFragment = fragment as BedTimeSettingFragment
            val bedTimeSettingBinding = binding as BedTimeSettingBinding
            // Only acts while the button is pressed, so changes made from code are ignored here.
            if (compoundButton.isPressed) {
                // Without overlay permission, the switch is forced back off and the overlay
                // settings screen is opened. The result returns with request code 1001.
                if (!Settings.canDrawOverlays(bedTimeSettingFragment.requireContext())) {
                    AppUtils.setSwitchOffTint(bedTimeSettingBinding.bedEnableSwitch, bedTimeSettingFragment.requireContext())
                    bedTimeSettingBinding.bedEnableSwitch.isChecked = false
                    bedTimeSettingFragment.startActivityForResult(
                        Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + bedTimeSettingFragment.requireContext().packageName)
                        ), 1001
                    )
                    return
                }
                // The choice is saved only once overlay permission exists. A null preferenceStore
                // skips the save.
                bedTimeSettingFragment.preferenceStore?.putBoolean("isDigitalAODEnable", z)
                if (z) {
                    AppUtils.setSwitchOnTint(bedTimeSettingBinding.bedEnableSwitch, bedTimeSettingFragment.requireContext())
                    ActivityUtils.showFragmentToast(bedTimeSettingFragment, bedTimeSettingFragment.getString(R.string.bed_side_enabled))
                    return
                }
                AppUtils.setSwitchOffTint(bedTimeSettingBinding.bedEnableSwitch, bedTimeSettingFragment.requireContext())
                ActivityUtils.showFragmentToast(bedTimeSettingFragment, bedTimeSettingFragment.getString(R.string.bed_side_disbaled))
            }
        } else if (type != 1) {
            // Reached for every type other than 0 and 1.
// not in the build yet:             SpeakingFragment.onShakeSwitchChanged(
// not in the build yet:                 fragment as SpeakingFragment,
// not in the build yet:                 binding as SwitchCardBinding,
// not in the build yet:                 compoundButton,
// not in the build yet:                 z
// not in the build yet:             )
        } else {
// not in the build yet:             val edgeNotificationFragment = fragment as EdgeNotificationFragment
// not in the build yet:             val edgeNotificationBinding = binding as EdgeNotificationSettingsBinding
// not in the build yet:             // This is logged for every change, including ones made from code, because it comes
// not in the build yet:             // before the isPressed check.
// not in the build yet:             AppUtils.logAnalyticsEvent("aodClock_edgeNotification_switch", "aodClock_edgeNotification_switch->click")
// not in the build yet:             if (compoundButton.isPressed) {
// not in the build yet:                 // This secure setting lists the enabled notification listeners. A substring match
// not in the build yet:                 // on the package name decides whether this app is among them.
// not in the build yet:                 val stringDefault =
// not in the build yet:                     Settings.Secure.getString(edgeNotificationFragment.context?.contentResolver, "enabled_notification_listeners")
// not in the build yet:                 val context = edgeNotificationFragment.context
// not in the build yet:                 if (stringDefault != null && stringDefault.contains(context?.packageName!!)) {
// not in the build yet:                     val context2 = edgeNotificationFragment.context
// not in the build yet:                     if (context2 != null) {
// not in the build yet:                         // Missing overlay permission opens its settings and leaves the saved
// not in the build yet:                         // preference unchanged.
// not in the build yet:                         if (!Settings.canDrawOverlays(context2)) {
// not in the build yet:                             val context3 = edgeNotificationFragment.context
// not in the build yet:                             if (context3 != null) {
// not in the build yet:                                 AppUtils.openOverlayPermissionSettings(context3)
// not in the build yet:                                 return
// not in the build yet:                             }
// not in the build yet:                             return
// not in the build yet:                         }
// not in the build yet:                         // This uses the default shared preferences, not the preferenceStore used
// not in the build yet:                         // for the bedtime switch.
// not in the build yet:                         PreferenceManager.getDefaultSharedPreferences(edgeNotificationFragment.context).edit().putBoolean("KEY_EDGE_NOTIFICATION_SWITCH", z).apply()
// not in the build yet:                         if (z) {
// not in the build yet:                             if (AppUtils.isFragmentActive(edgeNotificationFragment)) {
// not in the build yet:                                 // A null context returns here, which also skips the toast below.
// not in the build yet:                                 val context4 = edgeNotificationFragment.context ?: return
// not in the build yet:                                 val switchCompat = edgeNotificationBinding.showEdgeSwitch
// not in the build yet:                                 AppUtils.setSwitchOnTint(switchCompat, context4)
// not in the build yet:                             }
// not in the build yet:                             ActivityUtils.showFragmentToast(edgeNotificationFragment, edgeNotificationFragment.getString(R.string.edge_enable))
// not in the build yet:                             return
// not in the build yet:                         }
// not in the build yet:                         if (AppUtils.isFragmentActive(edgeNotificationFragment)) {
// not in the build yet:                             val context5 = edgeNotificationFragment.context ?: return
// not in the build yet:                             val switchCompat2 = edgeNotificationBinding.showEdgeSwitch
// not in the build yet:                             AppUtils.setSwitchOffTint(switchCompat2, context5)
// not in the build yet:                         }
// not in the build yet:                         ActivityUtils.showFragmentToast(edgeNotificationFragment, edgeNotificationFragment.getString(R.string.edge_diable))
// not in the build yet:                         return
// not in the build yet:                     }
// not in the build yet:                     return
// not in the build yet:                 }
// not in the build yet:                 // Without notification listener access, the switch is forced off and the listener
// not in the build yet:                 // settings screen is opened.
// not in the build yet:                 if (AppUtils.isFragmentActive(edgeNotificationFragment)) {
// not in the build yet:                     val context6 = edgeNotificationFragment.context ?: return
// not in the build yet:                     val switchCompat3 = edgeNotificationBinding.showEdgeSwitch
// not in the build yet:                     AppUtils.setSwitchOffTint(switchCompat3, context6)
// not in the build yet:                 }
// not in the build yet:                 edgeNotificationBinding.showEdgeSwitch.isChecked = false
// not in the build yet:                 edgeNotificationFragment.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
// not in the build yet:             }
        }
    }

}
