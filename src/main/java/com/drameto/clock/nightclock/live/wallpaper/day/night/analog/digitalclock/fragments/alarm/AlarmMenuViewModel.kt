/*
 * Schedules and updates alarms and reminders through the smplr alarm builder API, and exposes the
 * scheduled list as LiveData. listRequestApi stays null until initAlarmListListener runs; after
 * that, each list the listener delivers is posted into activeAlarmList. Alarms are built by
 * SetFullScreenIntentAlarmHandler, which marks them as alarms and attaches only a swipe-away
 * intent. Reminders built in the companion are marked as non-alarms and carry Snooze and Dismiss
 * buttons aimed at ActionReceiver. updateAlarm rewrites an entry chosen by request code, and
 * CancelAlarmHandler supplies nothing but that code.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.clock.AlarmWeekInfo
import com.lanrimex.smplr.smplralarm.alarmNotification
import com.lanrimex.smplr.smplralarm.apis.SmplrAlarmAPI
import com.lanrimex.smplr.smplralarm.apis.SmplrAlarmListRequestAPI
import com.lanrimex.smplr.smplralarm.models.ActiveAlarmList
import com.lanrimex.smplr.smplralarm.smplrAlarmChangeOrRequestListener
import com.lanrimex.smplr.smplralarm.smplrAlarmSet
import com.lanrimex.smplr.smplralarm.smplrAlarmUpdate
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadcasts.ActionReceiver
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadcasts.AlarmBroadcastReceiver
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadcasts.ReminderBroadcastReceiver

/**
 * Holds the alarm list for the UI and keeps scheduling calls out of fragments. The companion
 * methods need no instance, so code without this ViewModel can also schedule and update.
 */
class AlarmMenuViewModel : ViewModel() {
    /**
     * Null until initAlarmListListener is called, so callers must handle the null case before
     * using it.
     */
    var listRequestApi: SmplrAlarmListRequestAPI? = null
    /**
     * Empty until the listener registered in initAlarmListListener first delivers a list.
     */
    val activeAlarmList = MutableLiveData<ActiveAlarmList>()

    /**
     * Call this once per ViewModel. A second call replaces listRequestApi with a new listener, and
     * the old one is dropped without being released.
     */
    fun initAlarmListListener(context: Context) {
        listRequestApi = smplrAlarmChangeOrRequestListener(context) {
            // postValue works from any thread, so the callback does not need to run on the main
            // thread.
            activeAlarmList.postValue(it)
        }
    }


    /**
     * Sets a new alarm and returns its id (written from its caller, AlarmSaveHandler, over
     * SetFullScreenIntentAlarmHandler, which holds the alarm's settings): its notification opens
     * the app, at its time AlarmBroadcastReceiver gets its hour, minute and title, and swiping its
     * notification away tells ActionReceiver.
     */
    fun setFullScreenIntentAlarm(
        context: Context,
        hour: Int,
        minute: Int,
        weekDays: AlarmWeekInfo,
        title: String,
        alarmDateVal: String,
        isDateClick: Boolean,
    ): Int {
        // Tapping the notification launches LaunchAppActivity with no extras.
        val contentIntent = Intent(context, LaunchAppActivity::class.java)
        // The receiver reads these extras under the keys hour, minute and title, so renaming a key
        // here breaks the receiver.
        val alarmReceivedIntent = Intent(context, AlarmBroadcastReceiver::class.java)
            .putExtra("hour", hour).putExtra("minute", minute).putExtra("title", title)
        // This is the same action string the reminder path uses for its swipe-away intent, so
        // ActionReceiver handles both in one branch.
        val dismissIntent = Intent(context, ActionReceiver::class.java).setAction("action_notification_dismiss")
        // The Int returned by smplrAlarmSet is passed straight back as the alarm's id.
        return smplrAlarmSet(
            context,
            SetFullScreenIntentAlarmHandler(hour, minute, contentIntent, alarmReceivedIntent, weekDays, title, dismissIntent, alarmDateVal, isDateClick)
        )
    }

    companion object {
        @JvmStatic
        fun setFullScreenIntentReminder(
            hour: Int,
            minute: Int,
            weekDays: AlarmWeekInfo,
            context: Context,
            title: String,
            alarmDate: String,
            isDateClick: Boolean,
        ): Int {

            val contentIntent = Intent(context, LaunchAppActivity::class.java)
            // Reminders go to ReminderBroadcastReceiver rather than AlarmBroadcastReceiver. That
            // receiver gets the same hour, minute and title extras.
            val alarmReceivedIntent =
                Intent(context, ReminderBroadcastReceiver::class.java)

            alarmReceivedIntent.putExtra("hour", hour)
            alarmReceivedIntent.putExtra("minute", minute)
            alarmReceivedIntent.putExtra("title", title)
            // Intent to handle the "Snooze" action
            val snoozeIntent = Intent(context, ActionReceiver::class.java)
            // The snooze intent carries hour and minute so ActionReceiver can work out the next
            // time. For example, 7:30 arrives as hour 7 and minute 30.
            snoozeIntent.action = "action_snooze"
            snoozeIntent.putExtra("hour", hour)
            snoozeIntent.putExtra("minute", minute)

            // Intent to handle the "Dismiss" action
            val dismissIntent = Intent(context, ActionReceiver::class.java)
            // This action is for the Dismiss button. It is distinct from
            // action_notification_dismiss, which fires when the notification is swiped away.
            dismissIntent.action = "action_dismiss"

            val notificationDismissIntent = Intent(context, ActionReceiver::class.java)
            notificationDismissIntent.action = "action_notification_dismiss"


            // Passes a trailing lambda that configures the same fields
            // SetFullScreenIntentAlarmHandler sets for alarms, plus two buttons. The reminder's id
            // is returned.
            return smplrAlarmSet(context) {

                hour {
                    hour
                }
                min {
                    minute
                }
                contentIntent {
                    contentIntent
                }
                alarmReceivedIntent {
                    alarmReceivedIntent
                }
                // Only days whose flag is true are added. For example, monday and friday set gives
                // just monday() and friday(). With no flags set, the weekdays block stays empty.
                weekdays {
                    if (weekDays.monday) monday()
                    if (weekDays.tuesday) tuesday()
                    if (weekDays.wednesday) wednesday()
                    if (weekDays.thursday) thursday()
                    if (weekDays.friday) friday()
                    if (weekDays.saturday) saturday()
                    if (weekDays.sunday) sunday()
                }
                // false marks this entry as a reminder. The alarm path passes true here.
                isAlarm {
                    false
                }
                notification {
                    alarmNotification {
                        smallIcon {
                            R.drawable.ic_notification_lock
                        }
                        title {
                            title
                        }
                        autoCancel {
                            true
                        }
                        // Button labels are fixed English strings, not resources. The first button
                        // pairs with snoozeIntent and the second with dismissIntent.
                        firstButtonText {
                            "Snooze"
                        }
                        secondButtonText {
                            "Dismiss"
                        }
                        firstButtonIntent {
                            snoozeIntent
                        }
                        secondButtonIntent {
                            dismissIntent
                        }
                        notificationDismissedIntent {
                            notificationDismissIntent
                        }
                    }
                }
                // The title is stored under the key a, which matches the key the alarm path and
                // updateAlarm use.
                infoPairs {
                    listOf("a" to title)
                }
                // alarmDate and isDateClick are passed through unchanged.
                setDateAlarmVal {
                    alarmDate
                }
                isDateClick {
                    isDateClick
                }


            }
        }


        /**
         * Rewrites the alarm or reminder matching requestCode. It sets no content, received,
         * button or dismissal intents, and its notification has only an icon, a title and
         * autoCancel.
         */
        @JvmStatic
        fun updateAlarm(
            requestCode: Int,
            hour: Int,
            minute: Int,
            weekDays: AlarmWeekInfo,
            isActive: Boolean,
            context: Context,
            alarmTitle: String,
            isAlarm: Boolean,
            alarmDateVal: String,
            isDateClick: Boolean,
        ) {

            smplrAlarmUpdate(context) {
                requestCode {
                    requestCode
                }
                hour {
                    hour
                }
                min {
                    minute
                }
                weekdays {
                    if (weekDays.monday) monday()
                    if (weekDays.tuesday) tuesday()
                    if (weekDays.wednesday) wednesday()
                    if (weekDays.thursday) thursday()
                    if (weekDays.friday) friday()
                    if (weekDays.saturday) saturday()
                    if (weekDays.sunday) sunday()
                }
                // isActive lets an update switch an entry on or off without changing its time.
                isActive {
                    isActive
                }
                // The caller chooses isAlarm here, so an update can change an entry between alarm
                // and reminder.
                isAlarm {
                    isAlarm
                }
                notification {
                    alarmNotification {
                        smallIcon {
                            R.drawable.ic_notification_lock
                        }
                        title {
                            alarmTitle
                        }
                        autoCancel {
                            true
                        }
                    }
                }
                infoPairs {
                    listOf("a" to alarmTitle)
                }
                setDateAlarmVal {
                    alarmDateVal
                }
                isDateClick {
                    isDateClick
                }
            }
        }
    }

    /**
     * Acts as the configuration function passed to smplrAlarmSet. It applies the captured settings
     * to the SmplrAlarmAPI builder in one call.
     */
    private class SetFullScreenIntentAlarmHandler(
        private val hour: Int,
        private val minute: Int,
        private val contentIntent: Intent,
        private val alarmReceivedIntent: Intent,
        private val weekDays: AlarmWeekInfo,
        private val title: String,
        private val dismissIntent: Intent,
        private val alarmDateVal: String,
        private val isDateClick: Boolean,
    ) : (SmplrAlarmAPI) -> Unit {
        override fun invoke(flow: SmplrAlarmAPI) {
            flow.hour { hour }
            flow.min { minute }
            flow.contentIntent { contentIntent }
            flow.alarmReceivedIntent { alarmReceivedIntent }
            val weekDays = weekDays // inside weekdays { } the name would be the builder's own list
            flow.weekdays {
                if (weekDays.monday) monday()
                if (weekDays.tuesday) tuesday()
                if (weekDays.wednesday) wednesday()
                if (weekDays.thursday) thursday()
                if (weekDays.friday) friday()
                if (weekDays.saturday) saturday()
                if (weekDays.sunday) sunday()
            }
            // true marks the entry as an alarm, unlike the reminder path.
            flow.isAlarm { true }
            flow.notification {
                alarmNotification {
                    smallIcon { R.drawable.ic_notification_lock }
                    // The qualified this picks the constructor's title, because an unqualified
                    // title here would resolve to the builder's own title member.
                    title { this@SetFullScreenIntentAlarmHandler.title }
                    autoCancel { true }
                    // The only intent on the notification fires when it is swiped away. There are
                    // no action buttons, unlike reminders.
                    notificationDismissedIntent { dismissIntent }
                }
            }
            flow.infoPairs {
                listOf("a" to this@SetFullScreenIntentAlarmHandler.title)
            }
            flow.setDateAlarmVal { alarmDateVal }
            flow.isDateClick { isDateClick }
        }
    }


    /**
     * Configures the builder with only a request code, so the entry is identified by that id
     * alone.
     */
    class CancelAlarmHandler(
        private val requestCode: Int,
    ) : (SmplrAlarmAPI) -> Unit {
        override fun invoke(flow: SmplrAlarmAPI) {
            flow.requestCode { requestCode }
        }
    }
}
