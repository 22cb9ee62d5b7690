package ui.listeners

// not in the build yet: import adapters.ItemAdapter
import android.app.WallpaperManager
import android.os.Build
import android.os.Bundle
import android.view.View
import app.binding.AlarmRingBinding
import app.binding.PagerControlsBinding
// not in the build yet: import app.binding.ReminderBinding
import app.binding.SettingsBaseBinding
import app.util2.AppUtils
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
// not in the build yet: import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.ActivityLockScreenAlarm
// not in the build yet: import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.ActivityLockScreenReminder
// not in the build yet: import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder.ReminderFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.GalleryBottomSheet
// not in the build yet: import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.setting_fragment.SettingsFragment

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

// not in the build yet:             1 -> {
// not in the build yet:                 first as ActivityLockScreenAlarm
// not in the build yet:                 second as AlarmRingBinding
// not in the build yet:                 AppUtils.logAnalyticsEvent(
// not in the build yet:                     "ActivityLockScreenAlarm_snoozeAdd",
// not in the build yet:                     "ActivityLockScreenAlarm_snoozeAdd-->clicked"
// not in the build yet:                 )
// not in the build yet:                 // Each tap adds 5 minutes only while below 30, so the value stops at 30 when it
// not in the build yet:                 // starts at a multiple of 5, e.g. 25 becomes 30 and then stays.
// not in the build yet:                 if (first.snoozeMinutes < 30) {
// not in the build yet:                     first.snoozeMinutes += 5
// not in the build yet:                     second.snoozeText.setText(
// not in the build yet:                         first.getString(
// not in the build yet:                             R.string.minutes,
// not in the build yet:                             first.snoozeMinutes.toString()
// not in the build yet:                         )
// not in the build yet:                     )
// not in the build yet:                 }
// not in the build yet: 
// not in the build yet:             }
// not in the build yet:             2 -> {
// not in the build yet:                 first as ActivityLockScreenReminder
// not in the build yet:                 second as AlarmRingBinding
// not in the build yet:                 AppUtils.logAnalyticsEvent("ActivityLockScreenReminder_snoozeAdd", "snoozeAdd->Click")
// not in the build yet: 
// not in the build yet:                 if (first.snoozeMinutes < 30) {
// not in the build yet:                     first.snoozeMinutes += 5
// not in the build yet:                     second.snoozeText.setText(
// not in the build yet:                         first.getString(
// not in the build yet:                             R.string.minutes,
// not in the build yet:                             first.snoozeMinutes.toString()
// not in the build yet:                         )
// not in the build yet:                     )
// not in the build yet:                 }
// not in the build yet:             }

// not in the build yet:             3 -> {
// not in the build yet:                 first as ReminderBinding
// not in the build yet:                 second as ReminderFragment
// not in the build yet:                 AppUtils.logAnalyticsEvent(
// not in the build yet:                     "alarmClock_reminder_vibrationSwitch",
// not in the build yet:                     "alarmClock_reminder_vibrationSwitch->click"
// not in the build yet:                 )
// not in the build yet: 
// not in the build yet:                 // The tint is chosen from isChecked as read here, so the off tint goes with a
// not in the build yet:                 // checked state and the on tint with an unchecked one.
// not in the build yet:                 if (first.vibrationSwitch.isChecked) {
// not in the build yet:                     AppUtils.setSwitchOffTint(first.vibrationSwitch, second.requireContext())
// not in the build yet:                 } else {
// not in the build yet:                     AppUtils.setSwitchOnTint(first.vibrationSwitch, second.requireContext())
// not in the build yet:                 }
// not in the build yet:             }

            4 -> {
                first as GalleryBottomSheet
                second as PagerControlsBinding
                if (first.selectedIndex != 0) {
                    first.selectedIndex = 0
                    second.pager.currentItem = 0
                }
            }

// not in the build yet:             5 -> {
// not in the build yet:                 first as SettingsFragment
// not in the build yet:                 second as SettingsBaseBinding
// not in the build yet:                 AppUtils.logAnalyticsEvent(
// not in the build yet:                     "mainScreen_navDisabledWallPaper",
// not in the build yet:                     "mainScreen_navDisabledWallPaper->click"
// not in the build yet:                 )
// not in the build yet: 
// not in the build yet: 
// not in the build yet:                 // A missing REMOVE_WALLPAPER entry or a null preferenceStore counts as false and
// not in the build yet:                 // falls through to the navigation branch.
// not in the build yet:                 if (first.prefs?.get("REMOVE_WALLPAPER", false) == true) {
// not in the build yet:                     first.prefs?.put("REMOVE_WALLPAPER", false)
// not in the build yet:                     second.wallpaperText.text = first.getString(R.string.enable_wallpaper)
// not in the build yet: 
// not in the build yet:                     val context = first.context
// not in the build yet:                     // The fragment may be detached, leaving context null; the preference and text
// not in the build yet:                     // are still updated but the wallpaper is not cleared.
// not in the build yet:                     if (context != null) {
// not in the build yet:                         val wallpaperManager = WallpaperManager.getInstance(context)
// not in the build yet:                         // From API 28 clearWallpaper is used; older versions fall back to clear.
// not in the build yet:                         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
// not in the build yet:                             wallpaperManager.clearWallpaper()
// not in the build yet:                         } else {
// not in the build yet:                             wallpaperManager.clear()
// not in the build yet:                         }
// not in the build yet:                     }
// not in the build yet:                 } else {
// not in the build yet: 
// not in the build yet:                     val bundle = Bundle()
// not in the build yet:                     // The wallpaper screen opens at item position 0 with the analog clock category
// not in the build yet:                     // name as its argument.
// not in the build yet:                     bundle.putInt("itemPosition", 0)
// not in the build yet:                     bundle.putString(
// not in the build yet:                         "PREF_OFF_SCREEN_AOD_CAT_NO",
// not in the build yet:                         first.getString(R.string.menu_analog_clock)
// not in the build yet:                     )
// not in the build yet:                     Navigation.findNavController(first.requireActivity(), R.id.nav_host_fragment)
// not in the build yet:                         .navigate(R.id.action_global_set_wallpaper_aod_picture, bundle)
// not in the build yet:                 }
// not in the build yet:             }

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
