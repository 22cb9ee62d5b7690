/*
 * Handles the reminder screen's clicks, with the action code picking the behaviour: 0 saves the
 * reminder and any other value retints the sound switch. Saving checks that both text fields hold
 * text and copies the time picker's hour and minute onto the fragment. It then either updates the
 * reminder being edited or schedules a new one, stores its settings under that reminder's id,
 * shows a toast and leaves the screen.
 */
package alarm.reminder

import android.util.Log
import android.view.View
import app.binding.ReminderBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmMenuViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder.ReminderFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import com.google.gson.Gson

class ReminderClickListener(private val binding: ReminderBinding, private val fragment: ReminderFragment,private val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                AppUtils.logAnalyticsEvent("alarmClock_reminder_save",
                    "alarmClock_reminder_save->click")
                // Only raw length is tested, so text of just spaces passes. If either field is
                // empty, a toast is shown and the handler returns before anything is scheduled,
                // stored or navigated.
                if (binding.reminderTitle.text.toString().length == 0 || binding.reminderDescriptionTitle.text.toString().length == 0) {
                    ActivityUtils.showFragmentToast(fragment, fragment.getString(R.string.fill_the_field))
                    return
                }

                // These are written onto the fragment first because both branches below read the
                // time from the fragment fields, not from the picker.
                fragment.alarmHour = binding.timePicker.hour
                fragment.alarmMinute = binding.timePicker.minute
                val repeatDays = fragment.getRepeatDays()
                // The stored settings get the repeat days as a JSON string, while the scheduling
                // calls get the list itself.
                val repeatDaysJson = Gson().toJson(repeatDays)
                // Title and description are joined into one string, e.g. "Call" and "Mom" become
                // "Call::::Mom". That same string goes to scheduling and to the stored settings.
                val reminderText = binding.reminderTitle.text.toString() + "::::" + binding.reminderDescriptionTitle.text.toString()
                // A reminder being edited is updated in place and saved under its id. Otherwise a
                // new one is set and saved under the id it gets.
                if (fragment.isUpdate) {
                    AlarmMenuViewModel.updateAlarm(
                        fragment.alarmRequestId,
                        fragment.alarmHour,
                        fragment.alarmMinute,
                        fragment.getRepeatDays(),
                        true,
                        fragment.requireContext(),
                        reminderText,false, fragment.date, fragment.datePicked
                        )
                    // Settings are stored under the same request id the alarm was updated with,
                    // which ties them to that reminder.
                    AppUtils.saveReminderSettings(fragment.sharedInterface, fragment.alarmRequestId, binding.vibrationSwitch.isChecked,
                        binding.snoozeSwitch.isChecked,fragment.snoozeMinutes,repeatDaysJson, reminderText, binding.radioAlarm.isChecked, binding.radioNotification.isChecked,fragment.date, fragment.datePicked)
                    ActivityUtils.showFragmentToast(fragment, fragment.getString(R.string.reminder_update_success))
                } else {
                    // The returned id is the key the settings below are stored under, which links
                    // the stored settings to the reminder just scheduled.
                    val id = AlarmMenuViewModel.setFullScreenIntentReminder(
                        fragment.alarmHour,
                        AppUtils.padTwoDigits(fragment.alarmMinute).toInt(),
                        repeatDays,
                        fragment.requireContext(),
                        reminderText, fragment.date, fragment.datePicked)
                    AppUtils.saveReminderSettings(fragment.sharedInterface,
                        id,
                        binding.vibrationSwitch.isChecked,
                        binding.snoozeSwitch.isChecked,
                        fragment.snoozeMinutes,
                        repeatDaysJson, reminderText, binding.radioAlarm.isChecked, binding.radioNotification.isChecked,fragment.date, fragment.datePicked)
                    ActivityUtils.showFragmentToast(fragment, fragment.getString(R.string.reminder_set_success))
                }
                Log.d("Logger","radioAlarm: ${binding.radioAlarm.isChecked}")
                Log.d("Logger","radioNotification: ${binding.radioNotification.isChecked}")
                // Reached only after a successful save, because the validation failure returns
                // earlier and leaves the screen open.
                fragment.goBack()
            }
            else -> {
                // Any action other than 0 lands here. The tint is chosen from isChecked as read in
                // this handler: checked gets the off tint, unchecked the on tint.
                AppUtils.logAnalyticsEvent("alarmClock_reminder_soundSwitch", "alarmClock_reminder_soundSwitch->click")
                val switch = binding.soundSwitch
                val context = fragment.requireContext()
                if (switch.isChecked) {
                    AppUtils.setSwitchOffTint(switch, context)
                } else AppUtils.setSwitchOnTint(switch, context)
            }
        }
    }
}
