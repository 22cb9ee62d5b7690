package alarm.reminder

import android.util.Log
import android.view.View
import app.binding.ReminderBinding
import app.util2.AppUtils
import app.util2.AppUtils.padTwoDigits
import app.util2.AppUtils.setSwitchOffTint
import app.util2.AppUtils.setSwitchOnTint
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmMenuViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder.ReminderFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import w8.g_2

/**
 * An action of 0 saves the reminder; any other value toggles the sound switch tint.
 */
class ReminderClickListener(private val binding: ReminderBinding, private val fragment: ReminderFragment,private val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                AppUtils.logAnalyticsEvent("alarmClock_reminder_save",
                    "alarmClock_reminder_save->click")
                // Both the title and the description are required. If either is empty, a toast is
                // shown and nothing is saved or closed.
                if (binding.titleEdit.text.toString().length == 0 || binding.descEdit.text.toString().length == 0) {
                    ActivityUtils.showFragmentToast(fragment, fragment.getString(R.string.fill_the_field))
                    return
                }

                // The picker hour goes into alarmMinute and the picker minute into alarmId, and
                // the calls below read them in that order.
                fragment.alarmMinute = binding.timePicker.hour
                fragment.alarmId = binding.timePicker.minute
                val repeatDays = fragment.getRepeatDays()
                val repeatDaysJson = g_2().g(repeatDays)
                // The title and description are stored as one string joined by "::::", for example
                // "Gym::::Legs day".
                val reminderText = binding.titleEdit.text.toString() + "::::" + binding.descEdit.text.toString()
                // An enabled reminder is updated in place and saved under snoozeMinutes. Otherwise
                // a new one is created and saved under the id that h returns.
                if (fragment.isEnabled) {
                    val viewModel = fragment.viewModel.value
                    viewModel.i(
                        fragment.snoozeMinutes,
                        fragment.alarmMinute,
                        fragment.alarmId,
                        fragment.getRepeatDays(),
                        true,
                        fragment.requireContext(),
                        reminderText,false, fragment.date, fragment.datePicked
                        )
                    AppUtils.saveReminderSettings(fragment.sharedInterface.value, fragment.snoozeMinutes, binding.repeatSwitch.isChecked,
                        binding.vibrateSwitch.isChecked,fragment.alarmHour,repeatDaysJson, reminderText, binding.alarmRadio.isChecked, binding.notificationRadio.isChecked,fragment.date, fragment.datePicked)
                    ActivityUtils.showFragmentToast(fragment, fragment.getString(R.string.reminder_update_success))
                } else {
                    val viewModel = fragment.viewModel.value
                    val id = viewModel.h(
                        fragment.alarmMinute,
                        fragment.alarmId.padTwoDigits().toInt(),
                        repeatDays,
                        fragment.requireContext(),
                        reminderText, fragment.date, fragment.datePicked)
                    // Settings are saved under the returned id so that a later update can find
                    // them.
                    AppUtils.saveReminderSettings(fragment.sharedInterface.value,
                        id,
                        binding.repeatSwitch.isChecked,
                        binding.vibrateSwitch.isChecked,
                        fragment.alarmHour,
                        repeatDaysJson, reminderText, binding.alarmRadio.isChecked, binding.notificationRadio.isChecked,fragment.date, fragment.datePicked)
                    ActivityUtils.showFragmentToast(fragment, fragment.getString(R.string.reminder_set_success))
                }
                Log.d("Logger","radioAlarm: ${binding.alarmRadio.isChecked}")
                Log.d("Logger","radioNotification: ${binding.notificationRadio.isChecked}")
                // The screen closes after either save path, but never after a failed validation.
                fragment.goBack()
            }
            else -> {
                AppUtils.logAnalyticsEvent("alarmClock_reminder_soundSwitch", "alarmClock_reminder_soundSwitch->click")
                val switch = binding.soundSwitch
                val context = fragment.requireContext()
                // The tint applied is the opposite of the checked state as read at this point.
                if (switch.isChecked) {
                    switch.setSwitchOffTint(context)
                } else switch.setSwitchOnTint(context)
            }
        }
    }
}
