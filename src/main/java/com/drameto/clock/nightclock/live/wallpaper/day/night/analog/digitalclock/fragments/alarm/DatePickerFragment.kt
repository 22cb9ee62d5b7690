/*
 * Shows a date picker dialog that opens on today's date and forwards the picked date to an
 * optional listener, with the month made 1-based.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import app.util2.AppUtils
import java.util.Calendar
import java.util.Locale
import tracking.ScreenTracker

class DatePickerFragment() : DialogFragment(),
    DatePickerDialog.OnDateSetListener {

    /**
     * Set only by the one-argument constructor. After the system recreates the dialog through the
     * no-argument constructor, it is null and picks are dropped.
     */
    private var listener: DatePickerListener? = null

    constructor(listener: DatePickerListener) : this() {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Changes the default locale for the whole process, not just this dialog, which affects
        // any later locale-dependent formatting.
        Locale.setDefault(Locale.US)
        AppUtils.logAnalyticsEvent(
            "DatePickerFragment_onCreateDialog",
            "DatePickerFragment_onCreateDialog-->Called"
        )
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        return DatePickerDialog(requireActivity(), this, year, month, day)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker reports months 0 to 11. For example, March arrives as 2 and is passed on as
        // 3.
        listener?.onDateChosen(year, month + 1, day)
    }

    interface DatePickerListener {
        /**
         * month is 1 to 12, and day is the day of the month.
         */
        fun onDateChosen(year: Int, month: Int, day: Int)
    }

    override fun onResume() {
        val context = context ?: return
        // Records the screen view each time the dialog resumes, labelled "DatePickerFragment".
        ScreenTracker.trackScreen(context, "DatePickerFragment")
        super.onResume()
    }

}
