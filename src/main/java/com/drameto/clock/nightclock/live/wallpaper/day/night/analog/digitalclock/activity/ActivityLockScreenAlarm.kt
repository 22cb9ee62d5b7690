/*
 * Shows the full-screen alarm ringing screen, which can appear over the lock screen, for the alarm
 * whose request id arrives in the launching intent. onCreate reads that id plus hour and minute
 * extras, loads the alarm's per-id preference keys, fills the clock and date views, then starts
 * vibration and a looping ringtone. The stop button may deactivate the alarm before closing the
 * screen. The snooze button schedules a new alarm a few minutes later through smplrAlarmSet and
 * copies the settings under the id it returns. The ringtone field is shared by the buttons and the
 * lifecycle callbacks, and each of them stops it.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import app.ads2.AdUtils
import app.binding.AlarmRingBinding
import app.clock.AlarmWeekInfo
import com.google.gson.Gson
import app.listener.ActionClickListener
import app.prefs.PreferenceStore
import app.util2.AppUtils
import com.lanrimex.smplr.smplralarm.AlarmConstants
import com.lanrimex.smplr.smplralarm.alarmNotification
import com.lanrimex.smplr.smplralarm.smplrAlarmSet
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadcasts.ActionReceiver
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadcasts.AlarmBroadcastReceiver
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmMenuViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import tracking.ScreenTracker
import ui.listeners.ClickHandler

class ActivityLockScreenAlarm : AppCompatActivity() {
    private lateinit var binding: AlarmRingBinding
    /**
     * Alarm time from the intent extras, defaulting to the current hour and minute; snooze adds
     * its delay to these values, not to the current clock.
     */
    private var hour = 0
    private var minute = 0
    /**
     * Suffix for every preference key read here; a missing intent extra leaves it at 0, so the
     * settings are read under the "_0" keys.
     */
    private var alarmId = DEFAULT_VALUE
    private val preferences by lazy { PreferenceStore(this) }
    /**
     * Public and loaded from preferences with a default of 5; the snooze label shows this value
     * when the screen opens.
     */
    var snoozeMinutes = 0
    /**
     * Held so the stop, snooze, onStop and onDestroy paths can all silence the same playing sound.
     */
    private var ringtone: Ringtone? = null
    private var isSnoozeEnabled = false
    private var vibrateEnabled = false
    private var soundEnabled = false
    private var soundUri: String = ""
    private var title = ""
    private var isDateActive = false
    private var alarmDate = ""
    private val screenName = "ActivityLockScreenAlarm"
    /**
     * Back is swallowed, because super is not called, so the only ways off the screen are the stop
     * and snooze buttons.
     */
    override fun onBackPressed() {
        AppUtils.logAnalyticsEvent(
            "${screenName}_onBackPressed",
            "onBackPressed->Click"
        )
        Log.d("Logger", "onBackPressed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.logAnalyticsEvent(
            "${screenName}_OnCreate",
            "${screenName}_OnCreate-->Called"
        )
        Log.d("Logger", "ActivityLockScreenAlarm")
        binding = AlarmRingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenTracker.currentScreenName = screenName
        AdUtils.validationEnabled=false
        // Paired with disableShowOnLockScreen in onDestroy, so the lock-screen flag lasts only
        // while this screen exists.
        ActivityUtils.enableShowOnLockScreen(this)
        val (currentHour, currentMinute) = AppUtils.getCurrentHourMinute()
        val i = intent
        alarmId = i.getIntExtra("smplr_alarm_request_id", DEFAULT_VALUE)
        with(i) {
            hour = getIntExtra("hour", currentHour)
            minute = getIntExtra("minute", currentMinute)
            Log.d("Logger", "update>>minuteAlarm: $minute")
        }
        with(preferences) {
            // Comparing with true also turns a null result into false.
            isSnoozeEnabled = getBoolean("ALARM_SNOOZE_" + alarmId, false) == true
            vibrateEnabled = getBoolean("ALARM_VIBRATION_" + alarmId, false) == true
            soundEnabled = getBoolean("ALARM_SOUND_" + alarmId, false) == true
            soundUri = getString("ALARM_SOUND_URI_" + alarmId, "").toString()
            snoozeMinutes = getInt("ALARM_SNOOZE_VALUE_" + alarmId, 5)!!
            title = getString("title_" + alarmId, "").toString()
            alarmDate = getString("ALARM_DATE_" + alarmId, "").toString()
            isDateActive = getBoolean("IS_DATE_ACTIVE_" + alarmId, false) == true
        }
        Log.d("Logger", "isDateActive: $isDateActive")
        with(binding) {
            val is24HFormat = android.text.format.DateFormat.is24HourFormat(
                this@ActivityLockScreenAlarm
            )
            val hour = hours
            val minutes = minutes
            // TextClock applies format24Hour only in 24-hour mode and format12Hour otherwise, so
            // only the pattern for the active mode is set.
            if (is24HFormat) {
                hour.format24Hour = "HH"
                minutes.format24Hour = "mm"
            } else {
                hour.format12Hour = "hh"
                minutes.format12Hour = "mm"
            }
            dayText.text = AppUtils.formatCurrentTime("EEE,")
            monthText.text = AppUtils.formatCurrentTime("dd MMMM")
            yearText.text = AppUtils.formatCurrentTime("yyyy")
            alarmTitle.text = title
            // isInvisible keeps the snooze controls' layout space, so the screen layout does not
            // shift when snooze is off.
            if (!isSnoozeEnabled) {
                snoozeTextClick.isInvisible = true
                snoozeTextCard.isInvisible = true
                snoozeAddButton.isInvisible = true
                snoozeMinusButton.isInvisible = true
            }

            val min = getString(R.string.minutes, snoozeMinutes.toString())
            snoozeText.text = min

            snoozeMinusButton.setOnClickListener(
                ActionClickListener(
                0,
                this@ActivityLockScreenAlarm,
                binding
            ))

            snoozeAddButton.setOnClickListener(ClickHandler(1,
                this@ActivityLockScreenAlarm,
                binding))

            val stopAlarm = stopAlarmClick
            AppUtils.setClickAction(stopAlarm) {
                AppUtils.logAnalyticsEvent(
                    "${screenName}_stopAlarmClick",
                    "${screenName}_stopAlarmClick-->clicked"
                )
                // Gson returns null for the empty default string, so an alarm with no saved
                // weekday JSON skips both the counting and the deactivation.
                val alarmWeekInfo = Gson().fromJson(
                    preferences.getString(
                        "ALARM_WEEK_INFO_" + alarmId, ""),
                    AlarmWeekInfo::class.java)
                var counter = 0
                alarmWeekInfo?.run {
                    if(friday) counter++
                    if(saturday) counter++
                    if(sunday) counter++
                    if(monday) counter++
                    if(tuesday) counter++
                    if(wednesday) counter++
                    if(thursday) counter++
                }
                Log.d("Logger", "counter: $counter")

                // The alarm is switched off only when it is date-based or when exactly one weekday
                // is ticked. For example, Monday alone gives a counter of 1 and deactivates it,
                // while Monday plus Friday gives 2 and leaves it active.
                if (alarmWeekInfo != null && (isDateActive || counter == 1)) {
                    // The qualified hour is needed because the plain name resolves to the local
                    // TextClock.
                    AlarmMenuViewModel.updateAlarm(
                        requestCode = alarmId,
                        hour = this@ActivityLockScreenAlarm.hour,
                        minute = minute,
                        weekDays = alarmWeekInfo,
                        isActive = false,
                        context = applicationContext,
                        alarmTitle = title,
                        isAlarm = true,
                        alarmDateVal = alarmDate,
                        isDateClick = isDateActive)
                }

                ringtone?.stop()
                // Ending the whole task also removes this screen from recents, after the sound has
                // already been stopped.
                finishAndRemoveTask()
            }

            val snoozeAlarm = snoozeTextClick
            AppUtils.setClickAction(snoozeAlarm) {
                AppUtils.logAnalyticsEvent(
                    "${screenName}_snoozeClick",
                    "${screenName}_snoozeClick-->clicked"
                )
                // The minute carries into the hour once, and hour 24 wraps to 0. For example,
                // 23:55 with a 10-minute snooze gives minute 65, which becomes 5, and hour 24,
                // which becomes 0, so the result is 00:05.
                val (newHour, newMinute) = with(hour) {
                    var newHour = this@ActivityLockScreenAlarm.hour
                    var newMinute = minute + snoozeMinutes

                    if (newMinute >= 60) {
                        newMinute -= 60
                        newHour += 1
                    }
                    if (newHour > 23) newHour = 0

                    newHour to newMinute
                }
                if (isDateActive) {
                    // Set just before scheduling and cleared after the snooze alarm is created and
                    // its settings are saved, so it is only raised while a date-based snooze is
                    // being set.
                    AlarmConstants.IS_DATE_SNOOZE = true
                }
                Log.d("Logger", "($newHour, $newMinute)")
                val alarmString = preferences.getString(
                    "ALARM_WEEK_INFO_" + alarmId, "")
                val alarmWeekInfo = Gson().fromJson(
                    alarmString,
                    AlarmWeekInfo::class.java)
                val alarmReceivedIntent = Intent(applicationContext, AlarmBroadcastReceiver::class.java)
                    .apply {
                        putExtra("hour", newHour)
                        putExtra("minute", newMinute)
                        putExtra("title", title)
                    }
                val dismissIntent = Intent(applicationContext, ActionReceiver::class.java)
                    .apply {
                        action = "action_notification_dismiss"
                    }
                // The returned id replaces alarmId, so the settings saved below go under the new
                // alarm's keys. The original id's keys are left as they were.
                alarmId = smplrAlarmSet(this@ActivityLockScreenAlarm) {
                    hour { newHour }
                    min { newMinute }
                    alarmReceivedIntent { alarmReceivedIntent }
                    // The snooze alarm repeats on the same weekdays as the original; with no saved
                    // weekday info, no day is added.
                    weekdays {
                        alarmWeekInfo?.run {
                            if (monday) monday()
                            if (tuesday) tuesday()
                            if (wednesday) wednesday()
                            if (thursday) thursday()
                            if (friday) friday()
                            if (saturday) saturday()
                            if (sunday) sunday()
                        }
                    }
                    isAlarm { true }
                    notification {
                        alarmNotification {
                            smallIcon { R.drawable.ic_notification_lock }
                            title { title }
                            autoCancel { true }
                            notificationDismissedIntent { dismissIntent }
                        }
                    }
                    // Passes the title along with the alarm as an info pair keyed by "a".
                    infoPairs { listOf("a" to title) }
                    // Carries the original date string forward so a date-based alarm stays tied to
                    // its date after snoozing.
                    setDateAlarmVal { alarmDate }
                }
                // Settings are copied only when a weekday JSON string was actually returned.
                if (alarmString != null) {
                    AppUtils.saveAlarmSettings(
                        preferences,
                        alarmId,
                        soundEnabled,
                        vibrateEnabled,
                        isSnoozeEnabled,
                        snoozeMinutes,
                        soundUri,
                        alarmString,
                        title,
                        alarmDate,
                        isDateActive
                    )
                }
                ringtone?.stop()
                finishAndRemoveTask()
                AlarmConstants.IS_DATE_SNOOZE = false
            }
        }

        if (vibrateEnabled) {
            AppUtils.vibrate(this)
        }
        // Sound playback is gated on soundEnabled, so an alarm with sound disabled rings
        // silently.
        if (soundEnabled) {
            try {
                // An empty or unparseable sound string can make getRingtone return null; the safe
                // calls then skip playback, and any thrown exception is printed and ignored.
                val url = Uri.parse(soundUri)
                Log.d("Logger", "playSound: $url")
                ringtone = RingtoneManager.getRingtone(this, url)
                // Ringtone.isLooping exists only from Android P (API 28), so older versions play
                // the sound once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    ringtone?.isLooping = true
                ringtone?.play()
            } catch(e: Exception) {
                println(e.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityUtils.disableShowOnLockScreen(this)
        AppUtils.logAnalyticsEvent(
            "${screenName}_onDestroy",
            "${screenName}_onDestroy-->clicked"
        )
        ringtone?.stop()
    }

    override fun onPause() {
        super.onPause()
        Log.d("Logger", "onPause")
        AppUtils.logAnalyticsEvent(
            "${screenName}_OnPause",
            "onPause->Click"
        )
        try {
            // Pulls this task back to the front whenever the screen is paused, so it stays visible
            // until stop or snooze is used. If the call is refused, the exception is printed.
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.moveTaskToFront(taskId, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        AppUtils.logAnalyticsEvent(
            "${screenName}_onStop",
            "onStop->Click"
        )
        Log.d("Logger", "onStop")
        // Stopping here as well silences the alarm whenever the screen is fully hidden, even if
        // neither button was pressed.
        ringtone?.stop()
    }

    companion object {
        /**
         * Used both as the missing-extra fallback for the request id and as the initial alarmId.
         */
        const val DEFAULT_VALUE = 0
    }
}
