/*
 * Saves the editor's state when invoked with false; true does nothing. It copies the picker time
 * into the fragment and turns the day toggles into JSON. In edit mode (fragment.isEnabled) it
 * updates the existing alarm through AlarmMenuViewModel.updateAlarm. Otherwise it schedules a new
 * alarm through the fragment's view model. Either path then stores the switches, snooze minutes,
 * sound text, week-day JSON, title and date with AppUtils.saveAlarmSettings and shows a toast. A
 * missing context or prefs ends the call early and skips the remaining steps, including
 * navigation. The handler navigates up only if the fragment is still added.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm

import android.util.Log

import androidx.navigation.fragment.findNavController
import androidx.window.layout.d_2

import app.binding.AlarmEditorBinding
import app.util2.AppUtils

import com.google.gson.Gson
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmAddNewFragment.Companion.getItemSnapshot
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils.showFragmentToast

/**
 * A function object of type (Boolean) -> Unit, so it can be passed wherever such a callback is
 * expected.
 */
class AlarmSaveHandler(private val fragment: AlarmAddNewFragment, private val binding: AlarmEditorBinding):
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (!p1) {
            val binding = binding
            // Writes the picker's time into the fragment so both branches read the same hour and
            // minute.
            fragment.updateHour = binding.timePicker.hour
            fragment.updateMinute = binding.timePicker.minute
            val alarmWeekInfo =
                fragment.getItemSnapshot()
            // Serialized once and saved with the settings in both branches.
            val serializedWeekInfo = Gson().toJson(alarmWeekInfo)
            d_2.o0_3 = true

            if (fragment.isEnabled) {
                val title = binding.alarmTitle
                val ringtoneButton = binding.soundName
                val snoozeSwitch = binding.snoozeSwitch
                val vibrationSwitch = binding.vibrationSwitch
                val soundSwitch = binding.soundSwitch
                val context = fragment.context ?: return
                // Updates in place under the existing alarmId. It takes a fresh day snapshot,
                // which holds the same values as alarmWeekInfo.
                AlarmMenuViewModel.updateAlarm(
                    fragment.alarmId,
                    fragment.updateHour,
                    fragment.updateMinute,
                    fragment.getItemSnapshot(),
                    true,
                    context,
                    title.text.toString(),
                    true,
                    fragment.alarmDate,
                    fragment.isDateSelected
                )
                // Without prefs it returns here, after the alarm is already updated but before the
                // settings, toast and navigation.
                val sharedPreferences = fragment.prefs ?: return
                AppUtils.saveAlarmSettings(
                    sharedPreferences,
                    fragment.alarmId, soundSwitch.isChecked,
                    vibrationSwitch.isChecked, snoozeSwitch.isChecked, fragment.snoozeMinutes,
                    ringtoneButton.text.toString(), serializedWeekInfo,
                    title.text.toString(),
                    fragment.alarmDate,
                    fragment.isDateSelected
                )
                val successMessage = fragment.getString(R.string.alarm_update_success)
                showFragmentToast(fragment, successMessage)
            } else if (fragment.isAdded) {
                Log.d("jdoe", "onViewCreated2: " + fragment.alarmDate)
                val hour = fragment.updateHour
                val minute = AppUtils.padTwoDigits(fragment.updateMinute).toInt()
                val context = fragment.context ?: return
                val title = binding.alarmTitle.text.toString()
                // The returned id is new, and the settings below are stored under it; edit mode
                // reuses fragment.alarmId instead.
                val alarmId: Int = fragment.viewModel.setFullScreenIntentAlarm(
                    context,
                    hour,
                    minute,
                    alarmWeekInfo,
                    title,
                    fragment.alarmDate,
                    fragment.isDateSelected
                )
                val sharedPreferences = fragment.prefs ?: return
                AppUtils.saveAlarmSettings(
                    sharedPreferences,
                    alarmId,
                    binding.soundSwitch.isChecked,
                    binding.vibrationSwitch.isChecked,
                    binding.snoozeSwitch.isChecked,
                    fragment.snoozeMinutes,
                    binding.soundName.text.toString(),
                    serializedWeekInfo,
                    binding.alarmTitle.text.toString(),
                    fragment.alarmDate,
                    fragment.isDateSelected
                )
                Log.d("Logger", "alarmId: $alarmId")
                val successMessage = fragment.getString(R.string.alarm_set_success)
                showFragmentToast(fragment, successMessage)
            }
            // Navigates up only while the fragment is still added, because findNavController needs
            // an attached fragment.
            if (fragment.isAdded) {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
