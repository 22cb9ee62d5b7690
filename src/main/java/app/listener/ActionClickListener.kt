/*
 * Dispatches view clicks for several screens through one listener: the integer kind picks the
 * action, and target and owner are cast to the types that kind expects. Kinds 0 and 1 lower the
 * snooze length on the alarm and reminder lock screens. Kind 2 moves the selection in a color
 * list, 3 forwards a guide card tap and 4 retints the vibration switch. Kind 5 resets the custom
 * digital clock, and any other value toggles the edge notification preview. The listener keeps no
 * state of its own; each branch reads and writes fields on the objects it was built with, so it
 * keeps those objects referenced for as long as a view holds it.
 */
package app.listener

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.preference.PreferenceManager
import android.view.View
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.ActivityLockScreenAlarm
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.ActivityLockScreenReminder
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmAddNewFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom_digital_clock.CustomDigitalClock
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification.EdgeNotificationFragment
import app.binding.AlarmEditorBinding
import app.binding.AlarmRingBinding
import app.binding.EdgeNotificationSettingsBinding
import app.clock.MenuItem
import app.util2.AppUtils
import adapters.ColorAdapter
import adapters.IntroGuideAdapter

/**
 * kind selects the branch in onClick, where target and owner are cast without checks, so a pair
 * whose types don't match that branch throws ClassCastException on the first click rather than at
 * construction.
 */
class ActionClickListener(
    val kind: Int,
    val target: Any,
    val owner: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val ctx = target as ActivityLockScreenAlarm
                val b = owner as AlarmRingBinding
                AppUtils.logAnalyticsEvent("ActivityLockScreenAlarm_snoozeText", "ActivityLockScreenAlarm_snoozeText-->Clicked")
                // Lowers the snooze by 5 only while it is above 5, so taps starting from 15 give
                // 10, then 5, and further taps leave both the value and the label unchanged.
                if (ctx.snoozeMinutes > 5)
                {
                    ctx.snoozeMinutes -= 5
                    b.snoozeText.text =
                        ctx.getString(R.string.minutes, ctx.snoozeMinutes.toString())
                }
            }
            1 -> {
                val ctx = target as ActivityLockScreenReminder
                val b = owner as AlarmRingBinding
                AppUtils.logAnalyticsEvent("ActivityLockScreenReminder_snoozeMinus", "snoozeMinus->Click")
                // Same step and floor as the alarm screen, applied to the reminder screen's own
                // snoozeMinutes.
                if (ctx.snoozeMinutes > 5) {
                    ctx.snoozeMinutes -= 5
                    b.snoozeText.text =
                        ctx.getString(R.string.minutes, ctx.snoozeMinutes.toString())
                }
            }
            2 -> {
                val holder = target as ColorAdapter.ColorViewHolder
                val adapter = owner as ColorAdapter
                val items = adapter.items
                try {
                    // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) while the holder is
                    // not bound, and the range check drops that case as well as a position past
                    // the end of the list.
                    val currentPosition = holder.bindingAdapterPosition
                    if (currentPosition in 0..<items.size) {
                        val item = items[currentPosition]

                        // Ignore if clicking the already selected item
                        if (item.isSelected) return

                        // Unselect all items
                        items.forEach {
                            it.borderRes = R.drawable.unselected_charging_item_bg
                            it.isSelected = false
                        }

                        // Select the clicked item
                        item.isSelected = true
                        item.borderRes = R.drawable.selected_charging_item_bg
                        // The callback runs after the flags and border drawables are updated, so
                        // it sees exactly one selected item; the full refresh afterward redraws
                        // every row because any of them may have lost its selection.
                        adapter.onItemClick(item , currentPosition)
                        adapter.notifyDataSetChanged() // Notify adapter for UI update
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val item = target as MenuItem
                val adapter = owner as IntroGuideAdapter
                // The callback is optional; when it is null, the tap is still logged but nothing
                // else happens.
                adapter.onItemClick?.invoke(item)
                AppUtils.logAnalyticsEvent("IntroGuideAdapter_guideCard", "IntroGuideAdapter_guideCard-->clicked")
            }
            4 -> {
                val binding = target as AlarmEditorBinding
                val fragment = owner as AlarmAddNewFragment
                AppUtils.logAnalyticsEvent("alarmClock_alarmClock_addAlarm_vibS", "alarmClock_alarmClock_addAlarm_vibS->click")
                val switch = binding.vibrationSwitch
                // Only the tint changes here, and the checked state is left to the switch; if the
                // fragment has no context, nothing is tinted.
                if (switch.isChecked){
                    fragment.context?.let { ctx -> AppUtils.setSwitchOffTint(switch,ctx) }
                } else {
                    fragment.context?.let { ctx -> AppUtils.setSwitchOnTint(switch,ctx) }
                }
            }
            5 -> {
                val dialog = target as Dialog
                val clock = owner as CustomDigitalClock
                AppUtils.logAnalyticsEvent("customizeClock_digitalClock_reset_yes", "customizeClock_digitalClock_reset_yes->click")
                // The dialog is dismissed before any reset work, so it closes even if a later step
                // throws.
                dialog.dismiss()

                    // Each clock view gets white text again; a missing binding or view skips that
                    // line without error.
                    clock.binding?.startClock?.setTextColor(Color.parseColor("#ffffff"))
                    clock.binding?.endClock?.setTextColor(Color.parseColor("#ffffff"))
                    clock.binding?.secondaryClock?.setTextColor(Color.parseColor("#ffffff"))
                    clock.binding?.timeView?.setTextColor(Color.parseColor("#ffffff"))
                    clock.binding?.tickClock?.setTextColor(Color.parseColor("#ffffff"))
                    clock.binding?.clockView?.setTextColor(Color.parseColor("#ffffff"))


                    clock.binding?.startClock?.setTypeface(
                        Typeface.createFromAsset(
                            clock.context?.assets,
                            "fonts/fontBold.TTF"
                        )
                    )
                    clock.binding?.endClock?.setTypeface(
                        Typeface.createFromAsset(
                            clock.context?.assets,
                            "fonts/fontBold.TTF"
                        )
                    )
                    clock.binding?.secondaryClock?.setTypeface(
                        Typeface.createFromAsset(
                            clock.context?.assets,
                            "fonts/fontBold.TTF"
                        )
                    )
                    clock.binding?.timeView?.setTypeface(
                        Typeface.createFromAsset(
                            clock.context?.assets,
                            "fonts/fontBold.TTF"
                        )
                    )
                    clock.binding?.tickClock?.setTypeface(
                        Typeface.createFromAsset(
                            clock.context?.assets,
                            "fonts/fontBold.TTF"
                        )
                    )
                    clock.binding?.clockView?.setTypeface(
                        Typeface.createFromAsset(
                            clock.context?.assets,
                            "fonts/fontBold.TTF"
                        )
                    )

                    // Stores the same white color for hours, minutes, date and AM so the reset
                    // persists; each apply updates the in-memory preferences at once and writes to
                    // disk in the background.
                    PreferenceManager.getDefaultSharedPreferences(clock.context)
                        .edit()
                        .putInt("KEY_Color_Time_H", Color.parseColor("#ffffff"))
                        .apply()

                    PreferenceManager.getDefaultSharedPreferences(clock.context)
                        .edit()
                        .putInt("KEY_Color_Time_M", Color.parseColor("#ffffff"))
                        .apply()

                    PreferenceManager.getDefaultSharedPreferences(clock.context)
                        .edit()
                        .putInt("KEY_Color_Date", Color.parseColor("#ffffff"))
                        .apply()

                    PreferenceManager.getDefaultSharedPreferences(clock.context)
                        .edit()
                        .putInt("KEY_Color_AM", Color.parseColor("#ffffff"))
                        .apply()

                    // The font keys get the same asset path that was just applied to the views, so
                    // the stored choice and the shown font agree.
                    PreferenceManager.getDefaultSharedPreferences(clock.context)
                        .edit()
                        .putString("font_time_h", "fonts/fontBold.TTF")
                        .apply()

                    PreferenceManager.getDefaultSharedPreferences(clock.context)
                        .edit()
                        .putString("font_time_m", "fonts/fontBold.TTF")
                        .apply()

                    PreferenceManager.getDefaultSharedPreferences(clock.context)
                        .edit()
                        .putString("font_date", "fonts/fontBold.TTF")
                        .apply()

                    PreferenceManager.getDefaultSharedPreferences(clock.context)
                        .edit()
                        .putString("font_am", "fonts/fontBold.TTF")
                        .apply()

                    // Stores 0 under the custom background key, alongside the color and font
                    // resets.
                    PreferenceManager.getDefaultSharedPreferences(clock.context)
                        .edit()
                        .putInt("KEY_Background_Custom", 0)
                        .apply()

                    // These run last, after every preference edit has been applied in memory, so
                    // any read of the default preferences they make sees the reset values.
                    clock.initView()
                    clock.binding?.clockCanvas?.loadSettings()



            }
            else -> {
                // Every kind other than 0 to 5 lands here, so a new kind needs its own branch
                // above this one; otherwise its objects are cast as an edge notification click.
                val binding = target as EdgeNotificationSettingsBinding
                val fragment = owner as EdgeNotificationFragment
                AppUtils.logAnalyticsEvent("aodClock_edgeNotification_preview", "aodClock_edgeNotification_preview->click")
                // Toggles on the container's current state. When it is VISIBLE, it becomes
                // INVISIBLE, keeping its layout space, and the button shows close1. When it is not
                // visible, GONE included, it is shown and the button shows preview.
                val containerVisible = binding.container.visibility == View.VISIBLE
                if (containerVisible) {
                    binding.actionButton.text = fragment.getString(R.string.close1)
                    binding.container.visibility = View.INVISIBLE
                } else {
                    binding.actionButton.text = fragment.getString(R.string.preview)
                    binding.container.visibility = View.VISIBLE
                }
            }
        }
    }
}
