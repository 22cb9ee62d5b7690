/*
 * When posted, repeats the tap selection on a HomeFragment. It saves the index under
 * "CurrentClock", sets selectedIndex, redraws the centre clock, moves the dots and hides the
 * progress view, in that order.
 */
package home

import android.view.View
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.home.HomeFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.center_clock_canvas.CenterClock

/**
 * The delayed clock selection of older devices: selects clock index as a tap does on newer ones,
 * then hides the loading indicator.
 */
class DelayedClockSelectAction(val fragment: HomeFragment, val index: Int) : Runnable {
    override fun run() {
        // The fragment may have been removed before this runs; without this guard, requireContext
        // below would throw.
        if (!fragment.isAdded) return
        // adHelper and binding are nullable, so each step is skipped when its object is gone.
        fragment.adHelper?.putInt("CurrentClock", index)
        fragment.selectedIndex = index
        (fragment.binding?.clockView as CenterClock?)?.updateClock(fragment.requireContext())
        fragment.addDotsIndicator(index)
        fragment.binding?.progressView?.visibility = View.GONE
    }
}
