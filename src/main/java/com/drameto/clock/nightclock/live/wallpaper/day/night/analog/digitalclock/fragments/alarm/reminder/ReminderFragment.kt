/*
 * Form for creating or editing one reminder. Launch arguments supply the id, time, week days, date
 * and a JSON payload. In update mode the form is filled from those arguments and from
 * PreferenceStore2 values keyed by the reminder id; in new mode it gets defaults. The reminder
 * repeats either on chosen week days or on one date from the calendar picker, and each choice
 * clears the other. The done button hands the filled binding to ReminderClickListener, which reads
 * the form state.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder

import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.clock.AlarmWeekInfo
import app.util2.AppUtils
import app.util2.CheckedChangeListener
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmBaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmMenuViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.DatePickerFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.binding.ReminderBinding
import alarm.reminder.ReminderClickListener
import app.prefs.PreferenceStore2
import app.ui.menu.MenuClickListener
import app.clock.MenuItemModel
import tracking.ScreenTracker
import com.google.gson.Gson
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ReminderFragment : AlarmBaseFragment<ReminderBinding>(), MenuClickListener,
    DatePickerFragment.DatePickerListener {

    val viewModel: AlarmMenuViewModel by viewModels()
    /**
     * Created on first access, so it needs the fragment to be attached, because requireContext
     * throws otherwise.
     */
    val sharedInterface: PreferenceStore2 by lazy {
        PreferenceStore2(requireContext())
    }
    /**
     * Kept as "day,month,year" with commas, either from the arguments or from onDateChosen, and
     * split on commas when the form is filled in update mode.
     */
    var date = ""


    /**
     * Set to true only by a calendar pick, and set back to false whenever a week-day checkbox
     * changes.
     */
    var datePicked = false
    var isDateActive = false
    // What the arguments give: update or new, the reminder's id, its week days and info pairs (JSON).
    var isUpdate = false
    var alarmRequestId = 0
    var weekInfo = ""
    var infoPairs = ""
    var isSnooze = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ReminderBinding {
        return ReminderBinding.inflate(inflater, container, false)
    }


    override fun setupViews() {
        showSnoozeMinutes(snoozeMinutes)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colours the bars for this screen before the views are filled.
        ActivityUtils.setFragmentBarColors(
            this,
            R.color.black_shade,
            R.color.purple_200
        )

        AppUtils.logAnalyticsEvent("alarmClock_reminder_addAlarm_opened", "openedForView")
        // Changes the default locale for the whole process, not only this screen, so every later
        // default-locale formatting uses US conventions.
        Locale.setDefault(Locale.US)

        setupHideKeyboard(binding.parentLayout)
        val bundle = requireArguments()
        binding.apply {
            isUpdate = bundle.getBoolean(getString(R.string.alarm_is_update))
            tvTitle.text = bundle.getString("ALARM_ADD_SCREEN_TITLE")
            alarmRequestId = bundle.getInt(getString(R.string.alarm_request_id))
            alarmHour = bundle.getInt(getString(R.string.hour_id))
            alarmMinute = bundle.getInt(getString(R.string.minute_id))
            // The string template turns a missing argument into the text "null" rather than a
            // Kotlin null. The same holds for date and infoPairs below.
            weekInfo = "${bundle.getString(getString(R.string.week_info))}"
            bundle.getBoolean(getString(R.string.is_active))
            date = "${bundle.getString(getString(R.string.date_alarm))}"
            infoPairs =
                "${bundle.getString(getString(R.string.info_pairs))}"
            isDateActive = bundle.getBoolean("isDateActive")


            // The picker follows the device's 12/24-hour setting instead of a fixed format.
            timePicker.setIs24HourView(DateFormat.is24HourFormat(context))



        }


        binding.ifvBackArrow.setOnClickListener {
            goBack()
        }


        // Update mode restores the saved options from the store, using keys that end in
        // alarmRequestId. For id 7, snooze is read from "ALARM_SNOOZE_7" and the snooze length
        // from "ALARM_SNOOZE_VALUE_7", which falls back to 5 minutes.
        if (isUpdate) {
            binding.reminderAddDone.text = getString(R.string.update)
            val sharedPref = sharedInterface
            isSnooze = sharedPref.getBoolean("ALARM_SNOOZE_$alarmRequestId", false) == true
            isVibrate = sharedPref.getBoolean("ALARM_VIBRATION_$alarmRequestId", false) == true
            snoozeMinutes = sharedPref.getInt("ALARM_SNOOZE_VALUE_$alarmRequestId", 5)!!

            binding.snoozeSwitch.isChecked = isSnooze
            binding.vibrationSwitch.isChecked = isVibrate

            // The two radio buttons restore whether the reminder fires as a full alarm or as a
            // notification, and each defaults to unchecked.
            binding.radioAlarm.isChecked = sharedPref.getBoolean("REMINDER_FULL_$alarmRequestId", false)==true
            binding.radioNotification.isChecked = sharedPref.getBoolean("REMINDER_NOTIFICATION_$alarmRequestId", false)==true
            binding.timePicker.apply {
                minute = alarmMinute
                hour = alarmHour
            }
            // The week-day JSON is mapped onto AlarmWeekInfo. Only the true days are checked, so
            // every other box keeps its layout default.
            val daysWithAlarm = Gson().fromJson(weekInfo, AlarmWeekInfo::class.java)
            if (daysWithAlarm.monday) binding.ifvDayMon.isChecked = true
            if (daysWithAlarm.tuesday) binding.ifvDayTue.isChecked = true
            if (daysWithAlarm.wednesday) binding.ifvDayWed.isChecked = true
            if (daysWithAlarm.thursday) binding.ifvDayThu.isChecked = true
            if (daysWithAlarm.friday) binding.ifvDayFri.isChecked = true
            if (daysWithAlarm.saturday) binding.ifvDaySat.isChecked = true
            if (daysWithAlarm.sunday) binding.ifvDaySun.isChecked = true

            // A one-off date arrives as "day,month,year" and is shown as "day/month/year" through
            // AppUtils.reformatDate. Otherwise the label shows today's date.
            if (isDateActive) {

                val dateSplit = date.split(",")
                val day = dateSplit[0]
                val month = dateSplit[1]
                val year = dateSplit[2]
                binding.reminderDate.text =
                    "Date is: ${AppUtils.reformatDate("$day/$month/$year")}"

            } else {
                showCurrentDate()
            }

            // The "a" entry of the payload holds the title and description joined by "::::". If
            // the separator is missing, the title is still set, the description index throws, and
            // the catch leaves the description untouched. A payload of "null" fails at the
            // JSONObject call, so neither field is set.
            try {
                val jsonObject =
                    JSONObject(infoPairs)
                val jsonA = jsonObject.getString("a")
                val titleDescription = jsonA.split("::::")
                binding.reminderTitle.setText(titleDescription[0])
                binding.reminderDescriptionTitle.setText(titleDescription[1])
            } catch (e: Exception) {
                e.stackTrace
            }

            showSnoozeMinutes(snoozeMinutes)
            updateSwitchIcons(binding)
        } else {
            snoozeMinutes = 5
            binding.vibrationSwitch.isChecked = true
            binding.snoozeSwitch.isChecked = true


            showSnoozeMinutes(snoozeMinutes)
            // Calendar.DAY_OF_WEEK uses SUNDAY through SATURDAY, so exactly one box is checked
            // here.
            when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> binding.ifvDaySun.isChecked = true
                Calendar.MONDAY -> binding.ifvDayMon.isChecked = true
                Calendar.TUESDAY -> binding.ifvDayTue.isChecked = true
                Calendar.WEDNESDAY -> binding.ifvDayWed.isChecked = true
                Calendar.THURSDAY -> binding.ifvDayThu.isChecked = true
                Calendar.FRIDAY -> binding.ifvDayFri.isChecked = true
                Calendar.SATURDAY -> binding.ifvDaySat.isChecked = true
            }
            showCurrentDate()
        }

        binding.reminderAddDone.setOnClickListener {
            validateInputs()
        }
        // Tapping the snooze length opens the snooze dialog; the value is then shown again through
        // showSnoozeMinutes.
        AppUtils.setClickAction(binding.snoozeName) {
            AppUtils.logAnalyticsEvent("alarmClock_reminder_snoozeName", "alarmClock_reminder_snoozeName->click")
            showSnoozeDialog()
        }

        binding.reminderAddCancel.setOnClickListener {
            goBack()
        }

        // Each switch click re-tints all three switches, so their colours always match their
        // checked state.
        binding.snoozeSwitch.setOnClickListener {
            updateSwitchIcons(binding)
        }

        binding.soundSwitch.setOnClickListener {
            updateSwitchIcons(binding)
        }

        binding.vibrationSwitch.setOnClickListener {
            updateSwitchIcons(binding)
        }

        updateSwitchIcons(binding)
        AppUtils.setClickAction(binding.reminderCalenderIcon) {
            AppUtils.logAnalyticsEvent("alarmClock_reminder_calender", "alarmClock_reminder_calender->click")
            // This fragment is passed as the listener, so the picked date comes back through
            // onDateChosen.
            DatePickerFragment(this).show(
                childFragmentManager,
                "Calendar Picker"
            )
        }

        // These week-day listeners are attached only after the form is filled, so the checks made
        // above run no analytics and do not reset the date label. Changing any day drops a picked
        // date and shows today's date again.
        binding.ifvDayMon.setOnCheckedChangeListener(CheckedChangeListener {
            AppUtils.logAnalyticsEvent("alarmClock_reminder_monday", "alarmClock_reminder_monday->click")
            datePicked = false
            showCurrentDate()
        })

        binding.ifvDayTue.setOnCheckedChangeListener(CheckedChangeListener {
            AppUtils.logAnalyticsEvent("alarmClock_reminder_tuesday", "alarmClock_reminder_tuesday->click")
            datePicked = false
            showCurrentDate()
        })

        binding.ifvDayWed.setOnCheckedChangeListener(CheckedChangeListener {
            AppUtils.logAnalyticsEvent("alarmClock_reminder_wednesday", "alarmClock_reminder_wednesday->click")
            datePicked = false
            showCurrentDate()
        })

        binding.ifvDayThu.setOnCheckedChangeListener(CheckedChangeListener {
            AppUtils.logAnalyticsEvent("alarmClock_reminder_thursday", "alarmClock_reminder_thursday->click")
            datePicked = false
            showCurrentDate()
        })

        binding.ifvDayFri.setOnCheckedChangeListener(CheckedChangeListener {
            AppUtils.logAnalyticsEvent("alarmClock_reminder_friday", "alarmClock_reminder_friday->click")
            datePicked = false
            showCurrentDate()
        })

        binding.ifvDaySat.setOnCheckedChangeListener(CheckedChangeListener {
            AppUtils.logAnalyticsEvent("alarmClock_reminder_saturday", "alarmClock_reminder_saturday->click")
            datePicked = false
            showCurrentDate()
        })

        binding.ifvDaySun.setOnCheckedChangeListener(CheckedChangeListener {
            AppUtils.logAnalyticsEvent("alarmClock_reminder_sunday", "alarmClock_reminder_sunday->click")
            datePicked = false
            showCurrentDate()
        })
    }

    /**
     * Stores the picked date in the comma format that the update path splits. It then clears all
     * seven week days, so a one-off date and repeat days are never selected together.
     */
    override fun onDateChosen(year: Int, month: Int, day: Int) {
        datePicked = true
        Log.d("Logger", "year: $year month: $month day: $day")
        date = "$day,$month,$year"
        binding.reminderDate.text =
            "Date is: ${AppUtils.reformatDate("$day/$month/$year")}"
        binding.ifvDayMon.isChecked = false
        binding.ifvDayTue.isChecked = false
        binding.ifvDayWed.isChecked = false
        binding.ifvDayThu.isChecked = false
        binding.ifvDayFri.isChecked = false
        binding.ifvDaySat.isChecked = false
        binding.ifvDaySun.isChecked = false
    }

    /**
     * Writes today's date as, for example, "Date is: Jan, 05 yyyy", using the "MMM, dd yyyy"
     * pattern in the US locale.
     */
    fun showCurrentDate(){
        binding.reminderDate.text = "Date is: ${
            SimpleDateFormat("MMM, dd yyyy", Locale.US).format(Calendar.getInstance().time)
        }"
    }

    fun goBack(){
        AppUtils.logAnalyticsEvent("alarmClock_reminder_backPress", "alarmClock_reminder_backPress->click")
        // The isAdded check avoids requireActivity throwing when the fragment is detached. The
        // host must be LaunchAppActivity, or the cast throws.
        if (isAdded) {
            (requireActivity() as LaunchAppActivity).popChildFragments()
        }
    }
    /**
     * Builds the repeat days from the seven checkboxes, passed by position from Monday to Sunday.
     */
    fun getRepeatDays(): AlarmWeekInfo {
        return AlarmWeekInfo(
            binding.ifvDayMon.isChecked,
            binding.ifvDayTue.isChecked,
            binding.ifvDayWed.isChecked,
            binding.ifvDayThu.isChecked,
            binding.ifvDayFri.isChecked,
            binding.ifvDaySat.isChecked,
            binding.ifvDaySun.isChecked,
        )
    }

    /**
     * The count is passed to the R.string.minutes format as text, not as a number.
     */
    fun showSnoozeMinutes(snoozeMinutes: Int) = binding.snoozeName.setText(getString(R.string.minutes, snoozeMinutes.toString()))

    /**
     * Takes the binding as a parameter but reads only the switch states. Each switch gets the on
     * tint when checked and the off tint when not.
     */
    fun updateSwitchIcons(binding: ReminderBinding) {
        with(binding) {
            if (snoozeSwitch.isChecked) AppUtils.setSwitchOnTint(
                snoozeSwitch,
                requireContext()
            ) else AppUtils.setSwitchOffTint(snoozeSwitch, requireContext())
            if (soundSwitch.isChecked) AppUtils.setSwitchOnTint(
                soundSwitch,
                requireContext()
            ) else AppUtils.setSwitchOffTint(soundSwitch, requireContext())
            if (vibrationSwitch.isChecked) AppUtils.setSwitchOnTint(
                vibrationSwitch,
                requireContext()
            ) else AppUtils.setSwitchOffTint(vibrationSwitch, requireContext())
        }

    }

    /** The done button: checks and saves the reminder (alarm.reminder.ReminderClickListener, action 0). */
    fun validateInputs() = ReminderClickListener(binding, this, 0).onClick(binding.reminderAddDone)

    /**
     * The menu-listener callbacks have no work to do on this screen and are left empty.
     */
    override fun applyMenuFlags(
        isSingle: Boolean,
        isMultiple: Boolean,
        isOff: Boolean,
        isFileName: Boolean,
        isSetting: Boolean,
        view: View
    ) {

    }

    override fun setViewState(view: View, isChecked: Boolean, fromUser: Boolean) {
    }

    override fun onMenuItemSelected(item: MenuItemModel, position: Int, view: View) {
    }


    /**
     * Leaves the screen through goBack first and then logs the back event.
     */
    override fun bindView(view: View) {
        goBack()

        AppUtils.logAnalyticsEvent(
            "ReminderFragment_onBack",
            "ReminderFragment_onBack" + "-->" + "Called"
        )
    }

    /**
     * Screen tracking runs only while a context is available; without one the method returns at
     * once.
     */
    override fun onResume() {
        val context = context ?: return

        ScreenTracker.trackScreen(context, "ReminderFragment")
        super.onResume()

    }
    companion object {
        const val DEFAULT_ZERO = 0
    }
}
