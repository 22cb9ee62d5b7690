// Stand-in for the SmplrAlarm library (not served): the rows of its Room database (schema in AlarmNotificationDatabase_Impl).
package com.lanrimex.smplr.smplralarm.repository.entity

/** alarm_notification_table: weekDays holds the day names joined by ",", infoPairs a JSON object. */
data class AlarmNotificationEntity(
    val alarmNotificationId: Int,
    val hour: Int,
    val min: Int,
    val weekDays: String?,
    val isActive: Boolean,
    val infoPairs: String?,
    val isAlarm: Boolean,
    val dateAlarm: String?,
)

data class NotificationChannelEntity(
    val channelId: Int,
    val fkAlarmNotificationId: Int,
    val importance: Int,
    val showBadge: Boolean,
    val name: String?,
    val description: String?,
)

data class NotificationEntity(
    val notificationId: Int,
    val fkAlarmNotificationId: Int,
    val smallIcon: Int,
    val title: String?,
    val message: String?,
    val bigText: String?,
    val autoCancel: Boolean,
    val firstButton: String?,
    val secondButton: String?,
)
