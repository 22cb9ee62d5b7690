/*
 * Runs a countdown timer screen: a time picker sets the duration on the countdown view, and the
 * Start, Pause, Resume and Reset buttons switch which controls are visible and act on the view's
 * countDownTimer. Pausing saves the time left against SystemClock.elapsedRealtime(), and resuming
 * rebuilds endTime from that saved value, then sends handler message 1. The onPause and onResume
 * callbacks do the same pause and resume unless the user has already paused, which the isPaused
 * flag records. When the count finishes, the code clicks Reset, so both paths share one cleanup.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.count_down

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AodApplyBinding
import tracking.ScreenTracker
import app.util2.AppUtils
import java.util.Calendar

@AndroidEntryPoint
class CounterFragment : Hilt_CounterFragment() {
    /**
     * Created lazily on first use and scoped to this fragment, then handed to the layout through
     * setViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ApplyWPAODViewModel::class.java)
    }
    /**
     * Every use goes through ?., so a click or callback that arrives after the view is gone does
     * nothing.
     */
    private var binding:AodApplyBinding? = null
    private var alarmCalendar: Calendar? = null
    /**
     * Set to true by Pause and Reset, and set to false by Start and Resume. This stops onPause
     * from overwriting the remainingMillis that Pause saved, and stops onResume from restarting a
     * timer the user paused.
     */
    private var isPaused = false
    private var resetCount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AodApplyBinding.inflate(inflater, container, false)
        binding?.setViewModel(viewModel)

        // A missing argument becomes an empty category rather than null.
        val category = arguments?.getString("itemTitle") ?: ""
        viewModel.activeCategoryLiveData.value = category

        AppUtils.logAnalyticsEvent("alarmClock_counter_opened", "openedForView")
        // Tied to viewLifecycleOwner, so the callback goes away with the view.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (requireActivity() as LaunchAppActivity).popChildFragments()
                    if (listAdEnabled) {
                        activity?.loadCappingAd("onBackPress")
                    }
                }
            })

        binding?.startTimeButton?.let { button ->
            AppUtils.setClickAction(button) {
                AppUtils.logAnalyticsEvent("CounterFragment", "startTimeSet->Click")
                AppUtils.logAnalyticsEvent("alarmClock_counter_setTime", "alarmClock_counter_setTime->click")
                val mTimePicker = MyTimePicker()
                // A selection that is all zero is ignored, so Start never appears for a zero
                // duration.
                mTimePicker.onTimeSetOption = { hours, minutes, seconds ->
                    if (hours > 0 || minutes > 0 || seconds > 0) {
                        binding?.countDownView?.setTime(0, hours, minutes, seconds)

                        alarmCalendar = Calendar.getInstance()
                        alarmCalendar?.get(Calendar.HOUR_OF_DAY)
                        alarmCalendar?.get(Calendar.MINUTE)
                        alarmCalendar?.add(Calendar.MINUTE, 0)

                        // After a time is chosen, only Start is visible; Pause and Resume stay
                        // hidden until the countdown begins.
                        binding?.resumeButton?.visibility = View.INVISIBLE
                        binding?.pauseButton?.visibility = View.INVISIBLE
                        binding?.resetButton?.visibility = View.GONE
                        binding?.startTimeButton?.visibility = View.GONE
                        binding?.startButton?.visibility = View.VISIBLE
                    }
                }
                mTimePicker.show(requireFragmentManager(), "time")
            }
        }

        binding?.pauseButton?.let { button ->
            AppUtils.setClickAction(button) {
                isPaused = true
                AppUtils.logAnalyticsEvent("alarmClock_counter_pause", "alarmClock_counter_pause->click")
                binding?.countDownView?.apply {
                    countDownTimer?.let { timer ->
                        timer.remainingMillis = timer.endTime - SystemClock.elapsedRealtime()
                        timer.paused = true
                    }
                }
                binding?.resumeButton?.visibility = View.VISIBLE
                binding?.pauseButton?.visibility = View.INVISIBLE
                // Cancels the task posted by scheduleHide so it cannot run while the countdown is
                // paused.
                pendingTask?.let { task ->
                    mainHandler.removeCallbacks(task)
                }
            }
        }

        binding?.resumeButton?.let { button ->
            AppUtils.setClickAction(button) {
                isPaused = false
                AppUtils.logAnalyticsEvent("alarmClock_counter_resume", "alarmClock_counter_resume->click")

                scheduleHide()
                binding?.resumeButton?.visibility = View.INVISIBLE
                binding?.pauseButton?.visibility = View.VISIBLE

                binding?.countDownView?.apply {
                    countDownTimer?.let { timer ->
                        val timerMillis = timer.remainingMillis
                        // Shifts the end so the paused span does not count. Example: 30000 left
                        // and a resume at 200000 gives endTime 230000.
                        timer.endTime = SystemClock.elapsedRealtime() + timerMillis
                        timer.paused = false
                        // Sending message 1 restarts the timer's handler; Reset and onDestroyView
                        // remove that same message code to stop it.
                        timer.handler.sendMessage(timer.handler.obtainMessage(1))
                    }
                }
            }
        }

        binding?.startButton?.let { button ->
            AppUtils.setClickAction(button) {
                isPaused = false
                AppUtils.logAnalyticsEvent("alarmClock_counter_start", "alarmClock_counter_start->click")
                scheduleHide()
                binding?.resumeButton?.visibility = View.INVISIBLE
                binding?.pauseButton?.visibility = View.VISIBLE

                binding?.startButton?.visibility = View.GONE
                binding?.startTimeButton?.visibility = View.GONE
                binding?.resetButton?.visibility = View.VISIBLE

                // Start does not set countDownTimer here; Pause, Resume and the lifecycle
                // callbacks only act once the view has one.
                binding?.countDownView?.start()
            }
        }

        binding?.resetButton?.let { button ->
            AppUtils.setClickAction(button) {
                isPaused = true
                AppUtils.logAnalyticsEvent("alarmClock_counter_reset", "alarmClock_counter_reset->click")
                // Turns the circular seek view back to its starting angle.
                binding?.circularSeekView?.rotation = 0f

                resetCount = 10
                // Clears the display to zero before the timer object is dropped.
                binding?.countDownView?.setTime(0, 0, 0, 0)
                binding?.countDownView?.apply {
                    countDownTimer?.let { timer ->
                        timer.handler.removeMessages(1)
                        // Marks the timer cancelled and clears the reference, so later Pause,
                        // Resume, onPause and onResume calls skip it through countDownTimer?.let.
                        timer.cancelled = true
                        countDownTimer = null
                    }
                }
                pendingTask?.let { task ->
                    mainHandler.removeCallbacks(task)
                }
                // Returns the screen to its first state, where only the time picker button is
                // visible.
                binding?.startButton?.visibility = View.GONE
                binding?.resetButton?.visibility = View.INVISIBLE
                binding?.startTimeButton?.visibility = View.VISIBLE
                binding?.resumeButton?.visibility = View.INVISIBLE
                binding?.pauseButton?.visibility = View.INVISIBLE
            }
        }

        // Does the same pop and capped ad load as the system back callback above.
        binding?.backArrowView?.setOnClickListener {
            (requireActivity() as LaunchAppActivity).popChildFragments()
            if (listAdEnabled) {
                context?.let {
                    activity?.loadCappingAd("onBackPress")
                }
            }
        }

        binding?.countDownView?.setOnItemClickCount { count ->
            Log.d("Logger", "count: $count")
            // Only a count below 2000 cancels the pending task; higher counts are just logged.
            if (count < 2000) {
                pendingTask?.let { task ->
                    mainHandler.removeCallbacks(task)
                }
            }
        }

        binding?.countDownView?.setOnCountFinish { isCountFinished ->
            binding?.resetButton?.performClick()
        }
        return binding?.root
    }

    private fun scheduleHide() {
        // The task is stored in pendingTask so that Pause, Reset and onPause can remove it before
        // its 6000 ms delay ends.
        val task = Runnable {
        }
        pendingTask = task
        mainHandler.postDelayed(task, 6000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.logAnalyticsEvent("CounterFragment_onDestroyView","CounterFragment_onDestroyView-->Called")
        // Also cancels the timer here, so handler messages do not keep updating a view that has
        // been torn down.
        binding?.countDownView?.setTime(0, 0, 0, 0)
        binding?.countDownView?.apply {
            countDownTimer?.let { timer ->
                timer.handler.removeMessages(1)
                timer.cancelled = true
                countDownTimer = null
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AppUtils.logAnalyticsEvent("CounterFragment_OnPause","CounterFragment_OnPause-->Called")
        binding?.countDownView?.apply {
            countDownTimer?.let { timer ->
                if (!isPaused) timer.remainingMillis = timer.endTime - SystemClock.elapsedRealtime()
                timer.paused = true
            }
        }
        pendingTask?.let { task ->
            mainHandler.removeCallbacks(task)
        }
    }

    override fun onResume() {
        // With no context, the method returns before super.onResume() and does not track the
        // screen.
        val context = context ?: return
        ScreenTracker.trackScreen(context, "CounterFragment")
        super.onResume()
        AppUtils.logAnalyticsEvent("CounterFragment_onResume","CounterFragment_onResume-->Called")
        // Runs on the first resume too, since isPaused starts false. With no timer yet, only
        // scheduleHide takes effect.
        if (!isPaused) {
            scheduleHide()
            binding?.countDownView?.apply {
                countDownTimer?.let { timer ->
                    val timerMillis = timer.remainingMillis
                    // Uses the same end-time rebuild as the Resume button, so time spent in the
                    // background is not deducted.
                    timer.endTime = SystemClock.elapsedRealtime() + timerMillis
                    timer.paused = false
                    timer.handler.sendMessage(timer.handler.obtainMessage(1))
                }
            }
        }
    }
}
