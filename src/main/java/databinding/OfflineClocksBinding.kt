/*
 * Wraps an inflated fragment_offline_clocks view and looks up its five views once, in the
 * constructor. inflate() never lets the inflater attach the view; it adds the root to the parent
 * itself when asked, so getRoot() returns the layout's root either way.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.AnalogClockView

/** fragment_offline_clocks (written from OfflineClocksFragment): the clock built so far, the part tabs, the parts, Apply. */
class OfflineClocksBinding(private val rootView: View) : ViewBinding {
    /**
     * Kotlin checks each lookup against the non-null property type, so a layout that lacks one of
     * these ids throws while the binding is built.
     */
    val ifvBackArrow: View = rootView.findViewById(R.id.ifvBackArrow)
    val commonClockView: AnalogClockView = rootView.findViewById(R.id.commonClockView)
    val recyclerSelectElements: RecyclerView = rootView.findViewById(R.id.recyclerSelectElements)
    val clockElementsRecycler: RecyclerView = rootView.findViewById(R.id.clockElementsRecycler)
    val applyBtn: View = rootView.findViewById(R.id.applyBtn)

    override fun getRoot() = rootView

    companion object {
        /**
         * With a null parent, attachToParent has no effect and the root's own layout params from
         * XML are dropped.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            OfflineClocksBinding(inflater.inflate(R.layout.fragment_offline_clocks, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
