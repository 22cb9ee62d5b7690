/*
 * Only a switch change the user actually pressed is passed to the adapter's alarmClickListener to
 * toggle the alarm, but every change retints the switch, including ones set from code. A checked
 * switch gets the off tint and an unchecked one gets the on tint.
 */
package adapters

import android.widget.CompoundButton
import app.util2.AppUtils
import com.lanrimex.smplr.smplralarm.models.AlarmItem

class AlarmCheckedListener(
    private val adapter: AlarmAdapter,
    index: Int,
    private val alarmItem: AlarmItem,
    private val holder: AlarmAdapter.AlarmViewHolder,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView!!.isPressed) {
            adapter.alarmClickListener.toggleAlarm(
                alarmItem, isChecked
            )

        }
        if (isChecked) {
            AppUtils.setSwitchOffTint(
                holder.binding.enabledSwitch, adapter.context!!
            )
        } else {

            AppUtils.setSwitchOnTint(
                holder.binding.enabledSwitch,
                adapter.context!!
            )
        }
    }
}
