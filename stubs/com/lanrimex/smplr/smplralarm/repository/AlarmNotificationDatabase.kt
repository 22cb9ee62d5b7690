// Stand-in for the SmplrAlarm library (not served): its Room database (the first commit holds the generated _Impl).
package com.lanrimex.smplr.smplralarm.repository

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lanrimex.smplr.smplralarm.repository.dao.DaoAlarmNotification
import com.lanrimex.smplr.smplralarm.repository.dao.DaoNotification
import com.lanrimex.smplr.smplralarm.repository.dao.DaoNotificationChannel

abstract class AlarmNotificationDatabase : RoomDatabase() {
    abstract fun getDaoAlarmNotification(): DaoAlarmNotification
    abstract fun getDaoNotificationChannel(): DaoNotificationChannel
    abstract fun getDaoNotification(): DaoNotification

    companion object {
        @Volatile
        private var instance: AlarmNotificationDatabase? = null

        /** One database per process; the callers set and list alarms on the main thread. */
        fun getInstance(context: Context): AlarmNotificationDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AlarmNotificationDatabase::class.java, "smplr_alarm_database")
                .allowMainThreadQueries()
                .build()
                .also { instance = it }
        }
    }
}
