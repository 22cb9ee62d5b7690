/*
 * Robolectric end-to-end tests. Each launches LaunchAppActivity, switches MainAppFragment to its
 * alarm tab, clicks one row of that tab's menu and drives the opened fragment through its views.
 * launch() seeds preferences and idles, open() walks the nested NavHostFragments to the menu, and
 * each test checks texts and visibilities after advancing time. The countdown moves on main-looper
 * time alone, while the stopwatch and the zone lists also need real sleeps.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.ClockPosition
import app.binding.MainFragmentBinding
import app.util2.AppUtils
import adapters.MainMenuAdapter
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.MainAppFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmViewFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.count_down.CounterFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.count_down.MyTimePicker
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.stop_watch.StopWatchFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.world_clock.SelectTimeZoneDialog
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.world_clock.WorldClockFragment
import android.widget.EditText
import android.widget.TextClock
import citylist.CityAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // commit() writes synchronously, so the flags are stored before the activity is built on
        // the next line. The tests rely on them to land on MainAppFragment, which open() casts to.
        RuntimeEnvironment.getApplication().getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)
            .edit().putBoolean("KEY_INTRO", true).putBoolean("isPrivacy", true).commit()
        // idle(8) is eight rounds of a 150 ms real sleep plus one second of looper time: about 1.2
        // s real and 8 s of app time.
        return Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get().also { idle(8) }
    }

    /** Opens the alarm tab and clicks its menu row [row]; returns the screen it opens. */
    private fun open(activity: LaunchAppActivity, row: Int): Fragment {
        // Two NavHostFragments are nested: the activity's outer one hosts MainAppFragment, whose
        // own inner host holds the tab screens.
        val outer = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val main = outer.childFragmentManager.primaryNavigationFragment as MainAppFragment
        // Clicking navStopwatch must bring up AlarmViewFragment in the inner host, as the cast two
        // lines down requires.
        DataBindingUtil.getBinding<MainFragmentBinding>(main.requireView())!!.navStopwatch.performClick()
        idle(4)
        val inner = main.childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        val menu = (inner.childFragmentManager.primaryNavigationFragment as AlarmViewFragment).binding!!.frameRecycler
        val adapter = menu.adapter as MainMenuAdapter
        // Builds and binds a holder for the row directly instead of finding an on-screen child, so
        // the click works whether or not the menu has been laid out; view type 0 is used for every
        // row.
        adapter.createViewHolder(menu, 0).also { adapter.bindViewHolder(it, row) }.binding.rootLayout.performClick()
        idle(3)
        // The row's screen replaces MainAppFragment in the outer host, so it is read from there,
        // not from the inner one.
        return outer.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun aOneMinuteCountdownReachesZeroAndPauseHoldsIt() {
        val counter = open(launch(), 2) as CounterFragment
        fun view(id: Int) = counter.requireView().findViewById<View>(id)
        val shown = counter.requireView().findViewById<TextView>(R.id.easyCounter)
        // after() advances only looper time, with no real sleep, which is enough here because the
        // count moves on main-looper callbacks.
        fun after(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        view(R.id.start_time_set).performClick()
        idle(2)
        // The picker is found by the tag "time" in the same fragment manager as the counter.
        val picker = counter.parentFragmentManager.findFragmentByTag("time") as MyTimePicker
        // The minutes wheel is set directly, so saveBtn has to read the wheels at click time for
        // the display to show one minute.
        picker.requireView().findViewById<NumberPicker>(R.id.minutes).value = 1
        picker.requireView().findViewById<View>(R.id.saveBtn).performClick()
        idle(2)
        assertEquals("00:01:00", shown.text.toString())
        view(R.id.start_btn).performClick()
        after(30)
        // Sixty seconds minus 30 of looper time leaves 30, and the 60 seconds while paused below
        // leave it there.
        assertEquals("00:00:30", shown.text.toString())
        view(R.id.pause_btn).performClick()
        after(60)
        assertEquals("00:00:30", shown.text.toString())
        // The screen goes to the background and comes back while the count is paused.
        counter.parentFragmentManager.beginTransaction().setMaxLifecycle(counter, Lifecycle.State.STARTED).commitNow()
        counter.parentFragmentManager.beginTransaction().setMaxLifecycle(counter, Lifecycle.State.RESUMED).commitNow()
        view(R.id.resume_btn).performClick()
        after(29)
        // Thirty minus 29 leaves 1 second, and the pause button stays visible while counting.
        assertEquals("00:00:01", shown.text.toString())
        assertEquals(View.VISIBLE, view(R.id.pause_btn).visibility)
        // Two more seconds cover the last second and the step to zero.
        after(2)
        // At zero the count resets itself: the display reads zero and the time can be set again.
        assertEquals("00:00:00", shown.text.toString())
        assertEquals(View.VISIBLE, view(R.id.start_time_set).visibility)
        assertEquals(View.INVISIBLE, view(R.id.pause_btn).visibility)
    }

    @Test
    fun theStopwatchCountsListsTwoLapsInOrderPausesAndResets() {
        val watch = open(launch(), 4) as StopWatchFragment
        val b = watch.binding!!
        // The watch ticks on its own timer thread every 10 ms; the ticks count on the main looper.
        fun wait(ms: Long) { Thread.sleep(ms); shadowOf(Looper.getMainLooper()).idle() }
        // Ticks only count when the main looper runs, so the time read is the time a lap click sees.
        fun shown() = b.stopwatchView.text.split(":").map { it.toInt() }.let { (h, m, s) -> h * 3600 + m * 60 + s }
        b.btnStart.performClick()
        // The first assertion below needs at least one full second on display after this 1.5 s
        // sleep.
        wait(1500)
        val first = shown()
        b.btnLap.performClick()
        wait(2500)
        val second = shown()
        b.btnLap.performClick()
        // For example, first 1 and second 4 give lap rows of 1 and 3 seconds below.
        assertTrue(first >= 1 && second > first)
        val a = b.lapList.adapter as adapters.StopWatchLapAdapter
        val rows = (0 until a.itemCount).map { i ->
            a.createViewHolder(b.lapList, 0).also { a.bindViewHolder(it, i) }.binding
                .let { "${(it.firstView as TextView).text} ${(it.secondView as TextView).text}" }
        }
        // Each lap shows the time since the lap before it.
        assertEquals(listOf("Lap 1 " + ClockPosition.toDisplayString(first), "Lap 2 " + ClockPosition.toDisplayString(second - first)), rows)
        assertEquals(View.GONE, b.emptyView.visibility)
        b.btnStop.performClick()
        // wait(0) only runs the looper, letting the stop click's posted work finish before the
        // button text is read.
        wait(0)
        assertEquals(watch.getString(R.string.reset1), b.btnLap.text.toString())
        val paused = b.stopwatchView.text.toString()
        wait(1500)
        assertEquals(paused, b.stopwatchView.text.toString())
        b.btnLap.performClick() // stopped, the lap button resets
        // The reset clears the display to zeros and empties the lap list, so the empty view shows
        // again.
        assertEquals("00:00:00", b.stopwatchView.text.toString())
        assertEquals(0, b.lapList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, b.emptyView.visibility)
        // A hundred ticks make a second; they carry into minutes and hours, and hours are not padded.
        watch.minutes = 59; watch.seconds = 59; watch.milliseconds = 99
        b.btnStart.performClick()
        wait(50)
        b.btnStop.performClick()
        // One tick takes 59:59.99 to 1:00:00.00, and about five ticks fit in 50 ms, so only the
        // prefix up to the tens of seconds is checked.
        assertTrue(b.stopwatchView.text.startsWith("1:00:0"))
    }

    @Test
    fun addedCitiesShowTheirZonesTimesAndStayAfterARestart() {
        val activity = launch()
        val clock = open(activity, 1) as WorldClockFragment
        assertEquals(AppUtils.getCurrentDateString(), clock.requireView().findViewById<TextView>(R.id.dateTime).text.toString())
        clock.requireView().findViewById<View>(R.id.btnAddTimeZone).performClick()
        idle(4) // the dialog lists every zone, built on Dispatchers.IO
        // single() fails unless exactly one such dialog is open in the activity's fragment
        // manager.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SelectTimeZoneDialog>().single()
        val search = dialog.requireView().findViewById<EditText>(R.id.edtSearch)
        val found = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as CityAdapter
        // Each search sets the text, lets the filter run and returns the labels the adapter then
        // holds.
        fun searchFor(text: String): List<String> { search.setText(text); idle(2); return found.cities.map { it.label } }
        assertEquals(emptyList<String>(), searchFor("Atlantis"))
        dialog.requireView().findViewById<View>(R.id.ivClearSearchText).performClick() // the whole list again
        assertEquals("", search.text.toString())
        // One row per zone id the JVM knows, so the unfiltered list has every TimeZone id.
        assertEquals(java.util.TimeZone.getAvailableIDs().size, found.itemCount)
        for ((city, region) in listOf("Tokyo" to "Asia", "Paris" to "Europe", "Monticello" to "America")) {
            // Each city must match exactly one label, the city followed by the zone's first part,
            // so America/Kentucky/Monticello is labelled "Monticello, America".
            assertEquals(listOf("$city, $region"), searchFor(city))
            // Binding position 0 of the filtered list and clicking it adds that single match.
            found.createViewHolder(search.parent as ViewGroup, 0).also { found.bindViewHolder(it, 0) }.itemView.performClick()
            idle(2)
        }
        dialog.requireView().findViewById<View>(R.id.ivBack).performClick()
        idle(4)
        // Measuring at 1080 wide and up to 4000 tall, then laying out, gives every row a holder;
        // findViewHolderForAdapterPosition returns null for a row not laid out, and the !! turns
        // that into a failure.
        fun shownZones(fragment: WorldClockFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .also { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST)) }
            .also { it.layout(0, 0, 1080, it.measuredHeight) } // every row laid out
            .let { list -> (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView } }
            .map { it.findViewById<TextView>(R.id.tvCityName).text.toString() to it.findViewById<TextClock>(R.id.tvCityTime) }
        val rows = shownZones(clock)
        // A zone of three parts keeps its middle one.
        assertEquals(listOf("Asia/Tokyo", "Europe/Paris", "America/Kentucky/Monticello"), rows.map { it.first })
        // Each row's clock runs in its own zone: the hours differ by the zones' offsets.
        rows.forEach { (zone, view) -> assertEquals(zone, view.timeZone) }
        // Reads the first h:mm in the clock text and folds it onto twelve hours, so 12- and
        // 24-hour formats compare alike; 15:30 gives 210 and 08:30 gives 510.
        fun minutes(v: TextClock) = v.text.toString().let { Regex("(\\d+):(\\d+)").find(it)!!.destructured }.let { (h, m) -> h.toInt() % 12 * 60 + m.toInt() }
        // Offsets are taken at Robolectric's current time, so daylight saving in effect at that
        // instant is included.
        val now = org.robolectric.shadows.ShadowSystem.currentTimeMillis()
        val apart = (java.util.TimeZone.getTimeZone("Asia/Tokyo").getOffset(now) - java.util.TimeZone.getTimeZone("Europe/Paris").getOffset(now)) / 60000
        // With Tokyo at 15:30 and Paris at 08:30, (210 - 510 + 720) % 720 = 420, which matches a
        // seven-hour offset difference of 420 minutes.
        assertEquals(apart % 720, (minutes(rows[0].second) - minutes(rows[1].second) + 720) % 720)
        // Created again, the screen reads the same two cities back from the database.
        val again = open(launch(), 1) as WorldClockFragment
        // The second launch() builds a new activity within the same test, so only what the first
        // screen stored carries over.
        assertEquals(listOf("Asia/Tokyo", "Europe/Paris", "America/Kentucky/Monticello"), shownZones(again).map { it.first })
    }
}
