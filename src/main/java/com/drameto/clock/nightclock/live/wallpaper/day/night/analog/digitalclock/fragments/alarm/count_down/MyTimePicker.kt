/*
 * Shows a dialog where the user picks hours, minutes and seconds on three number pickers, each
 * starting at zero, and passes the chosen values to onTimeSetOption when save is pressed.
 * onCreateView inflates the layout, sets the picker ranges and wires both buttons. onStart then
 * clears the dialog window background. Cancel closes the dialog without calling the callback.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.count_down

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import app.util2.AppUtils.setClickAction

class MyTimePicker: DialogFragment() {

    /**
     * Callers assign this before showing the dialog; the default ignores the values, so pressing
     * save only closes the dialog.
     */
    var onTimeSetOption: (hours: Int, minutes: Int, seconds: Int) -> Unit = { _, _, _ -> }
    private val onCancelOption= fun(){}

    val maxHour= 23
    val maxMinute= 59
    val maxSecond= 59
    
    private lateinit var timePickerLayout: View

    private lateinit var hourPicker: NumberPicker
    private lateinit var minPicker: NumberPicker
    private lateinit var secPicker: NumberPicker

    val showHours= true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The two-argument inflate attaches to container when it is non-null, and then returns the
        // container itself.
        timePickerLayout = inflater.inflate(R.layout.my_time_picker_content, container)

        hourPicker = timePickerLayout.findViewById(R.id.hours)
        minPicker = timePickerLayout.findViewById(R.id.minutes)
        secPicker = timePickerLayout.findViewById(R.id.seconds)

        // Gives ranges of 0 to 23 hours, 0 to 59 minutes and 0 to 59 seconds.
        hourPicker.maxValue = maxHour
        minPicker.maxValue = maxMinute
        secPicker.maxValue = maxSecond
        hourPicker.minValue = 0
        minPicker.minValue = 0
        secPicker.minValue = 0

        hourPicker.value= 0
        minPicker.value= 0
        secPicker.value= 0

        // When the hours column is hidden, the save action reports 0 hours instead of reading the
        // hour picker.
        if (!showHours)
            timePickerLayout.findViewById<LinearLayout>(R.id.hours_container).visibility = View.GONE

        val cancelBtn = timePickerLayout.findViewById<ImageView>(R.id.cancelBtn)
        val saveBtn = timePickerLayout.findViewById<MaterialButton>(R.id.saveBtn)

        // Picker values are read inside the callback call, after dismiss has been requested.
        saveBtn.setClickAction {
            dismiss()
            onTimeSetOption(
                if (showHours) hourPicker.value else 0,
                minPicker.value,
                secPicker.value
            )
        }

        cancelBtn.setClickAction {
            dismiss()
        }


        return timePickerLayout
    }

    override fun onStart() {
        super.onStart()

        // A transparent window lets only the inflated layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
