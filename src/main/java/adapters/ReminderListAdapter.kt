/*
 * Binds reminders from an ActiveAlarmList given at construction into rows. Each row has weekday
 * labels, a title and description parsed from the alarm's JSON info, an enable switch and the
 * time. The list is never replaced here. Switch toggles go through AlarmSwitchListener to
 * alarmClickListener, which is the fragment passed in, held as an AlarmActionListener.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanrimex.smplr.smplralarm.models.ActiveAlarmList
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder.ReminderViewFragment

import app.binding.AlarmItemBinding

import app.ui.menu.AlarmActionListener

import org.json.JSONObject

import app.util2.AppUtils

@SuppressLint("NotifyDataSetChanged")
class ReminderListAdapter(
    private val alarmItemList: ActiveAlarmList,
    alarmClickListener: ReminderViewFragment,

    val context: Context?,

    ) : RecyclerView.Adapter<ReminderListAdapter.ReminderViewHolder>() {

    /**
     * The assignment compiles only because ReminderViewFragment is an AlarmActionListener;
     * AlarmSwitchListener calls toggleAlarm through this field.
     */
    val alarmClickListener: AlarmActionListener = alarmClickListener


    class ReminderViewHolder(val binding: AlarmItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds only the most recently inflated binding; each holder keeps its own, and binding goes
     * through holder.binding.
     */
    private lateinit var binding: AlarmItemBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        binding = AlarmItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return ReminderViewHolder(binding)
    }


    override fun getItemCount() = alarmItemList.alarmItems.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {


        // Direct indexing: position comes from RecyclerView within getItemCount, so it stays in
        // range while the list size matches what the adapter last reported.
        val alarm = alarmItemList.alarmItems[position]

        val listener = alarmClickListener
        holder.binding.apply {

            alarmItem = alarm
            // The row position is placed in the binding's snoozeMinutes slot.
            snoozeMinutes = position
            alarmState = listener

            // A reminder with no weekdays shows none of the seven day labels.
            if (alarm.weekDays.isEmpty()) {
                val dateString = alarm.dateString

                tvAlarmDayMon.visibility = View.INVISIBLE
                tvAlarmDayTue.visibility = View.INVISIBLE
                tvAlarmDayWed.visibility = View.INVISIBLE
                tvAlarmDayThu.visibility = View.INVISIBLE
                tvAlarmDayFri.visibility = View.INVISIBLE
                tvAlarmDaySat.visibility = View.INVISIBLE
                tvAlarmDaySun.visibility = View.INVISIBLE

            } else {

                // Every label is hidden first so a recycled row doesn't keep days from another
                // reminder; then only this reminder's days are shown and colored.
                tvAlarmDayMon.visibility = View.INVISIBLE
                tvAlarmDayTue.visibility = View.INVISIBLE
                tvAlarmDayWed.visibility = View.INVISIBLE
                tvAlarmDayThu.visibility = View.INVISIBLE
                tvAlarmDayFri.visibility = View.INVISIBLE
                tvAlarmDaySat.visibility = View.INVISIBLE
                tvAlarmDaySun.visibility = View.INVISIBLE

                alarm.weekDays.forEach { weekDay ->
                    when (weekDay.name) {
                        "MONDAY" -> {
                            tvAlarmDayMon.visibility = View.VISIBLE
                            tvAlarmDayMon.setTextColor(ContextCompat.getColor(context!!, R.color.item_title_color))
                        }
                        "TUESDAY" -> {
                            tvAlarmDayTue.visibility = View.VISIBLE
                            tvAlarmDayTue.setTextColor(ContextCompat.getColor(context!!, R.color.item_title_color))
                        }
                        "WEDNESDAY" -> {
                            tvAlarmDayWed.visibility = View.VISIBLE
                            tvAlarmDayWed.setTextColor(ContextCompat.getColor(context!!, R.color.item_title_color))
                        }
                        "THURSDAY" -> {
                            tvAlarmDayThu.visibility = View.VISIBLE
                            tvAlarmDayThu.setTextColor(ContextCompat.getColor(context!!, R.color.item_title_color))
                        }
                        "FRIDAY" -> {
                            tvAlarmDayFri.visibility = View.VISIBLE
                            tvAlarmDayFri.setTextColor(ContextCompat.getColor(context!!, R.color.item_title_color))
                        }
                        "SATURDAY" -> {
                            tvAlarmDaySat.visibility = View.VISIBLE

                            tvAlarmDaySat.setTextColor(ContextCompat.getColor(context!!, R.color.item_title_color))
                        }
                        "SUNDAY" -> {
                            tvAlarmDaySun.visibility = View.VISIBLE
                            tvAlarmDaySun.setTextColor(ContextCompat.getColor(context!!, R.color.item_title_color))
                        }
                    }
                }
            }
            try {
                val jsonObject = JSONObject(alarm.infoPairs)
                val tag = jsonObject.getString("a")
                // Key "a" holds title and description joined by "::::"; for example, "Meds::::Take
                // two" gives title "Meds" and description "Take two". A missing key or bad JSON
                // throws before either is set. A value with no separator sets the title but throws
                // before the description is changed.
                val listData = tag.split("::::")
                titleText.text = listData[0]
                descriptionText.text = listData[1]

            } catch (e: Exception) {
                e.stackTrace
            }
            // Replaced on every bind, so toggles report the alarm now bound to this row.
            alarmSwitch.setOnCheckedChangeListener(
                AlarmSwitchListener(
                    this@ReminderListAdapter,
                    position,
                    alarm
                )
            )

            if (DateFormat.is24HourFormat(context)) {
                deleteText.visibility = View.INVISIBLE
            } else {
                deleteText.visibility = View.VISIBLE
                // alarmItem reads back the alarm assigned above, so the !! holds; hours 0 to 11
                // show AM and 12 to 23 show PM.
                deleteText.text = when {
                    (alarmItem?.hour!! < 12) -> {
                        "AM"
                    }

                    else -> {
                        "PM"
                    }
                }
            }

            // The hour and minute come from the binding's alarmItem; the hour is converted to
            // 12-hour form only when the device isn't in 24-hour mode.
            val shownMinute = alarmItem?.minute?.let { AppUtils.padTwoDigits(it) }
            timeText.text = "${
                if (DateFormat.is24HourFormat(context)) {
                    alarmItem?.hour.toString()
                } else {
                    AppUtils.convertToHour12(alarmItem?.hour.toString())
                }
            } : $shownMinute"
        }


    }




}
