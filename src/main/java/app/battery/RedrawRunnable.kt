/*
 * Once run, it reschedules itself every second until it is removed from the handler. Posting it
 * twice runs two chains.
 */
package app.battery

import android.os.Handler
import android.view.View

/**
 * Redraws the clock view and posts itself again on the same handler one second later.
 */
class RedrawRunnable(private val view: View, private val handler: Handler) : Runnable {
    override fun run() {
        view.invalidate()
        handler.postDelayed(this, 1000)
    }
}
