/*
 * Tints the editor's snooze switch to match the state it has after a click.
 */
package app.handlers

import android.view.View
import app.binding.AlarmEditorBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmAddNewFragment

/**
 * The alarm editor's snooze switch (written from its caller): tints the switch for the state it
 * has just taken, as the editor's sound switch does.
 */
class SwitchClickListener(
    private val binding: AlarmEditorBinding,
    private val fragment: AlarmAddNewFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val snoozeSwitch = binding.snoozeSwitch
        // By the time the click listener runs, the switch has already toggled, so isChecked gives
        // the new state.
        if (snoozeSwitch.isChecked) {
            // A fragment that is not attached has no context, and then the switch keeps its old
            // tint.
            fragment.context?.let { AppUtils.setSwitchOnTint(snoozeSwitch, it) }
        } else {
            fragment.context?.let { AppUtils.setSwitchOffTint(snoozeSwitch, it) }
        }
    }
}
