/*
 * Wraps the online clock screen's layout. The constructor looks up the back arrow, title, clock
 * preview, both lists and the apply button in the given root view.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.AnalogClockView

/** fragment_online_clock_view: an online clock pack's preview, its parts to choose, and Apply. */
class FragmentOnlineClockViewBinding(private val rootView: View) : ViewBinding {
    /**
     * Every lookup runs at construction. A missing id gives null from findViewById, and assigning
     * that to a non-null property throws.
     */
    val ifvBackArrow: View = rootView.findViewById(R.id.ifvBackArrow)
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val commonClockView: AnalogClockView = rootView.findViewById(R.id.commonClockView)
    val recyclerSelectElements: RecyclerView = rootView.findViewById(R.id.recyclerSelectElements)
    val clockElementsRecycler: RecyclerView = rootView.findViewById(R.id.clockElementsRecycler)
    val applyBtn: View = rootView.findViewById(R.id.applyBtn)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentOnlineClockViewBinding(inflater.inflate(R.layout.fragment_online_clock_view, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
