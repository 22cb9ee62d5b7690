/*
 * Handles the three actions that the alarm notification sends back to this receiver. On snooze, it
 * cancels the shown notification and reads that alarm's stored settings, using keys that end in
 * the notification id. It then schedules a new alarm through smplrAlarmSet five minutes after the
 * hour and minute carried in the intent, and saves the settings again under the id the scheduler
 * returns. Dismiss only cancels the notification, and the notification-dismissed action only logs.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadcasts

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.clock.AlarmWeekInfo
import app.util2.AppUtils
import com.lanrimex.smplr.smplralarm.alarmNotification
import com.lanrimex.smplr.smplralarm.smplrAlarmSet
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import app.prefs.PreferenceStore
import java.util.Calendar
import com.google.gson.Gson

class ActionReceiver : BroadcastReceiver() {

    /**
     * Replaced with a fresh store on every onReceive call, so it is always set before the snooze
     * branch reads it.
     */
    var prefs: PreferenceStore? = null

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("Logger", " ActionReceiver --> call")
        AppUtils.logAnalyticsEvent(
            "ActionReceiver_onReceive",
            "ActionReceiver_onReceive-->${intent}"
        )
        prefs = PreferenceStore(context)
        // Defaults to -1 when the extra is missing; this id is both the notification to cancel and
        // the suffix of every settings key read below.
        var alarmId = intent.getIntExtra("smplr_alarm_notification_id", -1)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The current time is used only as the fallback when the snooze intent carries no hour or
        // minute extra.
        val calendar: Calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]



        if (intent.action == "action_snooze") {
            // Snooze for five minutes, carrying over into the next hour
            var newHour = intent.getIntExtra("hour", hour)
            var newMinute = intent.getIntExtra("minute", minute) + 5
            if (newMinute >= 60) {
                newMinute -= 60
                newHour += 1
            }
            // Minute overflow can push the hour to 24, which wraps to midnight; for example, 23:58
            // gives minute 63, then minute 3 with hour 24, and finally 00:03.
            if (newHour > 23) {
                newHour = 0
            }


            val time = Pair(newHour, newMinute)
            Log.d("Logger", " Riley --> ACTION_SNOOZE")
            // The notification that showed the snooze button is removed before the replacement
            // alarm is scheduled.
            notificationManager.cancel(alarmId)
            prefs?.let { prefs ->
                val isVibration = prefs.readBoolean("ALARM_VIBRATION_$alarmId", false) ?: false
                val isSnooze = prefs.readBoolean("ALARM_SNOOZE_$alarmId", false) ?: false
                val reminderFullScreen = prefs.readBoolean("REMINDER_FULL_$alarmId", false) ?: false
                val reminderNotification =
                    prefs.readBoolean("REMINDER_NOTIFICATION_$alarmId", false) ?: false
                val isDateActive = prefs.readBoolean("IS_DATE_ACTIVE_$alarmId", false) ?: false
                val alarmDate = prefs.getString("ALARM_DATE_$alarmId", "").toString()
                // The raw JSON string is kept so the same week info can be saved again unchanged
                // under the new alarm id.
                val gson = prefs.getString("ALARM_WEEK_INFO_$alarmId", "")
                // Empty or missing week info parses to null and counts as no weekday flagged.
                val alarmWeekInfo = Gson().fromJson(
                    gson,
                    AlarmWeekInfo::class.java
                ) ?: AlarmWeekInfo(false, false, false, false, false, false, false)
                val title = prefs.getString("title_$alarmId", "").toString()

                // When the rescheduled alarm fires, this intent reaches ReminderBroadcastReceiver
                // with the snoozed time and the title.
                val notificationIntent = Intent(context, ReminderBroadcastReceiver::class.java)
                notificationIntent.putExtra("hour", newHour)
                notificationIntent.putExtra("minute", newMinute)
                notificationIntent.putExtra("title", title)

                val onDismissNotificationIntent = Intent(context, ActionReceiver::class.java)
                onDismissNotificationIntent.action = "action_notification_dismiss"
                // The snooze button carries the already-shifted time, so snoozing again adds five
                // minutes to this time rather than to the current clock.
                val actionSnooze = Intent(context, ActionReceiver::class.java)
                actionSnooze.action = "action_snooze"
                actionSnooze.putExtra("hour", newHour)
                actionSnooze.putExtra("minute", newMinute)
                val actionDismiss = Intent(context, ActionReceiver::class.java)
                actionDismiss.action = "action_dismiss"

                val smplrId = smplrAlarmSet(context) {
                    hour { time.first }
                    min { time.second }
                    alarmReceivedIntent { notificationIntent }
                    // Only the weekdays flagged in the stored week info are passed on to the
                    // scheduler.
                    weekdays {
                        if (alarmWeekInfo.monday) {
                            monday()
                        }
                        if (alarmWeekInfo.tuesday) {
                            tuesday()
                        }
                        if (alarmWeekInfo.wednesday) {
                            wednesday()
                        }
                        if (alarmWeekInfo.thursday) {
                            thursday()
                        }
                        if (alarmWeekInfo.friday) {
                            friday()
                        }
                        if (alarmWeekInfo.saturday) {
                            saturday()
                        }
                        if (alarmWeekInfo.sunday) {
                            sunday()
                        }
                    }
                    notification {
                        alarmNotification {
                            smallIcon { R.drawable.ic_notification_lock }
                            title { title } // Notification title
                            autoCancel { true }
                            firstButtonText { "Snooze" }
                            secondButtonText { "Dismiss" }
                            firstButtonIntent {
                                actionSnooze
                            }
                            secondButtonIntent {
                                actionDismiss
                            }
                            notificationDismissedIntent {
                                onDismissNotificationIntent
                            }
                        }
                    }
                    infoPairs {
                        listOf(
                            "a" to title
                        )
                    }
                }
                // From here on the scheduler's returned id replaces the old one, so the settings
                // are stored under keys the next snooze can find; the keys under the old id are
                // left in place.
                alarmId = smplrId
                // Settings are written back only when a week-info string was read; the snooze
                // length is always passed as 5.
                if (gson != null) {
                    AppUtils.saveReminderSettings(
                        prefs,
                        alarmId,
                        isVibration,
                        isSnooze,
                        5,
                        gson,
                        title,
                        reminderFullScreen,
                        reminderNotification,
                        alarmDate,
                        isDateActive
                    )
                }

            }

        }


        // Dismiss removes the notification without scheduling anything.
        if (intent.action == "action_dismiss") {
            Log.d("Logger", " Riley --> ACTION_DISMISS")
            notificationManager.cancel(alarmId)
        }
        // A notification swiped away by the user only produces a log line.
        if (intent.action == "action_notification_dismiss") {
            Log.d("Logger", " Riley --> Dismissed notification: $alarmId")
        }
    }

}
