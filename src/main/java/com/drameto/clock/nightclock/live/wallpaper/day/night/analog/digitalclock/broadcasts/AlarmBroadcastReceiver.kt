/*
 * Runs when an alarm fires and reads the request id, hour, minute and title from the intent. If
 * this app's package holds the top task and the lock-screen service is not already running, it may
 * start ServiceLockScreen as a foreground service. It then sends the same four values as a local
 * "ALARM_LAUNCH_BROADCAST" to listeners inside this process. Any failure in the service step is
 * caught, so the local broadcast is still sent.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadcasts

import android.Manifest
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ServiceLockScreen

class AlarmBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("Logger", "AlarmBroadcastReceiver")
        AppUtils.logAnalyticsEvent(
            "AlarmBroadcastReceiver_onReceive",
            "AlarmBroadcastReceiver_onReceive-->${intent}"
        )

        // Missing numeric extras default to 0, and the title may be null; all of them are
        // forwarded unchanged.
        val requestID = intent.getIntExtra("smplr_alarm_request_id", 0)
        val hour = intent.getIntExtra("hour", 0)
        val minute = intent.getIntExtra("minute", 0)
        val title = intent.getStringExtra("title")


        Log.d("Logger", "hour: $hour")
        Log.d("Logger", "minute: $minute")
        Log.d("Logger", "title: $title")


        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val packageName = context.packageName
            // Only the most recent task is requested, and its top activity's package is compared
            // with this app's package.
            val taskInfo = am?.getRunningTasks(1)
            var isAppOnTop = false

            if (!taskInfo.isNullOrEmpty()) {
                val topActivityName = taskInfo[0].topActivity?.packageName
                isAppOnTop = packageName == topActivityName
            }


            // On Android 13 and later, the service is started only when POST_NOTIFICATIONS is not
            // granted; on earlier versions, it starts whenever the app is on top and the service
            // is not running.
            if (isAppOnTop && !AppUtils.isServiceRunning(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        val serviceIntent = Intent(context, ServiceLockScreen::class.java)
                        ContextCompat.startForegroundService(
                            context,
                            serviceIntent
                        )
                    }
                } else {
                    val serviceIntent = Intent(context, ServiceLockScreen::class.java)
                    ContextCompat.startForegroundService(
                        context,
                        serviceIntent
                    )
                }
            }


        } catch (e: Exception) {
            // The exception is printed and swallowed so the local broadcast below still goes out.
            e.printStackTrace()
        }



        // This broadcast is delivered only to receivers registered with LocalBroadcastManager for
        // this action string.
        val alarmDataIntent = Intent("ALARM_LAUNCH_BROADCAST")
        alarmDataIntent.putExtra("smplr_alarm_request_id", requestID)
        alarmDataIntent.putExtra("hour", hour)
        alarmDataIntent.putExtra("minute", minute)
        alarmDataIntent.putExtra("title", title)
        LocalBroadcastManager.getInstance(context).sendBroadcast(alarmDataIntent)

        Log.d("Logger", "Alarm AlarmBroadcastReceiver with id: $requestID")
    }


}
