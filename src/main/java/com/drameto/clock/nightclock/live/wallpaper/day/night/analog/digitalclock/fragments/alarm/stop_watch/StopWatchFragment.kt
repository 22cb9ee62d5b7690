/*
 * Runs a stopwatch screen. A java.util.Timer ticks every 10 ms, and each tick moves to the UI
 * thread to advance the hundredths, seconds, minutes and hours fields. It then writes an "H:MM:SS"
 * string to the stopwatch view and to the notification builder. toggleTimer both starts and
 * pauses, choosing by isRunning, while pauseTimer cancels the timer but keeps the counters, so the
 * next start continues the count. A delayed pendingTask is posted on each start and removed on
 * pause and on view teardown, where the timer is also cancelled.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.stop_watch

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.b_2
import androidx.core.app.NotificationCompat
import app.binding.StopwatchBinding
import app.clock.LapModel
import app.clock.ui.ViewClickDispatcher
import app.stopwatch.StopWatchLapArrowBackClickListener
import app.stopwatch.StopWatchStartClickListener
import app.util2.AppUtils
import adapters.StopWatchLapAdapter
import tracking.ScreenTracker
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import java.util.Timer
import java.util.TimerTask

@SuppressLint("SetTextI18n")
class StopWatchFragment : BaseFragment() {

    companion object {
        const val ZERO = 0
    }

    /**
     * Nullable because it is set in onCreateView; every later access uses ?. so calls made while
     * there is no view do nothing.
     */
    var binding: StopwatchBinding? = null
    var lapAdapter: StopWatchLapAdapter? = null
    val laps = ArrayList<LapModel>()
    var isRunning = false
    /**
     * The time counters change only inside the runOnUiThread block, so they are read and written
     * on the main thread.
     */
    var seconds = 0
    var minutes = 0
    var hours = 0
    var timer: Timer? = null
    /**
     * Hundredths of a second, in the range 0 to 99; at 100 it wraps to 0 and carries into seconds.
     */
    var milliseconds = 0
    var isReset = true
    var isActive = false
    // The lap count, the elapsed seconds at the last lap and the angle of the turning icon.
    var lapCount = 0
    var lastLapSeconds = 0
    var rotation = 0
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Follows the fragment lifecycle: true after onPause, false again in onResume once a context
     * exists.
     */
    private var isPaused = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = StopwatchBinding.inflate(inflater, container, false)
        AppUtils.logAnalyticsEvent("alarmClock_stopWatch", "openedForView")
        // The callback is bound to viewLifecycleOwner, so it is removed with the view; the cast
        // needs the host to be LaunchAppActivity or it throws ClassCastException.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val launchActivity = requireActivity() as LaunchAppActivity
                launchActivity.popChildFragments()
                // The capping ad is requested only when listAdEnabled is true, and only after the
                // child fragments have been popped.
                if (listAdEnabled) {
                    activity?.let {
                         loadCappingAd(it, "onBackPress")
                    }
                }
            }
        })

        binding?.stopwatchView?.textSize = 25f
        binding?.btnStart?.setOnClickListener(StopWatchStartClickListener(this, 0))
        binding?.btnLap?.setOnClickListener(StopWatchLapArrowBackClickListener(this, 0))
        binding?.btnStop?.setOnClickListener(ViewClickDispatcher(this, 4))
        // Set up the listeners for the stopwatch controls.
        binding?.btnPlay?.setOnClickListener(StopWatchStartClickListener(this, 1))
        binding?.backArrow?.setOnClickListener(StopWatchLapArrowBackClickListener(this, 1))
        lapAdapter = StopWatchLapAdapter()
        binding?.lapList?.adapter = lapAdapter
        return binding?.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.logAnalyticsEvent("StopWatchFragment_onDestroy", "StopWatchFragment_onDestroy-->Called")
        // Removing the delayed task and cancelling the timer stops both from touching the fragment
        // after its view is gone; clearing isRunning makes the next toggleTimer start a new Timer.
        pendingTask?.let { mainHandler.removeCallbacks(it) }
        timer?.cancel()
        isRunning = false
    }

    fun toggleTimer() {
        binding?.lapView?.visibility = View.VISIBLE
        // isRunning picks the branch, so the same button pauses a running stopwatch and starts a
        // stopped one.
        if (isRunning) {
            isReset = true
            // Because the task is removed here, it fires only if the stopwatch keeps running for
            // the full 6000 ms after a start.
            pendingTask?.let { mainHandler.removeCallbacks(it) }
            pauseTimer()
        } else {
            pendingTask = b_2(this, 16)
            pendingTask?.let { mainHandler.postDelayed(it, 6000) }
            isRunning = true
            binding?.btnStart?.text = getString(R.string.pause1)
            binding?.btnLap?.text = getString(R.string.lap)
            binding?.btnLap?.visibility = View.VISIBLE
            binding?.btnLap?.isEnabled = true
            // A new builder is made on every start with "00:00:00" as its first text; each tick
            // then replaces that text through setContentText.
            notificationBuilder = NotificationCompat.Builder(requireContext())
            notificationBuilder!!.setSmallIcon(R.drawable.ic_notification_lock)
            notificationBuilder?.setContentTitle("Stopwatch running")
            notificationBuilder?.setContentText("00:00:00")
            notificationBuilder?.setPriority(NotificationCompat.PRIORITY_MAX)
            notificationBuilder?.setOngoing(true)
            val notificationIntent = Intent(context, StopWatchFragment::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and updates
            // it; apps targeting Android 12 and above must state mutability, here FLAG_IMMUTABLE.
            val pendingIntent = PendingIntent.getActivity(
                context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE or
                        PendingIntent.FLAG_UPDATE_CURRENT
            )
            notificationBuilder?.setContentIntent(pendingIntent)

            // A cancelled java.util.Timer cannot be scheduled again, so each start creates a new
            // one.
            timer = Timer()
            // The first run is immediate and later runs come every 10 ms; with fixed-rate
            // scheduling, late runs are executed in quick succession to catch up.
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Ticks that arrive while the fragment has no activity are dropped, so no time
                    // is counted for them.
                    if (this@StopWatchFragment.activity != null) {
                        this@StopWatchFragment.activity?.runOnUiThread {
                            // Carry example: at 0:59:59 with milliseconds 99, this tick turns
                            // milliseconds 100 into 0, seconds 60 into 0 and minutes 60 into 0,
                            // and sets hours to 1, showing "1:00:00".
                            milliseconds++
                            if (milliseconds == 100) {
                                milliseconds = 0
                                seconds++
                                if (seconds == 60) {
                                    seconds = 0
                                    minutes++
                                    if (minutes == 60) {
                                        minutes = 0
                                        hours++
                                    }
                                }
                            }
                            val secondsText: String
                            // Seconds and minutes are padded to two digits, so 7 seconds shows as
                            // "07".
                            secondsText = if (seconds < 10) {
                                "0$seconds"
                            } else {
                                seconds.toString()
                            }
                            val minuteText: String
                            minuteText = if (minutes < 10) {
                                "0$minutes"
                            } else {
                                minutes.toString()
                            }
                            // Hours are not padded, so 3 h 5 min 9 s shows as "3:05:09".
                            val hoursText = hours.toString()
                            val time = "$hoursText:$minuteText:$secondsText"
                            notificationBuilder?.setContentText(time)
                            binding?.stopwatchView?.text = time
                        }
                    }
                }
            }, 0, 10)
        }
    }

    /**
     * Called from the running branch of toggleTimer; it cancels the timer and relabels the buttons
     * but leaves every counter untouched, so the elapsed time is kept.
     */
    fun pauseTimer() {
        isReset = true
        binding?.btnStart?.text = getString(R.string.start)
        binding?.btnLap?.isEnabled = true
        binding?.btnLap?.text = getString(R.string.reset1)
        isRunning = false;
        timer?.cancel()
    }

    override fun onPause() {
        AppUtils.logAnalyticsEvent("StopWatchFragment_onPause", "StopWatchFragment_onPause-->Called")
        super.onPause()
        isPaused = true
    }


    override fun onResume() {
        super.onResume()
        AppUtils.logAnalyticsEvent("StopWatchFragment_onResume", "StopWatchFragment_onResume-->Called")
        // Without a context, screen tracking is skipped and isPaused stays true.
        context ?: return
        ScreenTracker.trackScreen(requireContext(), "StopWatchFragment")
        isPaused = false
    }

}
