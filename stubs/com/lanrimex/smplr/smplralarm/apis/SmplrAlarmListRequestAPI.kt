// Stand-in for the SmplrAlarm library (not served): answers the alarm list from the library's database, when asked
// and after every change that smplrAlarmSet / Update / Cancel make.
package com.lanrimex.smplr.smplralarm.apis

import android.content.Context
import com.lanrimex.smplr.smplralarm.models.ActiveAlarmList
import com.lanrimex.smplr.smplralarm.models.AlarmItem
import com.lanrimex.smplr.smplralarm.models.IS_ALARM
import com.lanrimex.smplr.smplralarm.repository.AlarmNotificationDatabase
import java.util.Collections
import java.util.WeakHashMap

class SmplrAlarmListRequestAPI(val context: Context) {
    var alarmListChangeOrRequestedListener: ((ActiveAlarmList) -> Unit)? = null

    init {
        listeners.add(this)
    }

    /** Sends the stored alarms to the listener: those of the kind IS_ALARM names (1 alarms, 0 reminders), or all. */
    fun requestAlarmList() {
        val kind = IS_ALARM
        val items = AlarmNotificationDatabase.getInstance(context).getDaoAlarmNotification().getAlarmNotifications()
            .filter { kind < 0 || it.isAlarm == (kind == 1) }
            .map {
                AlarmItem(
                    it.alarmNotificationId, it.hour, it.min, SmplrAlarmAPI.weekDaysOf(it), it.isActive,
                    it.infoPairs.orEmpty(), it.dateAlarm.orEmpty()
                )
            }
        alarmListChangeOrRequestedListener?.invoke(ActiveAlarmList(items))
    }

    companion object {
        private val listeners: MutableSet<SmplrAlarmListRequestAPI> = Collections.newSetFromMap(WeakHashMap())

        fun notifyChange() = listeners.toList().forEach { it.requestAlarmList() }
    }
}
