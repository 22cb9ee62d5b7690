package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainFragmentBinding
import app.util2.AppUtils
import adapters.MainMenuAdapter
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.MainAppFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmViewFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.count_down.CounterFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.count_down.MyTimePicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Countdown, stopwatch and world clock, each opened from its row of the alarm tab's menu. */
@RunWith(RobolectricTestRunner::class)
class TimersJobsTest {
    // Lists are built on Dispatchers.IO and by timers, so real time passes too before the main looper runs.
    private fun idle(times: Int = 3) = repeat(times) { Thread.sleep(150); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    private fun launch(): LaunchAppActivity {
        AppUtils.lastTimestamp = 0L // the click debounce's time is static; each test's clock starts again
        RuntimeEnvironment.getApplication().getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)
            .edit().putBoolean("KEY_INTRO", true).putBoolean("isPrivacy", true).commit()
        return Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get().also { idle(8) }
    }

    /** Opens the alarm tab and clicks its menu row [row]; returns the screen it opens. */
    private fun open(activity: LaunchAppActivity, row: Int): Fragment {
        val outer = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val main = outer.childFragmentManager.primaryNavigationFragment as MainAppFragment
        DataBindingUtil.getBinding<MainFragmentBinding>(main.requireView())!!.navStopwatch.performClick()
        idle(4)
        val inner = main.childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        val menu = (inner.childFragmentManager.primaryNavigationFragment as AlarmViewFragment).binding!!.frameRecycler
        val adapter = menu.adapter as MainMenuAdapter
        adapter.createViewHolder(menu, 0).also { adapter.bindViewHolder(it, row) }.binding.rootLayout.performClick()
        idle(3)
        return outer.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun aOneMinuteCountdownReachesZeroAndPauseHoldsIt() {
        val counter = open(launch(), 2) as CounterFragment
        fun view(id: Int) = counter.requireView().findViewById<View>(id)
        val shown = counter.requireView().findViewById<TextView>(R.id.easyCounter)
        fun after(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        view(R.id.start_time_set).performClick()
        idle(2)
        val picker = counter.parentFragmentManager.findFragmentByTag("time") as MyTimePicker
        picker.requireView().findViewById<NumberPicker>(R.id.minutes).value = 1
        picker.requireView().findViewById<View>(R.id.saveBtn).performClick()
        idle(2)
        assertEquals("00:01:00", shown.text.toString())
        view(R.id.start_btn).performClick()
        after(30)
        assertEquals("00:00:30", shown.text.toString())
        view(R.id.pause_btn).performClick()
        after(60)
        assertEquals("00:00:30", shown.text.toString())
        view(R.id.resume_btn).performClick()
        after(29)
        assertEquals("00:00:01", shown.text.toString())
        assertEquals(View.VISIBLE, view(R.id.pause_btn).visibility)
        after(2)
        // At zero the count resets itself: the display reads zero and the time can be set again.
        assertEquals("00:00:00", shown.text.toString())
        assertEquals(View.VISIBLE, view(R.id.start_time_set).visibility)
        assertEquals(View.INVISIBLE, view(R.id.pause_btn).visibility)
    }
}
