/*
 * Timing uses elapsedRealtime, which changes to the wall clock do not move. Every tick recomputes
 * the time left from endTime, so late messages add no drift. start drops any earlier count by
 * flagging it cancelled, then sends message 1 to the new count's handler to run the first tick.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.count_down

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.window.layout.ClockPosition

/**
 * The countdown's display: shows the time that is set as HH:MM:SS and, once started, counts it
 * down to zero on the main looper. [countDownTimer] is the running count, which CounterFragment
 * pauses (paused, remainingMillis) and resumes (endTime, message 1).
 */
class EasyCountDownTextview(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var countDownTimer: CountDown? = null
    private var setMillis = 0L
    private var onCount: ((Long) -> Unit)? = null
    private var onFinish: ((Boolean) -> Unit)? = null

    fun setTime(days: Int, hours: Int, minutes: Int, seconds: Int) {
        // Long arithmetic from 24L onwards avoids Int overflow. For example, setTime(0, 1, 2, 3)
        // gives 3,723 seconds, which is 3,723,000 ms.
        setMillis = (((days * 24L + hours) * 60 + minutes) * 60 + seconds) * 1000
        show(setMillis)
    }

    fun start() {
        // The old count's handler may still hold a queued tick; this flag makes that tick return
        // without acting.
        countDownTimer?.cancelled = true
        countDownTimer = CountDown(SystemClock.elapsedRealtime() + setMillis).also {
            it.handler.sendMessage(it.handler.obtainMessage(1))
        }
    }

    /** [listener] gets the milliseconds left at each tick. */
    fun setOnItemClickCount(listener: (Long) -> Unit) {
        onCount = listener
    }

    fun setOnCountFinish(listener: (Boolean) -> Unit) {
        onFinish = listener
    }

    // A part of a second left shows as a whole second, so the display reads 00:00:00 only at the end.
    private fun show(millis: Long) {
        // With 1,500 ms left this shows (1500 + 999) / 1000 = 2 seconds.
        text = ClockPosition.toDisplayString(((millis + 999) / 1000).toInt())
    }

    inner class CountDown(var endTime: Long) {
        var remainingMillis = endTime - SystemClock.elapsedRealtime()
        var paused = false
        var cancelled = false
        val handler = Handler(Looper.getMainLooper()) { tick(); true }

        private fun tick() {
            if (paused || cancelled) return
            // Only one tick stays queued, however often message 1 is sent.
            handler.removeMessages(1)
            remainingMillis = maxOf(endTime - SystemClock.elapsedRealtime(), 0)
            show(remainingMillis)
            // After the clamp, zero means the end: onFinish fires once and no further tick is
            // queued.
            if (remainingMillis == 0L) {
                onFinish?.invoke(true)
                return
            }
            onCount?.invoke(remainingMillis)
            // The delay reaches the next whole second, so it always lies between 1 and 1,000 ms.
            // With 2,300 ms left it is 2299 % 1000 + 1 = 300 ms.
            handler.sendEmptyMessageDelayed(1, (remainingMillis - 1) % 1000 + 1)
        }
    }
}
