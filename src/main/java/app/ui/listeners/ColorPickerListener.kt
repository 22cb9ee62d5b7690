package app.ui.listeners

import android.view.View
import app.colorpicker.ColorSelectionListener
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.bedside_clock.BedTimeSettingFragment

class ColorPickerListener(
    private val index: Int,
    private val fragment: BedTimeSettingFragment
) : ColorSelectionListener {

    /**
     * index 1 to 5 selects which colour slot and preview are updated. Any other index changes
     * nothing.
     */
    override fun onColorChanged(color: Int) {
        var view : View? = null
        when (this.index) {
            1 -> {
                this.fragment.color1 = color
                view =this.fragment.binding?.colorPreview1
            }
            2 -> {
                this.fragment.color2 = color
                view = this.fragment.binding?.colorPreview2
            }
            3 -> {
                this.fragment.color3 = color
                view =this.fragment.binding?.colorPreview3
            }
            4 -> {
                this.fragment.color4 = color
                view = this.fragment.binding?.colorPreview4
            }
            5 -> {
                this.fragment.color5 = color
                view =this.fragment.binding?.colorPreview5
            }
        }
        // When the binding is gone, the preview is skipped but the colour is still stored on the
        // fragment.
        view?.setBackgroundColor(color)
    }
}
