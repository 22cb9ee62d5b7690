package app.ui.menu

import com.lanrimex.smplr.smplralarm.models.AlarmItem

/**
 * What a row of the alarm or reminder list reports to its screen (written from its callers: the
 * rows' bindings and switch listeners, AlarmCustomFragment and ReminderViewFragment).
 */
interface AlarmActionListener {
    /** The row was tapped: open the alarm to edit it. */
    fun openAlarmEditor(position: Int, selectedAlarm: AlarmItem)

    /** The row was long-pressed: offer to delete it. */
    fun showOptionsDialog(position: Int, selectedAlarm: AlarmItem)

    /** The row's switch was turned by the user. */
    fun toggleAlarm(selectedAlarm: AlarmItem, isActive: Boolean)
}
