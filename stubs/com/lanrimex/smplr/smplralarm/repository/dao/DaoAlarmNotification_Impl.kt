// Stand-in for the SmplrAlarm library (not served): the alarm table's DAO, with SQL that takes its values as parameters.
package com.lanrimex.smplr.smplralarm.repository.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.lanrimex.smplr.smplralarm.repository.entity.AlarmNotificationEntity

class DaoAlarmNotification_Impl(private val db: RoomDatabase) : DaoAlarmNotification() {
    private val columns = "alarm_notification_id, hour, min, week_days, isActive, info_pairs, isAlarm, dateAlarm"

    private fun write(sql: String, vararg args: Any?) {
        db.beginTransaction()
        try {
            db.openHelper.writableDatabase.execSQL(sql, args)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun read(sql: String, vararg args: Any?): List<AlarmNotificationEntity> =
        db.query(SimpleSQLiteQuery(sql, args)).use { c: Cursor ->
            generateSequence {
                if (!c.moveToNext()) null
                else AlarmNotificationEntity(
                    c.getInt(0), c.getInt(1), c.getInt(2), c.getString(3), c.getInt(4) != 0,
                    c.getString(5), c.getInt(6) != 0, c.getString(7),
                )
            }.toList()
        }

    override fun insert(alarmNotificationEntity: AlarmNotificationEntity) = with(alarmNotificationEntity) {
        write(
            "INSERT OR REPLACE INTO alarm_notification_table ($columns) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            alarmNotificationId, hour, min, weekDays, if (isActive) 1 else 0, infoPairs, if (isAlarm) 1 else 0, dateAlarm,
        )
    }

    override fun update(alarmNotificationEntity: AlarmNotificationEntity) = insert(alarmNotificationEntity)

    override fun delete(alarmNotificationId: Int) =
        write("DELETE FROM alarm_notification_table WHERE alarm_notification_id = ?", alarmNotificationId)

    override fun getAlarmNotification(alarmNotificationId: Int): AlarmNotificationEntity? =
        read("SELECT $columns FROM alarm_notification_table WHERE alarm_notification_id = ?", alarmNotificationId).firstOrNull()

    override fun getAlarmNotifications(): List<AlarmNotificationEntity> =
        read("SELECT $columns FROM alarm_notification_table ORDER BY hour, min")

    override fun getLastId(): Int =
        db.query(SimpleSQLiteQuery("SELECT IFNULL(MAX(alarm_notification_id), 0) FROM alarm_notification_table")).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
