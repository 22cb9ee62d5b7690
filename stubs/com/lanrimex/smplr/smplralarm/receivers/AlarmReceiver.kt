// Stand-in for the SmplrAlarm library (not served): its receiver. When AlarmManager fires an alarm that is still on,
// it hands the caller's alarmReceivedIntent on, posts the alarm's notification and schedules the next weekday; after
// a reboot it schedules every alarm that is on again.
package com.lanrimex.smplr.smplralarm.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.lanrimex.smplr.smplralarm.apis.SmplrAlarmAPI
import com.lanrimex.smplr.smplralarm.apis.SmplrAlarmAPI.Companion.storedIntent
import com.lanrimex.smplr.smplralarm.repository.AlarmNotificationDatabase

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val database = AlarmNotificationDatabase.getInstance(context)
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            database.getDaoAlarmNotification().getAlarmNotifications().filter { it.isActive }
                .forEach { SmplrAlarmAPI.schedule(context, it) }
            return
        }
        val requestId = intent.getIntExtra(SmplrAlarmAPI.REQUEST_ID, -1)
        val alarm = database.getDaoAlarmNotification().getAlarmNotification(requestId) ?: return
        if (!alarm.isActive) return
        storedIntent(context, requestId, SmplrAlarmAPI.RECEIVED)?.let {
            context.sendBroadcast(it.putExtra(SmplrAlarmAPI.REQUEST_ID, requestId))
        }
        database.getDaoNotification().getNotificationById(requestId)?.let { n ->
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_HIGH))
            fun broadcast(key: String, code: Int) = storedIntent(context, requestId, key)?.let {
                PendingIntent.getBroadcast(
                    context, requestId * 4 + code, it.putExtra(SmplrAlarmAPI.NOTIFICATION_ID, requestId),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            val builder = NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(n.smallIcon)
                .setContentTitle(n.title)
                .setContentText(n.message)
                .setAutoCancel(n.autoCancel)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDeleteIntent(broadcast(SmplrAlarmAPI.DISMISSED, 0))
            storedIntent(context, requestId, SmplrAlarmAPI.CONTENT)?.let {
                builder.setContentIntent(
                    PendingIntent.getActivity(context, requestId, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                )
            }
            n.firstButton?.let { builder.addAction(0, it, broadcast(SmplrAlarmAPI.FIRST, 1)) }
            n.secondButton?.let { builder.addAction(0, it, broadcast(SmplrAlarmAPI.SECOND, 2)) }
            manager.notify(requestId, builder.build())
        }
        // A repeating alarm rings again on its next weekday; a one-off alarm is not scheduled again.
        if (SmplrAlarmAPI.weekDaysOf(alarm).isNotEmpty()) SmplrAlarmAPI.schedule(context, alarm)
    }

    companion object {
        const val CHANNEL = "smplr_alarm"
    }
}
