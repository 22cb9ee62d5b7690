/*
 * Shows a full-screen reminder over the lock screen when a scheduled reminder fires, reading its
 * settings from preferences keyed by the request id carried in the launching intent. onCreate
 * first loads that data into fields, then fills the time, date, title and snooze views from those
 * fields, and finally starts vibration and the ringtone. The stop button re-arms the stored alarm
 * through AlarmMenuViewModel when it is date-based or set for exactly one weekday. The snooze
 * button schedules a new smplr alarm a few minutes later and copies the settings to the new id.
 * Both buttons stop the ringtone and remove the task.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import tracking.ScreenTracker
import com.lanrimex.smplr.smplralarm.AlarmConstants
import com.lanrimex.smplr.smplralarm.alarmNotification
import com.lanrimex.smplr.smplralarm.smplrAlarmSet
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadcasts.ActionReceiver
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadcasts.ReminderBroadcastReceiver
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmMenuViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.ads2.AdUtils
import app.binding.AlarmRingBinding
import app.clock.AlarmWeekInfo
import app.listener.BaseActivity
import app.listener.ActionClickListener
import app.util2.AppUtils
import ui.listeners.ClickHandler
import app.prefs.PreferenceStore2
import com.google.gson.Gson
import compat.RingtoneCompat

@Suppress("DEPRECATION")
class ActivityLockScreenReminder : BaseActivity() {
    companion object {
        /**
         * Used as the id when the intent carries no "smplr_alarm_request_id", so every preference
         * lookup then uses the suffix _0.
         */
        const val defaultRequestCode = 0

        @SuppressLint("Range")
        fun getDefaultRingtonePath(context: Context): String {
            val manager = RingtoneManager(context).apply {
                setType(RingtoneManager.TYPE_RINGTONE)
            }
            val cursor = manager.cursor
            cursor.moveToFirst()
            Log.d(
                "Logger",
                "reminder receive->PATH: ${cursor.getString(RingtoneManager.URI_COLUMN_INDEX)}"
            )
            return manager.getRingtoneUri(cursor.position)?.toString() ?: ""
        }
    }

    // UI binding
    private lateinit var binding: AlarmRingBinding


    // Preferences
    private val preferences by lazy { PreferenceStore2(this) }

    // Alarm time
    private var hour = 0
    private var minute = 0
    /**
     * This is the suffix of every preference key read here; snoozing replaces it with the id
     * returned by smplrAlarmSet before the settings are saved again.
     */
    private var alarmRequestId = 0

    // Snooze & settings
    private var snoozeEnabled = false
    /**
     * Shown in the snooze label and added to the minute when snoozing, so a stored value of 10
     * pushes the next reminder ten minutes past the current alarm time.
     */
    var snoozeMinutes = 0
    private var vibrationEnabled = false
    private var ringtone: Ringtone? = null

    // Date & reminder states
    private var dateActive = false
    /**
     * These two flags are not used for display; they are only passed on to saveReminderSettings
     * when snoozing.
     */
    private var reminderFull = false
    private var reminderNotification = false
    private var alarmDate = ""

    // Content
    var reminderTitle = ""

    // Screen name
    private val screenName = "ActivityLockScreenReminder"


    // Lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Logger", "ActivityLockScreenReminder")
        AppUtils.logAnalyticsEvent(
            "ActivityLockScreenReminder_onCreate",
            "ActivityLockScreenReminder_onCreate-->called"
        )

        // The binding must exist before any setup method runs, because each one writes into its
        // views.
        binding = AlarmRingBinding.inflate(layoutInflater)

        setContentView(binding.root)

        ScreenTracker.currentScreenName = screenName
        // Lock screen setup
        AdUtils.validationEnabled = false
        ActivityUtils.enableShowOnLockScreen(this)

        // Initialize alarm data
        initializeAlarmData()

        // Setup UI components
        setupTimeDisplay()
        setupDateDisplay()
        setupAlarmContent()
        setupSnoozeControls()
        setupAlarmControls()

        // Start alarm features if enabled
        startAlarm()
    }

    // Back is disabled while the reminder is showing
    override fun onBackPressed() {
        // Nothing is forwarded to the superclass, so pressing back only logs and leaves the screen
        // open.
        Log.d("Logger", "onBackPressed")
        AppUtils.logAnalyticsEvent(
            "ActivityLockScreenReminderOnBackPressed",
            "OnBackPressed->Click"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityUtils.disableShowOnLockScreen(this)
        AppUtils.logAnalyticsEvent(
            "ActivityLockScreenReminderOnDestroy",
            "ActivityLockScreenReminderOnDestroy-->Called"
        )
        ringtone?.stop()
    }

    override fun onPause() {
        super.onPause()
        Log.d("Logger", "onPause")
        AppUtils.logAnalyticsEvent(
            "ActivityLockScreenReminderOnPause",
            "ActivityLockScreenReminderOnPause-->Called"
        )
        // Keep the reminder task in front
        try {
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // moveTaskToFront can throw, for example a SecurityException when the app lacks
            // task-reordering permission; the catch prints the error so onPause still returns
            // normally.
            activityManager.moveTaskToFront(taskId, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d("Logger", "onStop")
        AppUtils.logAnalyticsEvent(
            "ActivityLockScreenReminderOnStop",
            "ActivityLockScreenReminderOnStop-->Called"
        )
        ringtone?.stop()
    }

    // Setup functions
    @SuppressLint("SetTextI18n")
    private fun setupTimeDisplay() {
        // The system's 12/24-hour setting decides the format; each TextClock is given only the
        // pattern for that mode, so hours and minutes show in separate views.
        val is24HourFormat = android.text.format.DateFormat.is24HourFormat(this)

        binding.hours.apply {
            if (is24HourFormat) {
                setFormat24Hour("HH")
            } else {
                setFormat12Hour("hh")
            }
        }

        binding.minutes.apply {
            if (is24HourFormat) {
                setFormat24Hour("mm")
            } else {
                setFormat12Hour("mm")
            }
        }
    }

    private fun setupDateDisplay() {
        binding.dayText.text = AppUtils.formatCurrentTime("EEE,")
        binding.monthText.text = AppUtils.formatCurrentTime("dd MMMM")
        binding.yearText.text = AppUtils.formatCurrentTime("yyyy")
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupAlarmContent() {
        // The stored title is "title::::description"; for "Meds::::Take two" the title view shows
        // "Meds" and the description view shows "Take two".
        binding.alarmTitle.text = reminderTitle.split("::::")[0]

        val description = reminderTitle.split("::::")[1]
        binding.alarmDescription.apply {
            // An empty description hides the view with GONE, so it takes no space in the layout.
            if (description.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = description
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupSnoozeControls() {
        binding.apply {
            val snoozeTextClick = snoozeTextClick
            val snoozeTextCard = snoozeTextCard
            val snoozeAddButton = snoozeAddButton
            val snoozeMinusButton = snoozeMinusButton

            // INVISIBLE rather than GONE, so the snooze controls keep their layout space when
            // snooze is off.
            if (!snoozeEnabled) {
                snoozeTextClick.visibility = View.INVISIBLE
                snoozeTextCard.visibility = View.INVISIBLE
                snoozeAddButton.visibility = View.INVISIBLE
                snoozeMinusButton.visibility = View.INVISIBLE
            }

            snoozeText.text = getString(R.string.minutes, snoozeMinutes.toString())

            // The minus button gets an ActionClickListener tagged 1 and the add button a
            // ClickHandler tagged 2; both get this activity and the binding.
            snoozeMinusButton.setOnClickListener(ActionClickListener(1, this@ActivityLockScreenReminder, this))
            snoozeAddButton.setOnClickListener(ClickHandler(2, this@ActivityLockScreenReminder, this))
        }
    }

    private fun setupAlarmControls() {
        // Stop button
        AppUtils.setClickAction(binding.stopAlarmClick) {
            AppUtils.logAnalyticsEvent(
                "ActivityLockScreenReminder_snoozeAlarm",
                "stopAlarmClick->Click"
            )
            val gson = Gson()

            val weekdays = gson.fromJson(
                preferences.getString("ALARM_WEEK_INFO_" + alarmRequestId, ""),
                AlarmWeekInfo::class.java
            )
            // Counts how many weekdays are selected in the stored AlarmWeekInfo JSON for this
            // request id.
            var counter = 0
            if (weekdays.friday) {
                counter++
            }

            if (weekdays.saturday) {
                counter++
            }

            if (weekdays.sunday) {
                counter++
            }

            if (weekdays.monday) {
                counter++
            }

            if (weekdays.tuesday) {
                counter++
            }

            if (weekdays.wednesday) {
                counter++
            }

            if (weekdays.thursday) {
                counter++
            }

            Log.d("Logger", "counter: $counter")

            // The alarm is re-armed as active with its stored time, title and date only for a
            // date-based reminder or one set for exactly one weekday; with two or more days, or
            // with no days and no date, nothing is updated.
            if (dateActive || counter == 1) {
                AlarmMenuViewModel.updateAlarm(
                    alarmRequestId,
                    hour,
                    minute,
                    weekDays = weekdays,
                    isActive = true,
                    context = applicationContext,
                    alarmTitle = reminderTitle,
                    isAlarm = false,
                    alarmDateVal = alarmDate, dateActive
                )
            }

            ringtone?.stop()
            finishAndRemoveTask()
        }

        // Snooze button
        AppUtils.setClickAction(binding.snoozeTextClick) {
            AppUtils.logAnalyticsEvent(
                "ActivityLockScreenReminder_snoozeClick",
                "snoozeTextClick->Click"
            )
            var newHour = hour
            var newMinute = minute + snoozeMinutes
            // Wraps at most one hour: 23:55 with a 10-minute snooze gives minute 65, so 5 with
            // hour 24, and the next line turns hour 24 into 0, giving (0, 5).
            if (newMinute >= 60) {
                newMinute -= 60
                newHour++
            }
            val newTime = Pair(if (newHour > 23) 0 else newHour, newMinute)
            if (dateActive) {
                // The flag is raised before smplrAlarmSet runs and cleared only after the task is
                // removed, so it is set for the whole scheduling call.
                AlarmConstants.IS_DATE_SNOOZE = true
            }
            Log.d("Logger", newTime.toString())

            val gson = Gson()
            val weekInfoJson = preferences.getString("ALARM_WEEK_INFO_" + alarmRequestId, "")
            val weekInfo = gson.fromJson(
                weekInfoJson,
                AlarmWeekInfo::class.java
            )
            // The receiver gets the snoozed time and the full title string, including any "::::"
            // description.
            val intent = Intent(applicationContext, ReminderBroadcastReceiver::class.java)
            intent.putExtra("hour", newTime.first)
            intent.putExtra("minute", newTime.second)
            intent.putExtra("title", reminderTitle)

            val smplrAlarmNotificationIntent =
                Intent(applicationContext, ActionReceiver::class.java)
            smplrAlarmNotificationIntent.action = "action_notification_dismiss"

            // The returned id replaces alarmRequestId, so the save below writes the settings under
            // the new alarm's keys, where the next firing will look them up.
            alarmRequestId = smplrAlarmSet(this) {
                hour { newTime.first }
                min { newTime.second }
                alarmReceivedIntent { intent }
                // Copies the stored weekday selection onto the new alarm, so the snoozed reminder
                // keeps the same repeat days.
                weekdays {
                    if (weekInfo.monday) monday()
                    if (weekInfo.tuesday) tuesday()
                    if (weekInfo.wednesday) wednesday()
                    if (weekInfo.thursday) thursday()
                    if (weekInfo.friday) friday()
                    if (weekInfo.saturday) saturday()
                    if (weekInfo.sunday) sunday()
                }
                isAlarm { false }
                notification {
                    alarmNotification {
                        smallIcon { R.drawable.ic_notification_lock }
                        title { reminderTitle }
                        autoCancel { true }
                        notificationDismissedIntent { smplrAlarmNotificationIntent }
                    }
                }
                infoPairs { listOf("a" to reminderTitle) }
                setDateAlarmVal { alarmDate }
            }
            // The settings are only copied when a week-info string was returned.
            if (weekInfoJson != null) {
                AppUtils.saveReminderSettings(
                    preferences,
                    alarmRequestId,
                    vibrationEnabled,
                    snoozeEnabled,
                    snoozeMinutes,
                    weekInfoJson,
                    reminderTitle,
                    reminderFull,
                    reminderNotification,
                    alarmDate,
                    dateActive
                )
            }
            ringtone?.stop()
            finishAndRemoveTask()
            AlarmConstants.IS_DATE_SNOOZE = false
        }
    }

    private fun startAlarm() {

        if (vibrationEnabled) {
            AppUtils.logAnalyticsEvent("ActivityLockScreenAlarm", "snoozeTextClick->Click")
            AppUtils.vibrate(this)
        }

        // The ringtone is played only when snooze is on for this reminder; vibration depends on
        // its own flag.
        if (snoozeEnabled) {
            try {
                val uri =
                    Uri.parse(getDefaultRingtonePath(applicationContext))
                ringtone = RingtoneManager.getRingtone(this, uri)

                // RingtoneCompat.configure is applied only on Android P (API 28) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ringtone?.let { RingtoneCompat.configure(it) }
                }

                // Play the alarm ringtone
                ringtone?.play()
            } catch (e: Exception) {
                // Any failure while loading or playing the ringtone is printed and ignored, so the
                // reminder screen still opens without sound.
                println(e.toString())
            }
        }
    }

    private fun initializeAlarmData() {
        val currentHourMinute = AppUtils.getCurrentHourMinute()
        val intent = intent

        // Get alarm ID and time
        alarmRequestId = intent.getIntExtra("smplr_alarm_request_id", defaultRequestCode)
        // Hour and minute fall back to the current time when the intent does not carry them.
        hour = intent.getIntExtra("hour", currentHourMinute.first)
        minute = intent.getIntExtra("minute", currentHourMinute.second)

        // Get preferences
        val prefs = preferences
        // The == true comparisons turn a missing or null stored value into false.
        snoozeEnabled =
            prefs.getBoolean("ALARM_SNOOZE_" + alarmRequestId, false) == true
        vibrationEnabled =
            prefs.getBoolean("ALARM_VIBRATION_" + alarmRequestId, false) == true
        prefs.getBoolean("ALARM_SOUND_" + alarmRequestId, false)
        // If no snooze length is stored, it defaults to 5 minutes.
        snoozeMinutes =
            prefs.getInt("ALARM_SNOOZE_VALUE_" + alarmRequestId, 5)!!
        reminderTitle =
            prefs.getString("title_" + alarmRequestId, "").toString()
        reminderFull =
            prefs.getBoolean("REMINDER_FULL_" + alarmRequestId, false) == true
        reminderNotification =
            prefs.getBoolean("REMINDER_NOTIFICATION_" + alarmRequestId, false) == true
        alarmDate =
            prefs.getString("ALARM_DATE_" + alarmRequestId, "").toString()
        // dateActive decides both whether stopping re-arms the alarm and whether snoozing sets
        // AlarmConstants.IS_DATE_SNOOZE.
        dateActive = prefs.getBoolean("IS_DATE_ACTIVE_" + alarmRequestId, false) == true

        Log.d("Logger", "isDateActive: $dateActive")

    }
}
