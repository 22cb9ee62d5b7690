/*
 * Handles the confirm click of a color picker for the bedtime settings fragment. The index selects
 * which clock element's color is stored on the fragment and which preview swatch is repainted.
 */
package app.ui.listeners

import android.content.DialogInterface
import android.view.View
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.bedside_clock.BedTimeSettingFragment

class ColorPickerListener(
    private val index: Int,
    private val fragment: BedTimeSettingFragment
) : ColorPickerClickListener {

    override fun onClick(d: DialogInterface, color: Int, allColors: Array<Int>) {
        var view : View? = null
        // Indexes 1 to 5 map to time, AM/PM, date, day and title. Any other index stores nothing
        // and leaves view null, so nothing is repainted.
        when (this.index) {
            1 -> {
                this.fragment.timeColor = color
                view =this.fragment.binding?.imageTimeItem
            }
            2 -> {
                this.fragment.pmColor = color
                view = this.fragment.binding?.imageAMPMItem
            }
            3 -> {
                this.fragment.dateColor = color
                view =this.fragment.binding?.imageDateItem
            }
            4 -> {
                this.fragment.dayColor = color
                view = this.fragment.binding?.imageDayItem
            }
            5 -> {
                this.fragment.titleColor = color
                view =this.fragment.binding?.imageTitleItem
            }
        }
        // When binding is null, the color is still stored, but no swatch is painted.
        view?.setBackgroundColor(color)
    }
}
