// Stand-in for the SmplrAlarm library (not served): its DAOs; the first commit holds two of their implementations.
package com.lanrimex.smplr.smplralarm.repository.dao

import com.lanrimex.smplr.smplralarm.repository.entity.AlarmNotificationEntity
import com.lanrimex.smplr.smplralarm.repository.entity.NotificationChannelEntity
import com.lanrimex.smplr.smplralarm.repository.entity.NotificationEntity

abstract class DaoAlarmNotification {
    abstract fun insert(alarmNotificationEntity: AlarmNotificationEntity)
    abstract fun update(alarmNotificationEntity: AlarmNotificationEntity)
    abstract fun delete(alarmNotificationId: Int)
    abstract fun getAlarmNotification(alarmNotificationId: Int): AlarmNotificationEntity?
    abstract fun getAlarmNotifications(): List<AlarmNotificationEntity>
    abstract fun getLastId(): Int
}

abstract class DaoNotificationChannel {
    abstract fun insert(notificationChannelEntity: NotificationChannelEntity): Long
    abstract fun insert(vararg notificationChannelEntity: NotificationChannelEntity)
    abstract fun delete(notificationChannelEntity: NotificationChannelEntity)
    abstract fun update(notificationChannelEntityId: NotificationChannelEntity)
    abstract fun deleteNotificationBefore(alarmId: Int)
    abstract fun getNotificationChannel(): List<NotificationChannelEntity>
}

abstract class DaoNotification {
    abstract fun insert(notificationEntity: NotificationEntity): Long
    abstract fun insert(vararg notificationEntity: NotificationEntity)
    abstract fun delete(notificationEntity: NotificationEntity)
    abstract fun update(notificationEntityId: NotificationEntity)
    abstract fun deleteNotificationBefore(alarmId: Int)
    abstract fun getNotification(): List<NotificationEntity>
    abstract fun getNotificationById(alarmId: Int): NotificationEntity?
}
