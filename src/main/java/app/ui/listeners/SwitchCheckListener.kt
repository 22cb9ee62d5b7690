package app.ui.listeners

import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.Settings
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.binding.BedTimeSettingBinding
import app.binding.EdgeNotificationSettingsBinding
import app.binding.SwitchCardBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.bedside_clock.BedTimeSettingFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification.EdgeNotificationFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.speaking_time.SpeakingFragment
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
            SpeakingFragment.onShakeSwitchChanged(
                fragment as SpeakingFragment,
                binding as SwitchCardBinding,
                compoundButton,
                z
            )
        } else {
            val edgeNotificationFragment = fragment as EdgeNotificationFragment
            val edgeNotificationBinding = binding as EdgeNotificationSettingsBinding
            // This is logged for every change, including ones made from code, because it comes
            // before the isPressed check.
            AppUtils.logAnalyticsEvent("aodClock_edgeNotification_switch", "aodClock_edgeNotification_switch->click")
            if (compoundButton.isPressed) {
                // This secure setting lists the enabled notification listeners. A substring match
                // on the package name decides whether this app is among them.
                val stringDefault =
                    Settings.Secure.getString(edgeNotificationFragment.context?.contentResolver, "enabled_notification_listeners")
                val context = edgeNotificationFragment.context
                if (stringDefault != null && stringDefault.contains(context?.packageName!!)) {
                    val context2 = edgeNotificationFragment.context
                    if (context2 != null) {
                        // Missing overlay permission opens its settings and leaves the saved
                        // preference unchanged.
                        if (!Settings.canDrawOverlays(context2)) {
                            val context3 = edgeNotificationFragment.context
                            if (context3 != null) {
                                AppUtils.openOverlayPermissionSettings(context3)
                                return
                            }
                            return
                        }
                        // This uses the default shared preferences, not the preferenceStore used
                        // for the bedtime switch.
                        PreferenceManager.getDefaultSharedPreferences(edgeNotificationFragment.context).edit().putBoolean("KEY_EDGE_NOTIFICATION_SWITCH", z).apply()
                        if (z) {
                            if (AppUtils.isFragmentActive(edgeNotificationFragment)) {
                                // A null context returns here, which also skips the toast below.
                                val context4 = edgeNotificationFragment.context ?: return
                                val switchCompat = edgeNotificationBinding.showEdgeSwitch
                                AppUtils.setSwitchOnTint(switchCompat, context4)
                            }
                            ActivityUtils.showFragmentToast(edgeNotificationFragment, edgeNotificationFragment.getString(R.string.edge_enable))
                            return
                        }
                        if (AppUtils.isFragmentActive(edgeNotificationFragment)) {
                            val context5 = edgeNotificationFragment.context ?: return
                            val switchCompat2 = edgeNotificationBinding.showEdgeSwitch
                            AppUtils.setSwitchOffTint(switchCompat2, context5)
                        }
                        ActivityUtils.showFragmentToast(edgeNotificationFragment, edgeNotificationFragment.getString(R.string.edge_diable))
                        return
                    }
                    return
                }
                // Without notification listener access, the switch is forced off and the listener
                // settings screen is opened.
                if (AppUtils.isFragmentActive(edgeNotificationFragment)) {
                    val context6 = edgeNotificationFragment.context ?: return
                    val switchCompat3 = edgeNotificationBinding.showEdgeSwitch
                    AppUtils.setSwitchOffTint(switchCompat3, context6)
                }
                edgeNotificationBinding.showEdgeSwitch.isChecked = false
                edgeNotificationFragment.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
            }
        }
    }

}
