/*
 * Handles taps on the cover switch. When the fragment is active, it looks for a proximity sensor
 * among all sensors. If it finds one, it tints the switch and passes
 * ActivityUtils.startLockScreenService the callback from SpeakingFragment.pocketCallback, which
 * stores the setting and broadcasts it. Otherwise it shows a toast and turns the switch back off.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.speaking_time

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.CompoundButton
import app.binding.SwitchCardBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils

class CoverSwitchListener(
    val fragment: SpeakingFragment,
    val binding: SwitchCardBinding,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only a real tap is handled; SpeakingFragment sets isChecked itself when restoring the
        // saved state, and that change must not log an event or restart the service.
        if (!buttonView.isPressed) return
        AppUtils.logAnalyticsEvent(
            "alarmClock_speakingClock_coverTopTextSwitch",
            "alarmClock_speakingClock_coverTopTextSwitch->click"
        )

        // Covering the screen can only be detected with a proximity sensor
        val isFound = if (AppUtils.isFragmentActive(fragment)) {
            val manager = (fragment.requireActivity()
                .getSystemService(Context.SENSOR_SERVICE) as SensorManager)
            val list = manager.getSensorList(Sensor.TYPE_ALL)
            // One sensor of proximity type is enough; an empty sensor list gives false.
            list.any { sensor ->
                sensor.type == Sensor.TYPE_PROXIMITY
            }
        } else {
            false
        }

        if (isFound) {
            if (isChecked) {
                binding.coverTopTextSwitch.apply {
                    // If the fragment has lost its context, the handler returns here, before the
                    // switch state is set or the service is started.
                    fragment.context?.let { AppUtils.setSwitchOnTint(this, it) } ?: return
                }
            } else {
                binding.coverTopTextSwitch.apply {
                    fragment.context?.let { AppUtils.setSwitchOffTint(this, it) } ?: return
                }
            }
            binding.coverTopTextSwitch.isChecked = isChecked
            fragment.activity
                ?.let { ActivityUtils.startLockScreenService(it, fragment.pocketCallback(fragment, isChecked)) }
        } else {
            ActivityUtils.showFragmentToast(
                fragment, fragment.getString(
                    R.string.sensor_cover_not_found
                )
            )
            // Without the sensor the switch is forced off and no callback is handed on, so the
            // stored pocket setting is not changed here.
            binding.coverTopTextSwitch.isChecked = false
        }
    }
}
