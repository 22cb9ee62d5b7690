package adapters

import android.widget.CompoundButton

import com.lanrimex.smplr.smplralarm.models.AlarmItem

/**
 * Passes the state of a reminder's switch to the adapter's click listener when the user toggles it.
 */
internal class AlarmSwitchListener(
    private val adapter: ReminderListAdapter, position: Int, private val alarmItem: AlarmItem, ) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed filters out programmatic setChecked calls such as rebinding, so only user
        // toggles schedule or unschedule.
        if (buttonView.isPressed){
            adapter.alarmClickListener.toggleAlarm(alarmItem,isChecked)
        }
    }

}
