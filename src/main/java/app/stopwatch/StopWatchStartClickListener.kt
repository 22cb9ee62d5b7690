/*
 * Handles the start and play buttons, chosen by action: 0 always toggles the timer, while any
 * other value toggles it only after a reset.
 */
package app.stopwatch

import android.view.View
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.stop_watch.StopWatchFragment

class StopWatchStartClickListener(private val fragment: StopWatchFragment,
                                  private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                AppUtils.logAnalyticsEvent("alarmClock_stopWatch_start",
                        "alarmClock_stopWatch_start->click")
                fragment.toggleTimer()
            }
            else -> {
                AppUtils.logAnalyticsEvent("alarmClock_stopWatch_play",
                        "alarmClock_stopWatch_play->click")
                // The lap listener's reset sets isReset and this branch clears it, so repeated
                // play clicks after one reset toggle the timer only once.
                if (fragment.isReset) {
                    fragment.toggleTimer()
                    fragment.isReset = false
                }
            }
        }
    }
}
