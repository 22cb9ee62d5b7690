/*
 * Routes two different clicks in the alarm editor through one listener, and the constructor used
 * fixes which branch onClick takes. The done branch logs an analytics event and refuses an empty
 * label with a toast and a field error. Otherwise it passes a new AlarmSaveHandler to
 * ActivityUtils.startLockScreenService along with the fragment's activity. The sound branch
 * recolours the sound switch to match its checked state.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm

import android.util.Log
import android.view.View
import app.binding.AlarmEditorBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils

// type 0 handles the done button, type 1 the sound switch
class AlarmAddClickListener private constructor(
    private val type: Int,
    private val fragment: AlarmAddNewFragment,
    private val binding: AlarmEditorBinding,
) : View.OnClickListener {

    /**
     * Argument order (fragment, binding) selects the done branch; swapping the two arguments at a
     * call site silently selects the sound branch instead.
     */
    constructor(fragment: AlarmAddNewFragment, binding: AlarmEditorBinding) : this(0, fragment, binding)

    /**
     * Argument order (binding, fragment) selects the sound branch; this order is the only thing
     * that tells it apart from the other constructor.
     */
    constructor(binding: AlarmEditorBinding, fragment: AlarmAddNewFragment) : this(1, fragment, binding)

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                AppUtils.logAnalyticsEvent(
                    "alarmClock_alarmClock_addAlarm_done",
                    "alarmClock_alarmClock_addAlarm_done->click",
                )
                Log.e("TAG", "onViewCreated: " + fragment.alarmDate)
                // Only a zero-length label is refused, so a label made of spaces goes on to be
                // saved.
                if (binding.labelInput.text.isEmpty()) {
                    ActivityUtils.showFragmentToast(
                        fragment,
                        fragment.getString(R.string.fill_the_field),
                    )
                    binding.labelInput.error = fragment.getString(R.string.fill_the_field)
                } else {
                    // When the fragment is detached and has no activity, nothing is saved and no
                    // message is shown.
                    fragment.activity?.let {
                        ActivityUtils.startLockScreenService(
                            it,
                            AlarmSaveHandler(fragment, binding),
                        )
                    }
                }
            }

            else -> {
                AppUtils.logAnalyticsEvent(
                    "alarmClock_alarmClock_addAlarm_soundS",
                    "alarmClock_alarmClock_addAlarm_soundS->click",
                )
                val soundSwitch = binding.soundSwitch
                // A Switch toggles before its click listeners run, so isChecked here is already
                // the new state.
                if (soundSwitch.isChecked) {
                    fragment.context?.let { AppUtils.setSwitchOnTint(soundSwitch, it) }
                } else {
                    fragment.context?.let { AppUtils.setSwitchOffTint(soundSwitch, it) }
                }
            }
        }
    }
}
