package adapters

import android.view.View
// not in the build yet: import app.binding.AlarmBindingLayout
import app.binding.EdgeNotificationSettingsBinding
import app.binding.PagerControlsBinding
import app.clock.MenuItem
import listeners.ColorChangeListener
import app.ui.listeners.DialogClickListener
import app.util2.AppUtils
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
// not in the build yet: import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder.ReminderFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification.EdgeNotificationFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.GalleryBottomSheet

/**
 * type picks the branch and fixes what first and second must be. Type 0 takes adapter and holder,
 * 1 item and adapter, 2 binding and fragment, 3 fragment and binding, and any other value sheet
 * and binding. Mismatched types throw ClassCastException on click.
 */
class ColorPickClickListener(private val type: Int, private val first: Any, private val second: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                var adapter = first as CountryListAdapter
                var holder = second as CountryListAdapter.CountryHolder
                AppUtils.logAnalyticsEvent(
                    "AdapterCountryList",
                    "AdapterCountryList-->Clicked"
                )
                // Single selection works like this: clear and redraw the old row before marking
                // the new one. A value of -1 means nothing was selected, so there is nothing to
                // clear.
                val previousPosition = adapter.selectedPosition
                val list = adapter.listData
                if (previousPosition > -1) {
                    list[previousPosition].isSelected = false
                    adapter.notifyItemChanged(previousPosition)
                }

                // bindingAdapterPosition is read at click time, not at bind time, so it follows
                // rows that moved since binding.
                list[holder.bindingAdapterPosition].isSelected = true
                adapter.notifyItemChanged(holder.bindingAdapterPosition)

                // The callback gets the item after its isSelected flag is already true.
                adapter.itemClickCallback?.invoke(
                    list[holder.bindingAdapterPosition],
                    holder.bindingAdapterPosition
                )
            }

            1 -> {
                var item = first as MenuItem
                var adapter = second as IntroGuideAdapter
                AppUtils.logAnalyticsEvent(
                    "IntroGuideAdapter_tryItBtn",
                    "IntroGuideAdapter_tryItBtn-->clicked"
                )
                adapter.onItemClick?.invoke(item)
            }

// not in the build yet:             2 -> {
// not in the build yet:                 var binding = first as AlarmBindingLayout
// not in the build yet:                 var fragment = second as ReminderFragment
// not in the build yet:                 AppUtils.logAnalyticsEvent(
// not in the build yet:                     "alarmClock_reminder_snoozeSwitch",
// not in the build yet:                     "alarmClock_reminder_snoozeSwitch->click"
// not in the build yet:                 )

// not in the build yet:                 // A checked switch gets the off tint and an unchecked one the on tint, the same
// not in the build yet:                 // pairing AlarmCheckedListener uses.
// not in the build yet:                 if (binding.snoozeSwitch.isChecked) {
// not in the build yet:                     AppUtils.setSwitchOffTint(
// not in the build yet:                         binding.snoozeSwitch,
// not in the build yet:                         fragment.requireContext()
// not in the build yet:                     )
// not in the build yet:                 } else {
// not in the build yet:                     AppUtils.setSwitchOnTint(
// not in the build yet:                         binding.snoozeSwitch,
// not in the build yet:                         fragment.requireContext()
// not in the build yet:                     )
// not in the build yet:                 }
// not in the build yet:             }

            3 -> {
                var fragment = first as EdgeNotificationFragment
                var binding = second as EdgeNotificationSettingsBinding
                AppUtils.logAnalyticsEvent(
                    "EdgeNotification_chooseColor",
                    "EdgeNotification_chooseColor-->Called"
                )

                // A new dialog is built on every click. The chosen color is applied only by the
                // positive button handler.
                val colorPickBuilder =
                    ColorPickerDialogBuilder.with(fragment.requireContext())
                colorPickBuilder.setTitle("Choose color")
                colorPickBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                colorPickBuilder.density(12)
                val colorPicked = ColorChangeListener()
                colorPickBuilder.setOnColorChangedListener(colorPicked)
                colorPickBuilder.setPositiveButton(
                    "ok", androidx.room.g_2(
                        6,
                        binding,
                        fragment
                    )
                )
                colorPickBuilder.setNegativeButton(
                    "cancel", DialogClickListener(0)
                )
                colorPickBuilder.build().show()
            }

            else -> {
                var sheet = first as GalleryBottomSheet
                var binding = second as PagerControlsBinding
                // Sets page 1 only when the sheet is not already there, which avoids a redundant
                // setCurrentItem.
                if (sheet.selectedIndex != 1) {
                    sheet.selectedIndex = 1
                    binding.pager.setCurrentItem(
                        1
                    )
                }
            }
        }
    }
}
