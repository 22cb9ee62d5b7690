/*
 * Binds alarms from activeAlarmList into rows. Each row shows weekday labels or a one-off date, a
 * tag read from the alarm's JSON info, an enable switch, the time in 12- or 24-hour form and a
 * countdown to the next ring. Each bind gives the switch a fresh AlarmCheckedListener, so toggles
 * reach the adapter and its alarmClickListener. Rows change only when a new ActiveAlarmList is
 * assigned. The adapter never notifies itself, so whoever assigns the list must trigger a refresh.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanrimex.smplr.smplralarm.models.ActiveAlarmList
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.Calendar.getInstance
import java.util.Locale
import java.util.concurrent.TimeUnit

import app.binding.AlarmItemBinding2

import app.ui.menu.AlarmActionListener

import org.json.JSONObject

import app.util2.AppUtils

/**
 * context may be null when the adapter is built, but binding calls context!! for colors and switch
 * tints, so it must be non-null before any row is bound.
 */
@SuppressLint("NotifyDataSetChanged")
class AlarmAdapter(
    val alarmClickListener: AlarmActionListener,
    val context: Context?,

    ) : RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder>() {
    /**
     * Starts empty; getItemCount reads this list's alarmItems, so a row count of zero lasts until
     * a list is assigned.
     */
    var activeAlarmList = ActiveAlarmList(listOf())


    inner class AlarmViewHolder(val binding: AlarmItemBinding2) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        val itemBinding = AlarmItemBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AlarmViewHolder(itemBinding)
    }


    override fun getItemCount() = activeAlarmList.alarmItems.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        val b = holder.binding

        // getOrNull skips binding instead of throwing when position is past the end, so such a
        // holder keeps whatever it showed before.
        val alarm = activeAlarmList.alarmItems.getOrNull(position)
        val listener = alarmClickListener


        if (alarm != null) {
            b.alarm = alarm
            // The binding receives the adapter position under alarmId, so layout code reading
            // alarmId gets the row index.
            b.alarmId = position
            b.alarmState = listener
            // A one-off alarm has no weekdays: the other six day labels are hidden and the Sunday
            // label is reused to show its formatted date.
            if (alarm.weekDays.isEmpty()) {
                val dateString = alarm.dateString

                b.tvAlarmDayMon.visibility = View.INVISIBLE
                b.tvAlarmDayTue.visibility = View.INVISIBLE
                b.tvAlarmDayWed.visibility = View.INVISIBLE
                b.tvAlarmDayThu.visibility = View.INVISIBLE
                b.tvAlarmDayFri.visibility = View.INVISIBLE
                b.tvAlarmDaySat.visibility = View.INVISIBLE
                b.tvAlarmDaySun.visibility = View.VISIBLE
                // dateString is expected to have three comma-separated parts, day, month and year,
                // rejoined as day/month/year; for example "7,3,2024" gives "7/3/2024". With fewer
                // parts, the index throws, the error is logged and the Sunday label keeps its
                // previous text.
                val dateParts = dateString.split(",")

                try {
                    val secondPart = dateParts[1]
                    val firstPart = dateParts[0]
                    val thirdPart = dateParts[2]
                    b.tvAlarmDaySun.text = AppUtils.reformatDate("$firstPart/$secondPart/$thirdPart")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {

                b.tvAlarmDayMon.visibility = View.INVISIBLE
                b.tvAlarmDayTue.visibility = View.INVISIBLE
                b.tvAlarmDayWed.visibility = View.INVISIBLE
                b.tvAlarmDayThu.visibility = View.INVISIBLE
                b.tvAlarmDayFri.visibility = View.INVISIBLE
                b.tvAlarmDaySat.visibility = View.INVISIBLE
                b.tvAlarmDaySun.visibility = View.INVISIBLE
                // Restores the Sunday label's own text, since a recycled holder may still carry a
                // date from a one-off alarm bound earlier.
                b.tvAlarmDaySun.setText(R.string.binding_label_tvAlarmDaySun)

                // All labels were hidden just above, so only the alarm's own days end up visible;
                // a name outside MONDAY to SUNDAY changes nothing.
                alarm.weekDays.forEach { weekDay ->
                    Log.d("alarmData", weekDay.value.toString())
                    Log.d("alarmData", weekDay.name)
                    when (weekDay.name) {
                        "MONDAY" -> {
                            b.tvAlarmDayMon.visibility = View.VISIBLE
                            b.tvAlarmDayMon.setTextColor(
                                ContextCompat.getColor(
                                    context!!, R.color.item_title_color
                                )
                            )
                        }
                        "TUESDAY" -> {
                            b.tvAlarmDayTue.visibility = View.VISIBLE
                            b.tvAlarmDayTue.setTextColor(
                                ContextCompat.getColor(
                                    context!!, R.color.item_title_color
                                )
                            )
                        }
                        "WEDNESDAY" -> {
                            b.tvAlarmDayWed.visibility = View.VISIBLE
                            b.tvAlarmDayWed.setTextColor(
                                ContextCompat.getColor(
                                    context!!, R.color.item_title_color
                                )
                            )
                        }
                        "THURSDAY" -> {
                            b.tvAlarmDayThu.visibility = View.VISIBLE
                            b.tvAlarmDayThu.setTextColor(
                                ContextCompat.getColor(
                                    context!!, R.color.item_title_color
                                )
                            )
                        }
                        "FRIDAY" -> {
                            b.tvAlarmDayFri.visibility = View.VISIBLE
                            b.tvAlarmDayFri.setTextColor(
                                ContextCompat.getColor(
                                    context!!, R.color.item_title_color
                                )
                            )
                        }
                        "SATURDAY" -> {
                            b.tvAlarmDaySat.visibility = View.VISIBLE

                            b.tvAlarmDaySat.setTextColor(
                                ContextCompat.getColor(
                                    context!!, R.color.item_title_color
                                )
                            )
                        }
                        "SUNDAY" -> {
                            b.tvAlarmDaySun.visibility = View.VISIBLE
                            b.tvAlarmDaySun.setTextColor(
                                ContextCompat.getColor(
                                    context!!, R.color.item_title_color
                                )
                            )
                        }
                    }
                }
            }


            try {
                val jsonObject = JSONObject(alarm.infoPairs)
                // optString gives an empty tag when key "a" is missing. Malformed infoPairs throws
                // in the JSONObject constructor and is logged, and the tag view keeps its old
                // text.
                val tag = jsonObject.optString("a", "")
                b.tagView.text = tag

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The listener is replaced on every bind, so a recycled switch reports for the alarm
            // now bound to this row, not an earlier one.
            holder.binding.enabledSwitch.setOnCheckedChangeListener(
                AlarmCheckedListener(
                    this,
                    position,
                    alarm,
                    holder
                )
            )

            if (holder.binding.enabledSwitch.isChecked) {
                AppUtils.setSwitchOffTint(holder.binding.enabledSwitch, context!!)
            } else {
                AppUtils.setSwitchOnTint(holder.binding.enabledSwitch, context!!)
            }
            var hourTime = 0
            val is24HourFormat = DateFormat.is24HourFormat(context)

            if (is24HourFormat) {

                b.dateView.visibility = View.INVISIBLE

            } else {
                b.dateView.visibility = View.VISIBLE
                hourTime = alarm.hour

                // Hours 0 to 11 show AM and 12 to 23 show PM; for example, hour 12 gives PM and
                // hour 0 gives AM.
                if (hourTime < 12) {
                    b.dateView.text = "AM"
                } else {
                    b.dateView.text = "PM"
                }

            }

            val newAlarm = alarm
            val mint1 = newAlarm.minute
            val shownMinute = AppUtils.padTwoDigits(mint1)
            // In 24-hour mode the raw hour is shown, otherwise convertToHour12's result; the hour
            // and the padded minute are joined with " : ".
            b.timeView.text = "${
                if (DateFormat.is24HourFormat(context)) {
                    newAlarm.hour.toString()
                } else {
                    AppUtils.convertToHour12(newAlarm.hour.toString())
                }
            } : $shownMinute"
            val minToShow = AppUtils.padTwoDigits(newAlarm.minute)

            val selectedDays = alarm.weekDays
            // These values are compared with Calendar's DAY_OF_WEEK numbers (Sunday 1 to Saturday
            // 7), so weekday values must use the same numbering.
            val selectedLongs = selectedDays.map { it.value }
            // Get the current day of the week
            val calendar = getInstance()
            val currentDayOfWeek = calendar[DAY_OF_WEEK]

            // Find the next selected day of the week; today is kept when it is selected or no day is
            var nextAlarmDay = currentDayOfWeek
            // When today isn't selected, the days 1 to 6 ahead are tried in order, and the formula
            // wraps within 1..7. With today Friday (6) and i = 2, (6 + 2 - 1) % 7 + 1 = 1, which
            // is Sunday.
            if (currentDayOfWeek !in selectedLongs && selectedLongs.isNotEmpty()) {
                nextAlarmDay = -1  // Default to not found
                for (i in 1..6) {
                    val potentialDay = (currentDayOfWeek + i - 1) % 7 + 1
                    if (selectedLongs.contains(potentialDay)) {
                        nextAlarmDay = potentialDay
                        break
                    }
                }
            }

            // The hour is unpadded and in 24-hour form; the "HH:mm" parse below turns it back into
            // hour and minute fields.
            val selectedTime = "${newAlarm.hour}:${minToShow}"
            val alarmTime: String

            alarmTime = try {
                // Get the current time
                val currentDate = getInstance()
                val currentDayOfWeek2 = currentDate[DAY_OF_WEEK]

                // Calculate the difference in days between the current day and the selected day
                val daysUntilNextAlarm = if (nextAlarmDay >= currentDayOfWeek2) {
                    nextAlarmDay - currentDayOfWeek2
                } else {
                    // This wraps across the week: today Friday (6) and next alarm Monday (2) give
                    // 2 + (7 - 6) = 3 days.
                    nextAlarmDay + (7 - currentDayOfWeek2)
                }

                val selectedTimeFormat =
                    SimpleDateFormat("HH:mm", Locale.getDefault()).parse(selectedTime)
                if (selectedTimeFormat != null) {
                    // Read hour and minute from the parsed time
                    val selectedDate = getInstance()
                    selectedDate.time = selectedTimeFormat // Set the time from the parsed selectedTime
                    // The clone leaves currentDate unchanged, so it can serve as the reference for
                    // the passed-time check and the difference below.
                    val nextAlarmTime = currentDate.clone() as Calendar

                    nextAlarmTime.add(
                        DATE, daysUntilNextAlarm
                    ) // Add days to reach the next alarm day

                    // Set the time to the selected time
                    nextAlarmTime[HOUR_OF_DAY] = selectedDate[HOUR_OF_DAY]
                    nextAlarmTime[MINUTE] = selectedDate[MINUTE]
                    nextAlarmTime[SECOND] = 0

                    // Check if the alarm time has already passed
                    if (currentDate.after(nextAlarmTime)) {
                        // A time already passed today is pushed one day ahead. For example, at
                        // 10:00 an alarm for 09:30 on today's weekday becomes 09:30 tomorrow,
                        // about 23 hours 30 minutes away.
                        nextAlarmTime.add(DATE, 1) // Move it to the next day
                    }

                    // Calculate the difference between the current time and the next alarm time
                    val diffInMilliseconds =
                        nextAlarmTime.timeInMillis - currentDate.timeInMillis

                    // Calculate time remaining in days, hours, and minutes
                    val days = TimeUnit.MILLISECONDS.toDays(diffInMilliseconds)
                    val hours = TimeUnit.MILLISECONDS.toHours(diffInMilliseconds) % 24
                    // The % 24 and % 60 keep only what is left beyond whole days and hours. For
                    // example, 27 h 5 min gives days 1, hours 3, minutes 5, shown as "Alarm in 1
                    // Days, 3 Hours, 5 Minutes". Zero days or hours are left out, but minutes
                    // always appear.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMilliseconds) % 60

                    "Alarm in ${if (days > 0) "$days Days, " else ""}${if (hours > 0) "$hours Hours, " else ""}$minutes Minutes"
                } else {
                    "Invalid selected time"
                }

            } catch (e: Exception) {
                "Error calculating remaining time"
            }


            // The countdown is worked out only at bind time, so it stays as shown until the row is
            // bound again.
            b.remainingTimeView.text = alarmTime


        }


    }


}
