package ui.listeners

// not in the build yet: import adapters.ItemAdapter
import android.app.WallpaperManager
import android.os.Build
import android.os.Bundle
import android.view.View
import app.binding.AlarmRingBinding
import app.binding.PagerControlsBinding
import app.binding.ReminderBinding
import app.binding.SettingsBaseBinding
import app.util2.AppUtils
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.ActivityLockScreenAlarm
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.ActivityLockScreenReminder
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder.ReminderFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.GalleryBottomSheet
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.setting_fragment.SettingsFragment

/**
 * Generic click listener whose behaviour is chosen by action; first and second are cast to the
 * types that branch needs, so a mismatched pair throws ClassCastException on click.
 */
class ClickHandler( val action: Int , val first:Any, val second:Any) : View.OnClickListener {


    override fun onClick(v: View) {
        when (action) {

            // The caller's listener runs before b(1) is called on the snackbar.
            0 -> {
                first as Snackbar
                second as View.OnClickListener

                second.onClick(v)
                first.dismiss()

            }

            1 -> {
                first as ActivityLockScreenAlarm
                second as AlarmRingBinding
                AppUtils.logAnalyticsEvent(
                    "ActivityLockScreenAlarm_snoozeAdd",
                    "ActivityLockScreenAlarm_snoozeAdd-->clicked"
                )
                // Each tap adds 5 minutes only while below 30, so the value stops at 30 when it
                // starts at a multiple of 5, e.g. 25 becomes 30 and then stays.
                if (first.snoozeMinutes < 30) {
                    first.snoozeMinutes += 5
                    second.snoozeText.setText(
                        first.getString(
                            R.string.minutes,
                            first.snoozeMinutes.toString()
                        )
                    )
                }

            }
            2 -> {
                first as ActivityLockScreenReminder
                second as AlarmRingBinding
                AppUtils.logAnalyticsEvent("ActivityLockScreenReminder_snoozeAdd", "snoozeAdd->Click")

                if (first.snoozeMinutes < 30) {
                    first.snoozeMinutes += 5
                    second.snoozeText.setText(
                        first.getString(
                            R.string.minutes,
                            first.snoozeMinutes.toString()
                        )
                    )
                }
            }

            3 -> {
                first as ReminderBinding
                second as ReminderFragment
                AppUtils.logAnalyticsEvent(
                    "alarmClock_reminder_vibrationSwitch",
                    "alarmClock_reminder_vibrationSwitch->click"
                )
 
                // The tint is chosen from isChecked as read here, so the off tint goes with a
                // checked state and the on tint with an unchecked one.
                if (first.vibrationSwitch.isChecked) {
                    AppUtils.setSwitchOffTint(first.vibrationSwitch, second.requireContext())
                } else {
                    AppUtils.setSwitchOnTint(first.vibrationSwitch, second.requireContext())
                }
            }

            4 -> {
                first as GalleryBottomSheet
                second as PagerControlsBinding
                if (first.selectedIndex != 0) {
                    first.selectedIndex = 0
                    second.pager.currentItem = 0
                }
            }

            5 -> {
                first as SettingsFragment
                second as SettingsBaseBinding
                AppUtils.logAnalyticsEvent(
                    "mainScreen_navDisabledWallPaper",
                    "mainScreen_navDisabledWallPaper->click"
                )


                // A missing REMOVE_WALLPAPER entry or a null preferenceStore counts as false and
                // falls through to the navigation branch.
                if (first.prefs?.get("REMOVE_WALLPAPER", false) == true) {
                    first.prefs?.put("REMOVE_WALLPAPER", false)
                    second.wallpaperText.text = first.getString(R.string.enable_wallpaper)

                    val context = first.context
                    // The fragment may be detached, leaving context null; the preference and text
                    // are still updated but the wallpaper is not cleared.
                    if (context != null) {
                        val wallpaperManager = WallpaperManager.getInstance(context)
                        // From API 28 clearWallpaper is used; older versions fall back to clear.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            wallpaperManager.clearWallpaper()
                        } else {
                            wallpaperManager.clear()
                        }
                    }
                } else {

                    val bundle = Bundle()
                    // The wallpaper screen opens at item position 0 with the analog clock category
                    // name as its argument.
                    bundle.putInt("itemPosition", 0)
                    bundle.putString(
                        "PREF_OFF_SCREEN_AOD_CAT_NO",
                        first.getString(R.string.menu_analog_clock)
                    )
                    Navigation.findNavController(first.requireActivity(), R.id.nav_host_fragment)
                        .navigate(R.id.action_global_set_wallpaper_aod_picture, bundle)
                }
            }

// not in the build yet:             else -> {
// not in the build yet: 
// not in the build yet:                 first as ItemAdapter.ItemHolder
// not in the build yet:                 second as ItemAdapter
// not in the build yet: 
// not in the build yet:                 try {
// not in the build yet:                     val position = first.getBindingAdapterPosition()
// not in the build yet:                     // The position from c() is range-checked against items before callback, so a
// not in the build yet:                     // stale or negative position gives no callback.
// not in the build yet:                     if (position >= 0 && position < second.items.size) second.callback(
// not in the build yet:                         second.items.get(
// not in the build yet:                             position
// not in the build yet:                         )
// not in the build yet:                     )
// not in the build yet:                 } catch (e: Exception) {
// not in the build yet:                     e.printStackTrace()
// not in the build yet:                 }
// not in the build yet:             }
        }
    }

}
