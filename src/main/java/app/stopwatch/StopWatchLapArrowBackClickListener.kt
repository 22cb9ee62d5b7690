/*
 * Handles two stopwatch buttons, chosen by action. With 0 it is the lap button, which resets the
 * stopwatch when stopped and records a lap when running; any other value is the back arrow. Both
 * branches read and write StopWatchFragment's counters, laps list, lapAdapter and binding
 * directly, so those make up the shared state. A reset sets isReset, which
 * StopWatchStartClickListener checks before toggling the timer again.
 */
package app.stopwatch

import android.view.View
import androidx.window.layout.ClockPosition
import adapters.StopWatchLapAdapter
import app.clock.LapModel
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.stop_watch.StopWatchFragment

class StopWatchLapArrowBackClickListener(private val fragment: StopWatchFragment,
                                         private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                AppUtils.logAnalyticsEvent("alarmClock_stopWatch_lap",
                        "alarmClock_stopWatch_lap->click")
                // isRunning picks the branch, so the same button means reset while paused and lap
                // while counting.
                val flag = !fragment.isRunning
                val lapList = fragment.laps
                if (flag) {
                    // Stopped: reset the stopwatch and clear all laps
                    val viewBinding = fragment.binding
                    viewBinding?.circularSeek?.setRotation(0.0f)
                    // Reset puts the icon's angle at 10, not 0, while the counters go to 0.
                    fragment.rotation = 10
                    fragment.milliseconds = 0
                    fragment.lapCount = 0
                    fragment.lastLapSeconds = 0
                    // Removing pendingTask from mainHandler and cancelling timer stop a queued run
                    // from firing after the counters are zeroed.
                    val callback = fragment.pendingTask
                    if (callback != null) fragment.mainHandler.removeCallbacks(callback)
                    fragment.binding?.lapView?.setVisibility(View.GONE)
                    // Setting isReset is what lets the play button in StopWatchStartClickListener
                    // start the timer again.
                    fragment.isReset = true
                    fragment.timer?.cancel()
                    fragment.seconds = 0
                    fragment.hours = 0
                    fragment.minutes = 0
                    fragment.binding?.stopwatchView?.setText(ClockPosition.toDisplayString(0))
                    fragment.binding?.btnLap?.setEnabled(false)
                    fragment.binding?.btnLap?.setText("LAP")
                    fragment.binding?.btnLap?.setVisibility(View.GONE)
                    if (fragment.isActive) {
                        fragment.isActive = false
                        lapList.clear()
                    }
                    lapList.clear()
                    val startButton: View? = fragment.binding?.emptyView
                    // The list was just cleared, so emptyView always ends up visible in this
                    // branch.
                    if (lapList.isEmpty()) {
                        startButton?.setVisibility(View.VISIBLE)
                    } else {
                        startButton?.setVisibility(View.GONE)
                    }
                } else {
                    // Running: record a new lap and scroll to it
                    fragment.isActive = true
                    // The first lap after a reset is "Lap 1"; each lap shows the time since the
                    // lap before it (or since the start).
                    fragment.lapCount += 1
                    // Elapsed time is rebuilt in seconds: 0 h, 1 min, 30 s gives 90. With
                    // lastLapSeconds at 40, the new lap is built from 50 seconds, and
                    // lastLapSeconds becomes 90.
                    val elapsed = fragment.hours * 3600 + fragment.minutes * 60 + fragment.seconds
                    lapList.add(LapModel("Lap " + fragment.lapCount
                            , ClockPosition.toDisplayString(elapsed - fragment.lastLapSeconds)))
                    fragment.lastLapSeconds = elapsed
                    val lapAdapter: StopWatchLapAdapter? = fragment.lapAdapter
                    if (lapAdapter != null) {
                        // The adapter is handed the fragment's own list object.
                        // notifyDataSetChanged then redraws every row, not only the added one.
                        lapAdapter.laps = lapList
                        lapAdapter.notifyDataSetChanged()
                    }
                    val adapter: StopWatchLapAdapter? = fragment.lapAdapter
                    // Scrolls to the newest lap at itemCount - 1, or to 0 when there is no
                    // adapter.
                    fragment.binding?.lapList?.scrollToPosition(if (adapter != null) adapter.itemCount - 1 else 0)
                    val globalTextView: View? = fragment.binding?.emptyView
                    // After the add the list holds at least one lap, so emptyView is hidden here.
                    if (lapList.isEmpty()) {
                        globalTextView?.setVisibility(View.VISIBLE)
                    } else {
                        globalTextView?.setVisibility(View.GONE)
                    }
                }
            }
            else -> {
                AppUtils.logAnalyticsEvent("alarmClock_stopWatch_arrowBack",
                        "alarmClock_stopWatch_arrowBack->click")
                // requireActivity throws when the fragment is detached, and the cast throws unless
                // the host is LaunchAppActivity. Either happens before any child fragment is
                // popped.
                val launchAppActivity = fragment.requireActivity() as LaunchAppActivity
                launchAppActivity.popChildFragments()
                // The capping ad is requested only after popping, only when listAdEnabled is set,
                // and only while the fragment still has an activity.
                if (listAdEnabled) {
                    val activity = fragment.activity
                    if (activity != null) {
                        loadCappingAd(activity, "onBackPress")
                    }
                }
            }
        }
    }
}
