/*
 * Runs the alarm editor screen, which both creates a new alarm and edits an existing one.
 * onViewCreated first reads the fragment arguments. In edit mode (isEnabled true) it restores the
 * switches, snooze minutes, sound text, time, week days, date and title from PreferenceStore2 and
 * the arguments. Otherwise it fills defaults: sound and snooze on, five snooze minutes, the first
 * device ringtone and today's weekday. Week-day toggles and a picked date exclude each other
 * through isDateSelected. AlarmSaveHandler later reads alarmDate, updateHour, updateMinute,
 * isDateSelected and prefs, and prefs comes from onCreate, which runs before onViewCreated.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels

import com.google.gson.Gson
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils.setFragmentBarColors

import tracking.ScreenTracker
import app.binding.AlarmEditorBinding
import app.clock.AlarmWeekInfo
import app.handlers.RingtoneResultHandler
import app.handlers.SwitchClickListener
import app.listener.ActionClickListener
import app.ui.clicks.ViewClickListener
import app.ui.menu.MenuClickListener
import app.clock.MenuItemModel
import app.prefs.PreferenceStore2
import app.ui.listeners.FragmentClickListener
import app.util2.AppUtils
import app.util2.AppUtils.logAnalyticsEvent
import app.util2.AppUtils.setClickAction
import app.util2.AppUtils.setSwitchOffTint
import app.util2.AppUtils.setSwitchOnTint
import app.util2.CheckedChangeListener
import app.util2.ResultLauncher

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONObject

/**
 * Implements DatePickerFragment.DatePickerListener, so the calendar dialog opened from the date
 * icon reports the chosen date back through onDateChosen.
 */
@SuppressLint("SetTextI18n")
class AlarmAddNewFragment : AlarmBaseFragment<AlarmEditorBinding>(), MenuClickListener,
    DatePickerFragment.DatePickerListener {
    /**
     * Set in onCreate only when a context exists. While it is null, edit mode restores nothing
     * from storage and the save handler returns before writing any settings.
     */
    var prefs: PreferenceStore2? = null
    /**
     * Scoped to this fragment by viewModels(). The save handler uses it to schedule a new alarm.
     */
    val viewModel: AlarmMenuViewModel by viewModels()

    companion object {
        const val INITIAL_VALUE = 0

        // Reads the seven day toggles into an AlarmWeekInfo in Monday-to-Sunday order. It touches
        // the binding, so it works only while the view exists. As a companion extension it can be
        // imported and called from AlarmSaveHandler.
        fun AlarmAddNewFragment.getItemSnapshot(): AlarmWeekInfo {
            return AlarmWeekInfo(
                binding.ifvDayMon.isChecked, binding.ifvDayTue.isChecked,
                binding.ifvDayWed.isChecked, binding.ifvDayThu.isChecked, binding.ifvDayFri.isChecked,
                binding.ifvDaySat.isChecked, binding.ifvDaySun.isChecked,
            )
        }
    }

    /**
     * Built when the fragment is constructed. Its onResult is replaced with a fresh
     * RingtoneResultHandler before each picker launch.
     */
    val ringtonePickerLauncher: ResultLauncher<Intent, ActivityResult> =
        ResultLauncher(this, ActivityResultContracts.StartActivityForResult())
    /**
     * Day-first and comma-separated, e.g. "7,3,2024" from the picker or "07,03,2024" from
     * setCurrentDate. The edit path splits it into exactly three parts.
     */
    var alarmDate: String = ""
    // What the arguments give in edit mode: the alarm's time, week days (JSON), info pairs (JSON) and sound.
    var updateHour = 0
    var updateMinute = 0
    var updateWeekDays = ""
    var updateRingtone = ""
    /**
     * Sound row text loaded from storage in edit mode and shown unchanged.
     */
    var savedStrings = ""
    /**
     * True only after a date is picked. Any day toggle sets it back to false. It goes to both save
     * calls together with alarmDate.
     */
    var isDateSelected = false
    /**
     * Read from the arguments. In edit mode it decides whether the stored date is shown or today's
     * date replaces it.
     */
    var isDateActive = false
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AlarmEditorBinding {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        return AlarmEditorBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Only refreshes the snooze label from the current snoozeMinutes.
        setSnoozeMinutes(snoozeMinutes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentBarColors(this@AlarmAddNewFragment, R.color.black_shade, R.color.purple_200)
        // Changes the process-wide default locale, so every later formatting that relies on the
        // default locale uses US rules.
        Locale.setDefault(Locale.US)
        logAnalyticsEvent(
            "alarmClock_alarmClock_addAlarm_opened",
            "openedForView"
        )
        setupHideKeyboard(binding.parentLayout)
        val bundle = arguments
        bundle?.let {
            // Bundle.getBoolean and getInt give false and 0 for missing keys, so arguments without
            // these extras leave isEnabled false and alarmId 0.
            isEnabled = it.getBoolean(getString(R.string.alarm_is_update))
            val alarmLabel = it.getString("itemTitle", "")
            val binding = binding
            binding.alarmTitle.setText(alarmLabel)
            val title = it.getString("ALARM_ADD_SCREEN_TITLE")
            binding.tvTitle.text = title
            alarmId = it.getInt(getString(R.string.alarm_request_id))
            updateHour = it.getInt(getString(R.string.hour_id))
            updateMinute = it.getInt(getString(R.string.minute_id))
            // The string template turns a missing value into the text "null", so updateWeekDays is
            // never null but can hold "null".
            updateWeekDays = "${it.getString(getString(R.string.week_info))}"
            it.getBoolean(getString(R.string.is_active))
            updateRingtone =
                "${it.getString(getString(R.string.info_pairs))}"
            // Runs before the saved date is read, so an edited alarm first shows today's date and
            // the display is only overwritten below if it has an active date.
            setCurrentDate()
            // Replaces the today's value just stored by setCurrentDate, while the screen keeps
            // showing today until the edit branch decides otherwise.
            alarmDate =
                "${it.getString(getString(R.string.date_alarm))}"
            it.getBoolean("isDailyEvent")
            isDateActive = it.getBoolean("isDateActive")

        }

        // The picker follows the device's 12/24-hour setting rather than the forced US locale.
        val is24HourFormat = DateFormat.is24HourFormat(context)
        binding.timePicker.setIs24HourView(is24HourFormat)
        var rawRingtone = ""
        val doneButton = binding.alarmAddDone
        if (isEnabled) {
            doneButton.text = getString(R.string.update)
            if (prefs != null) {
                // isRepeating feeds the sound switch and isSnoozed the snooze switch below; each
                // reads the key that saveAlarmSettings writes for its switch.
                isRepeating =
                    prefs!!.getBoolean(
                        "ALARM_SOUND_" +
                                alarmId, false
                    ) == true
                isVibrate =
                    prefs!!.getBoolean(
                        "ALARM_VIBRATION_" +
                                alarmId, false
                    ) == true
                isSnoozed =
                    prefs!!.getBoolean("ALARM_SNOOZE_" + alarmId, false) == true
                savedStrings = prefs!!.getString(
                    "ALARM_SOUND_URI_" + alarmId,
                    ""
                ).toString()
                // The default of 5 matches the add-mode default, so an alarm saved without a
                // snooze value shows 5 minutes.
                val saveValue: Int? =
                    prefs!!.getInt("ALARM_SNOOZE_VALUE_" + alarmId, 5)
                // Every edit-mode UI restore happens in this block, after snoozeMinutes is
                // assigned, so the label set at its end shows the stored value.
                saveValue?.let {
                    snoozeMinutes = it
                    val switchSound = binding.soundSwitch
                    switchSound.isChecked = isRepeating
                    val switchSnooze = binding.snoozeSwitch
                    switchSnooze.isChecked = isSnoozed
                    val switchVibration = binding.vibrationSwitch
                    switchVibration.isChecked = isVibrate
                    val ringtoneText = savedStrings
                    val ringtoneNameTextView = binding.soundName
                    ringtoneNameTextView.text = ringtoneText
                    ringtoneNameTextView.isSelected = true
                    val timePicker = binding.timePicker
                    timePicker.minute = updateMinute
                    timePicker.hour = updateHour
                    // Only days that are true get checked; days that are false are left as they
                    // are, not unchecked. E.g. with Monday and Friday true, only Mon and Fri
                    // change.
                    val jsonObject = Gson().fromJson(
                        updateWeekDays,
                        AlarmWeekInfo::class.java
                    )
                    if (jsonObject.monday) {
                        binding.ifvDayMon.isChecked = true
                    }
                    if (jsonObject.tuesday) {
                        binding.ifvDayTue.isChecked = true
                    }
                    if (jsonObject.wednesday) {
                        binding.ifvDayWed.isChecked = true
                    }
                    if (jsonObject.thursday) {
                        binding.ifvDayThu.isChecked = true
                    }
                    if (jsonObject.friday) {
                        binding.ifvDayFri.isChecked = true
                    }
                    if (jsonObject.saturday) {
                        binding.ifvDaySat.isChecked = true
                    }
                    if (jsonObject.sunday) {
                        binding.ifvDaySun.isChecked = true
                    }
                    if (isDateActive) {
                        // Relies on the day,month,year form written by onDateChosen or
                        // setCurrentDate. The parts are rejoined with slashes for
                        // AppUtils.reformatDate.
                        val (day,month,year)= alarmDate.split(",")
                        binding.alarmDate.text = "Date is: ${AppUtils.reformatDate("$day/$month/$year")}"
                    } else {
                        setCurrentDate()
                    }
                    // updateRingtone holds the info-pairs JSON. Its "a" entry replaces the title
                    // already set from itemTitle.
                    val jsonObj = JSONObject(updateRingtone)
                    val genieName = jsonObj.getString("a")
                    binding.alarmTitle.setText(genieName)
                    setSnoozeMinutes(snoozeMinutes)
                    // Run after the switches are restored so their tints match the loaded states.
                    updateSwitchColors(binding)
                }
            }
        } else {
            // Add-mode defaults: snooze of 5 minutes, sound and snooze switches on.
            snoozeMinutes = 5
            val switchSound = binding.soundSwitch
            switchSound.isChecked = true
            val switchSnooze = binding.snoozeSwitch
            switchSnooze.isChecked = true
            // requireActivity throws when the fragment is not attached, so the ringtone lookup is
            // guarded by isAdded.
            if (isAdded) {
                val ringtoneType = RingtoneManager.TYPE_RINGTONE
                val ringtoneManager = RingtoneManager(requireActivity())
                ringtoneManager.setType(ringtoneType)
                val cursor = ringtoneManager.cursor
                // With no ringtones the row is not read and the sound name stays blank.
                if (cursor.moveToFirst()) {
                Log.d("Logger", "NAME: ${cursor.getString(1)}")
                Log.d("Logger", "PATH: ${cursor.getString(2)}")

                // Column 2 of the first ringtone row becomes the sound text. A null value leaves
                // rawRingtone empty.
                val input = cursor.getString(2)
                if (input != null) {
                    rawRingtone = input
                }
                }
            }
            val ringtoneNameTextView = binding.soundName
            ringtoneNameTextView.text = rawRingtone
            ringtoneNameTextView.isSelected = true
            setSnoozeMinutes(snoozeMinutes)
            // Pre-checks only today's weekday, e.g. on a Wednesday only the Wed toggle. The day
            // listeners are attached later in this method, so this check neither logs an event nor
            // resets the date.
            when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> binding.ifvDaySun.isChecked = true
                Calendar.MONDAY -> binding.ifvDayMon.isChecked = true
                Calendar.TUESDAY -> binding.ifvDayTue.isChecked = true
                Calendar.WEDNESDAY -> binding.ifvDayWed.isChecked = true
                Calendar.THURSDAY -> binding.ifvDayThu.isChecked = true
                Calendar.FRIDAY -> binding.ifvDayFri.isChecked = true
                Calendar.SATURDAY -> binding.ifvDaySat.isChecked = true
                else -> Unit
            }
            // A new alarm starts with today's date in both alarmDate and the date label.
            setCurrentDate()
        }
        doneButton.setOnClickListener(AlarmAddClickListener(this, binding))
        val cancelButton = binding.alarmAddCancel
        cancelButton.setOnClickListener(
            FragmentClickListener(
                this,
                5
            )
        )
        val backArrowView = binding.ifvBackArrow
        backArrowView.setOnClickListener(
            ViewClickListener(
                this,
                3
            )
        )
        val ringtoneNameTextView = binding.soundName
        setClickAction(ringtoneNameTextView) {
            logAnalyticsEvent(
                "alarmClock_alarmClock_addAlarm_sound",
                "alarmClock_alarmClock_addAlarm_sound->click"
            )
            // Preselects the picker with the URI stored under "selectedUri" in MyPrefs. With no
            // stored value the extra is null.
            val sharedPreferences = context?.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            val alarmUri = sharedPreferences
                ?.getString("selectedUri", null)
                ?.let { Uri.parse(it) }
            val ringtoneIntent =
                Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            ringtoneIntent.putExtra(
                RingtoneManager.EXTRA_RINGTONE_TYPE,
                RingtoneManager.TYPE_ALARM
            )
            ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, alarmUri)
            // Gets the same preferences and the current binding, and is assigned right before
            // launch so the result goes to this view.
            ringtonePickerLauncher.onResult = RingtoneResultHandler(sharedPreferences, binding)
            ringtonePickerLauncher.launcher.launch(ringtoneIntent)
        }
        val snoozeNameView = binding.snoozeName
        setClickAction(snoozeNameView) {
            logAnalyticsEvent(
                "alarmClock_alarmClock_addAlarm_snooze",
                "alarmClock_alarmClock_addAlarm_snooze->click"
            )
            // Opens the snooze dialog on each tap of the snooze row.
            showSnoozeDialog()
        }

        val snoozeSwitch = binding.snoozeSwitch
        snoozeSwitch.setOnClickListener(SwitchClickListener(binding, this))
        val soundSwitch = binding.soundSwitch
        soundSwitch.setOnClickListener(AlarmAddClickListener(binding, this))
        val vibrationSwitch = binding.vibrationSwitch
        vibrationSwitch.setOnClickListener(
            ActionClickListener(
                4,
                binding, this
            )
        )
        // Runs again after the listeners are set up so the add-mode defaults (sound and snooze on)
        // get their tints too.
        updateSwitchColors(binding)
        val iconView = binding.alarmCalenderIcon
        setClickAction(iconView) {
            logAnalyticsEvent(
                "alarmClock_alarmClock_addAlarm_cal",
                "alarmClock_alarmClock_addAlarm_cal->click"
            )
            // A fresh dialog on each tap, with this fragment as listener. The chosen date arrives
            // in onDateChosen.
            val datePickerFragment = DatePickerFragment(this)
            datePickerFragment.show(childFragmentManager, "Calendar Picker")
        }
        val tvMonday = binding.ifvDayMon
        // Any change to a day toggle, on or off, drops a picked date and resets alarmDate and the
        // label to today, so repeat days and a specific date are never kept together. The other
        // six toggles below follow the same pattern.
        tvMonday.setOnCheckedChangeListener(CheckedChangeListener {
            logAnalyticsEvent(
                "alarmClock_alarmClock_addAlarm_monday",
                "alarmClock_alarmClock_addAlarm_monday->click"
            )
            isDateSelected = false
            setCurrentDate()

        })
        val tvTuesday = binding.ifvDayTue
        tvTuesday.setOnCheckedChangeListener(CheckedChangeListener {
            logAnalyticsEvent(
                "alarmClock_alarmClock_addAlarm_tuesday",
                "alarmClock_alarmClock_addAlarm_tuesday->click"
            )
            isDateSelected = false
            setCurrentDate()
        })
        val tvWednesday = binding.ifvDayWed
        tvWednesday.setOnCheckedChangeListener(CheckedChangeListener {
            logAnalyticsEvent(
                "alarmClock_alarmClock_addAlarm_wed",
                "alarmClock_alarmClock_addAlarm_wed->click"
            )
            isDateSelected = false
            setCurrentDate()
        })
        val tvThursday = binding.ifvDayThu
        tvThursday.setOnCheckedChangeListener(CheckedChangeListener {
            logAnalyticsEvent(
                "alarmClock_alarmClock_addAlarm_thus",
                "alarmClock_alarmClock_addAlarm_thus->click"
            )
            isDateSelected = false
            setCurrentDate()

        })
        val tvFriday = binding.ifvDayFri
        tvFriday.setOnCheckedChangeListener(CheckedChangeListener {
            logAnalyticsEvent(
                "alarmClock_alarmClock_addAlarm_friday",
                "alarmClock_alarmClock_addAlarm_snoozeS->click"
            )
            isDateSelected = false
            setCurrentDate()

        })
        val tvSaturday = binding.ifvDaySat
        tvSaturday.setOnCheckedChangeListener(CheckedChangeListener {
            logAnalyticsEvent(
                "alarmClock_alarmClock_addAlarm_sat",
                "alarmClock_alarmClock_addAlarm_sat->click"
            )
            isDateSelected = false
            setCurrentDate()

        })
        val tvSunday = binding.ifvDaySun
        tvSunday.setOnCheckedChangeListener(CheckedChangeListener {
            logAnalyticsEvent(
                "alarmClock_alarmClock_addAlarm_sun",
                "alarmClock_alarmClock_addAlarm_sun->click"
            )
            isDateSelected = false
            setCurrentDate()

        })
    }

    /**
     * Stores today as dd,MM,yyyy (for example "07,03,2024"), the day-first order that a picked date
     * and the edit path use, and shows it as "Mar, 07 2024".
     */
    fun setCurrentDate() {
        // The pattern yields zero-padded parts, e.g. 7 March 2024 gives "07,03,2024".
        val currentDate = SimpleDateFormat("dd,MM,yyyy", Locale.US).format(Calendar.getInstance().time)
        alarmDate = currentDate
        val formattedDate = SimpleDateFormat("MMM, dd yyyy", Locale.US).format(Calendar.getInstance().time)
        binding.alarmDate.text = "Date is: $formattedDate"

    }

    @JvmName("showSnoozeMinutes") // the JVM name setSnoozeMinutes is the snoozeMinutes property's setter
    fun setSnoozeMinutes(minutes: Int) {
        // Fills the R.string.minutes format with the number as text, e.g. 5 becomes "5".
        binding.snoozeName.text = (getString(R.string.minutes, minutes.toString()))
    }

    /**
     * The MenuClickListener callbacks and the view hooks below have empty bodies; this screen does
     * nothing with them.
     */
    override fun applyMenuFlags(
        soundEnabled: Boolean,
        vibrationEnabled: Boolean,
        ttsEnabled: Boolean,
        notificationEnabled: Boolean,
        errorFeedbackEnabled: Boolean,
        view: View
    ) {


    }

    override fun bindView(view: View) {
    }

    override fun onMenuItemSelected(item: MenuItemModel, position: Int, view: View) {
    }

    override fun setViewState(view: View, vibrationEnabled: Boolean, ttsEnabled: Boolean) {

    }

    /**
     * Stores the parts as delivered, without padding: year 2024, month 3, day 7 gives "7,3,2024".
     * Then it unchecks every day so the alarm depends on the date alone.
     */
    override fun onDateChosen(year: Int, month: Int, day: Int) {
        isDateSelected = true
        Log.d("Logger", "year: $year month: $month day: $day")
        alarmDate = "$day,$month,$year"
        binding.alarmDate.text = "Date is: ${AppUtils.reformatDate("$day/$month/$year")}"

        binding.ifvDayMon.isChecked = false
        binding.ifvDayTue.isChecked = false
        binding.ifvDayWed.isChecked = false
        binding.ifvDayThu.isChecked = false
        binding.ifvDayFri.isChecked = false
        binding.ifvDaySat.isChecked = false
        binding.ifvDaySun.isChecked = false
    }

    /**
     * A checked switch gets setSwitchOffTint and an unchecked one setSwitchOnTint. If the context
     * is gone it returns at the first switch, leaving the remaining switches untinted.
     */
    fun updateSwitchColors(r: AlarmEditorBinding) {
        val snoozeSwitch = r.snoozeSwitch
        val soundSwitch = r.soundSwitch
        val vibrationSwitch = r.vibrationSwitch
        if (snoozeSwitch.isChecked) {
            val context = context ?: return
            setSwitchOffTint(snoozeSwitch, context)
        } else {
            val context = context ?: return
            setSwitchOnTint(snoozeSwitch, context)
        }
        if (soundSwitch.isChecked) {
            val context = context ?: return
            setSwitchOffTint(soundSwitch, context)
        } else {
            val context = context ?: return
            setSwitchOnTint(soundSwitch, context)
        }
        if (vibrationSwitch.isChecked) {
            val context = context ?: return
            setSwitchOffTint(vibrationSwitch, context)
        } else {
            val context = context ?: return
            setSwitchOnTint(vibrationSwitch, context)
        }
    }

    /**
     * Creates prefs here, before onViewCreated reads it in edit mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context ?: return
        prefs = PreferenceStore2(context)
    }

    override fun onResume() {
        val context = context ?: return
        // Reports this screen each time the fragment resumes.
        ScreenTracker.trackScreen(context, "AlarmAddNewFragment")
        super.onResume()
    }

}
