package adapters

import android.content.Context
import android.widget.ArrayAdapter
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.AlgorithmItem

/** The text-only clock's font spinner: one row per font, showing its name. */
class FontAdapter(context: Context?, items: ArrayList<AlgorithmItem>) :
    ArrayAdapter<AlgorithmItem>(context!!, android.R.layout.simple_spinner_dropdown_item, items)
