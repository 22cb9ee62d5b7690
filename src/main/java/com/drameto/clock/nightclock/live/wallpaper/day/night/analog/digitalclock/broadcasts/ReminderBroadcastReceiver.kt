/*
 * Handles a reminder alarm broadcast: it reads the request id, hour, minute and title extras, and
 * acts only when the stored flag "REMINDER_FULL_<id>" is true. In that case it may start
 * ServiceLockScreen as a foreground service, but only when this package's activity is on top and
 * AppUtils reports no running service. It then relays the same extras, plus IS_REMINDER = true, as
 * a local "ALARM_LAUNCH_BROADCAST" intent for listeners in this process.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadcasts

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ServiceLockScreen
import app.prefs.PreferenceStore2

class ReminderBroadcastReceiver : BroadcastReceiver() {

    var preferenceHelper: PreferenceStore2? = null

    override fun onReceive(context: Context, intent: Intent) {
        AppUtils.logAnalyticsEvent("ReminderBroadcastReceiver_onReceive", "ReminderBroadcastReceiver_onReceive-->$intent")
        preferenceHelper = PreferenceStore2(context)
        // Missing extras default to 0 for id, hour and minute, and to null for title, so an intent
        // without an id checks and relays id 0.
        val id = intent.getIntExtra("smplr_alarm_request_id", 0)
        val hour = intent.getIntExtra("hour", 0)
        val minute = intent.getIntExtra("minute", 0)
        val title = intent.getStringExtra("title")

        Log.d("Logger", "hour: $hour")
        Log.d("Logger", "minute: $minute")
        Log.d("Logger", "title: $title")
        Log.d("Logger", "isAppInForeground: ${isAppInForeground(context)}")

        // The flag is per request id; for example, id 7 reads REMINDER_FULL_7. A missing key
        // counts as false, so nothing further happens.
        val alarmTrigger = preferenceHelper?.getValue("REMINDER_FULL_$id", false)

        if(alarmTrigger == true) {

            // Failures while starting the service are only printed, so the local broadcast below
            // is still sent.
            try {
                if (isAppInForeground(context) && !AppUtils.isServiceRunning(context)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(
                                context,
                                android.Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED) {
                            val v = Intent(context, ServiceLockScreen::class.java)
                            ContextCompat.startForegroundService(context, v)
                        }
                    } else {
                        val v = Intent(context, ServiceLockScreen::class.java)
                        ContextCompat.startForegroundService(context, v)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace(); }

            // Only receivers registered through LocalBroadcastManager in this process get this
            // intent.
            val clickIntent = Intent("ALARM_LAUNCH_BROADCAST").apply {
                putExtra("smplr_alarm_request_id", id)
                putExtra("hour", hour)
                putExtra("minute", minute)
                putExtra("title", title)
                putExtra("IS_REMINDER", true)
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(clickIntent)
        }
    }

    companion object {
        @JvmStatic
        fun isAppInForeground(context: Context): Boolean {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val packageName = context.packageName
            val runningTasks = activityManager?.getRunningTasks(1)
            if (runningTasks != null && runningTasks.isNotEmpty()) {
                val topActivity: ComponentName? = runningTasks[0].topActivity
                return topActivity?.packageName == packageName
            }
            return false
        }
    }
}
