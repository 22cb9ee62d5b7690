// Stand-in for the SmplrAlarm library (not served): the alarm list it answers with, from its database.
package com.lanrimex.smplr.smplralarm.models

import java.util.Calendar

/** A day an alarm repeats on, with its java.util.Calendar number. */
enum class WeekDays(val value: Int) {
    MONDAY(Calendar.MONDAY), TUESDAY(Calendar.TUESDAY), WEDNESDAY(Calendar.WEDNESDAY), THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY), SATURDAY(Calendar.SATURDAY), SUNDAY(Calendar.SUNDAY)
}

/** One stored alarm: infoPairs is a JSON object of the caller's pairs, dateString the date it was set with. */
data class AlarmItem(
    val requestId: Int,
    val hour: Int,
    val minute: Int,
    val weekDays: List<WeekDays>,
    val isActive: Boolean,
    val infoPairs: String,
    val dateString: String,
)

data class ActiveAlarmList(val alarmItems: List<AlarmItem>)

/** The notification an alarm posts when it fires. */
class AlarmNotification(
    val smallIcon: Int,
    val title: String?,
    val message: String?,
    val autoCancel: Boolean,
    val firstButtonText: String?,
    val secondButtonText: String?,
    val firstButtonIntent: android.content.Intent?,
    val secondButtonIntent: android.content.Intent?,
    val notificationDismissedIntent: android.content.Intent?,
)
