// Stand-in for the SmplrAlarm library (not served): the smplrAlarmSet / smplrAlarmUpdate / smplrAlarmCancel builder.
// It stores the alarm in the library's Room database, keeps the caller's intents, and schedules the alarm exactly
// with AlarmManager at its next time (on its weekdays, on its date, or once).
package com.lanrimex.smplr.smplralarm.apis

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.lanrimex.smplr.smplralarm.models.AlarmNotification
import com.lanrimex.smplr.smplralarm.models.WeekDays
import com.lanrimex.smplr.smplralarm.receivers.AlarmReceiver
import com.lanrimex.smplr.smplralarm.repository.AlarmNotificationDatabase
import com.lanrimex.smplr.smplralarm.repository.entity.AlarmNotificationEntity
import com.lanrimex.smplr.smplralarm.repository.entity.NotificationEntity
import org.json.JSONObject
import java.util.Calendar

class SmplrAlarmAPI(val context: Context) {
    private var requestCode = -1
    private var hour = 0
    private var min = 0
    private var weekDays: List<WeekDays> = emptyList()
    private var isActive = true
    private var isAlarm = false
    private var intents = mutableMapOf<String, Intent>()
    private var notification: AlarmNotification? = null
    private var infoPairs: List<Pair<String, String>> = emptyList()
    private var dateAlarm = ""
    private var isDateClick = false

    fun requestCode(lambda: () -> Int) { requestCode = lambda() }
    fun hour(lambda: () -> Int) { hour = lambda() }
    fun min(lambda: () -> Int) { min = lambda() }
    fun weekdays(lambda: WeekDaysAPI.() -> Unit) { weekDays = WeekDaysAPI().apply(lambda).weekDays }
    fun isActive(lambda: () -> Boolean) { isActive = lambda() }
    fun isAlarm(lambda: () -> Boolean) { isAlarm = lambda() }
    fun contentIntent(lambda: () -> Intent) { intents[CONTENT] = lambda() }
    fun alarmReceivedIntent(lambda: () -> Intent) { intents[RECEIVED] = lambda() }
    fun notification(lambda: () -> AlarmNotification) { notification = lambda() }
    fun infoPairs(lambda: () -> List<Pair<String, String>>) { infoPairs = lambda() }
    fun setDateAlarmVal(lambda: () -> String) { dateAlarm = lambda() }
    fun isDateClick(lambda: () -> Boolean) { isDateClick = lambda() }

    private val database get() = AlarmNotificationDatabase.getInstance(context)

    /** Stores a new alarm under the next free request id, schedules it, and returns that id. */
    fun setAlarm(): Int {
        requestCode = database.getDaoAlarmNotification().getLastId() + 1
        save()
        return requestCode
    }

    /** Rewrites the alarm of requestCode; the intents it was set with stay unless new ones are given. */
    fun updateAlarm() {
        if (database.getDaoAlarmNotification().getAlarmNotification(requestCode) == null) return
        save()
    }

    /** Unschedules the alarm of requestCode and removes it with its notification and intents. */
    fun removeAlarm() {
        cancelSchedule(context, requestCode)
        database.getDaoAlarmNotification().delete(requestCode)
        database.getDaoNotification().getNotificationById(requestCode)?.let { database.getDaoNotification().delete(it) }
        prefs(context).edit().apply { KEYS.forEach { remove("$requestCode.$it") } }.apply()
        SmplrAlarmListRequestAPI.notifyChange()
    }

    private fun save() {
        val json = JSONObject().apply { infoPairs.forEach { (key, value) -> put(key, value) } }
        val entity = AlarmNotificationEntity(
            requestCode, hour, min, weekDays.joinToString(",") { it.name }, isActive, json.toString(), isAlarm, dateAlarm
        )
        database.getDaoAlarmNotification().insert(entity)
        notification?.let { n ->
            intents[FIRST] = n.firstButtonIntent ?: intents[FIRST] ?: Intent()
            intents[SECOND] = n.secondButtonIntent ?: intents[SECOND] ?: Intent()
            n.notificationDismissedIntent?.let { intents[DISMISSED] = it }
            database.getDaoNotification().getNotificationById(requestCode)?.let { database.getDaoNotification().delete(it) }
            database.getDaoNotification().insert(
                NotificationEntity(0, requestCode, n.smallIcon, n.title, n.message, null, n.autoCancel, n.firstButtonText, n.secondButtonText)
            )
        }
        prefs(context).edit().apply {
            putBoolean("$requestCode.$DATE_CLICK", isDateClick)
            intents.forEach { (key, intent) -> if (intent.component != null) putString("$requestCode.$key", intent.toUri(Intent.URI_INTENT_SCHEME)) }
        }.apply()
        if (isActive) schedule(context, entity) else cancelSchedule(context, requestCode)
        SmplrAlarmListRequestAPI.notifyChange()
    }

    companion object {
        const val REQUEST_ID = "smplr_alarm_request_id"
        const val NOTIFICATION_ID = "smplr_alarm_notification_id"
        const val CONTENT = "content"
        const val RECEIVED = "received"
        const val FIRST = "first"
        const val SECOND = "second"
        const val DISMISSED = "dismissed"
        private const val DATE_CLICK = "dateClick"
        private val KEYS = listOf(CONTENT, RECEIVED, FIRST, SECOND, DISMISSED, DATE_CLICK)

        fun prefs(context: Context) = context.getSharedPreferences("smplr_alarm_intents", Context.MODE_PRIVATE)

        fun storedIntent(context: Context, requestId: Int, key: String): Intent? =
            prefs(context).getString("$requestId.$key", null)?.let { Intent.parseUri(it, Intent.URI_INTENT_SCHEME) }

        fun weekDaysOf(entity: AlarmNotificationEntity): List<WeekDays> =
            entity.weekDays.orEmpty().split(",").filter { it.isNotEmpty() }.map { WeekDays.valueOf(it) }

        /**
         * The next time the alarm rings after [now]: the first of its weekdays at hour:min that is still ahead
         * (at most a week on); with no weekdays, the date the user picked ("day,month,year") at hour:min if that
         * is ahead, or else hour:min today or tomorrow.
         */
        fun nextTrigger(entity: AlarmNotificationEntity, onDate: Boolean, now: Calendar): Calendar {
            val at = (now.clone() as Calendar).apply {
                set(Calendar.HOUR_OF_DAY, entity.hour); set(Calendar.MINUTE, entity.min)
                set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }
            val days = weekDaysOf(entity).map { it.value }
            val date = entity.dateAlarm.orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }
            if (onDate && days.isEmpty() && date.size == 3) {
                val dateTime = (at.clone() as Calendar).apply { set(date[2], date[1] - 1, date[0]) }
                if (dateTime.after(now)) return dateTime
            }
            while (!at.after(now) || (days.isNotEmpty() && at.get(Calendar.DAY_OF_WEEK) !in days)) {
                at.add(Calendar.DAY_OF_MONTH, 1)
            }
            return at
        }

        private fun pendingIntent(context: Context, requestId: Int): PendingIntent = PendingIntent.getBroadcast(
            context, requestId, Intent(context, AlarmReceiver::class.java).putExtra(REQUEST_ID, requestId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        fun schedule(context: Context, entity: AlarmNotificationEntity) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val onDate = prefs(context).getBoolean("${entity.alarmNotificationId}.$DATE_CLICK", false)
            val time = nextTrigger(entity, onDate, Calendar.getInstance()).timeInMillis
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent(context, entity.alarmNotificationId))
        }

        fun cancelSchedule(context: Context, requestId: Int) {
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent(context, requestId))
        }
    }
}
