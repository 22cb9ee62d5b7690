/*
 * Keeps a view redrawing once a second until the runnable is removed from the view.
 */
package clock.face

import android.view.View

/**
 * Redraws the analog clock view and posts itself on the view again one second later.
 */
class ClockTicker(private val view: View) : Runnable {
    override fun run() {
        view.invalidate()
        view.postDelayed(this, 1000)
    }
}
