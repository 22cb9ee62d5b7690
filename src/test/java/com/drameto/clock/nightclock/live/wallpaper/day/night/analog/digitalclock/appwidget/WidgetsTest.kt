/*
 * Places the app's home-screen widgets through Robolectric's AppWidgetManager shadow, extended by
 * LauncherAppWidgetManager so that updates sent by provider name reach the placed widgets, then
 * reads their views and taps them. Services the widgets start are taken from the application's
 * started-service queue and built by hand. WidgetService draws the clock on its own timer thread,
 * so tests poll in real time and cancel that timer. Spoken time goes through speak(), which drives
 * the shadow text-to-speech engine, and speakAt() shifts the default time zone so that local time
 * is a chosen hour and minute.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.appwidget

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.widget.AnalogClock
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.App_Widget.NewAppWidget
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service.Texttospeech_service
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service.WidgetService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowTextToSpeech
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The launcher's part that Robolectric leaves out: an update sent for a provider reaches each of its widgets. */
@Implements(AppWidgetManager::class)
class LauncherAppWidgetManager : ShadowAppWidgetManager() {
    /**
     * Looks up every widget id bound to the provider and passes them to the id-array overload; a
     * provider with no placed widgets gets an empty array.
     */
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) = updateAppWidget(getAppWidgetIds(provider), views)
}

/** The home-screen widgets as the launcher places them, and their taps. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [LauncherAppWidgetManager::class])
class WidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Formats in the default time zone at each call, so it follows any zone that speakAt() sets.
     */
    private fun now(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())

    /** Starts the service that the widget asked for, as the system would. */
    private fun startedWidgetService(): WidgetService {
        val intent = shadowOf(app).nextStartedService
        assertEquals(WidgetService::class.java.name, intent.component!!.className)
        // create() followed by startCommand with flags 0 and start id 1 runs the service as a
        // first start would.
        return Robolectric.buildService(WidgetService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun speak(intent: Intent): String? {
        assertEquals(Texttospeech_service::class.java.name, intent.component!!.className)
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH)
        val service = Robolectric.buildService(Texttospeech_service::class.java, intent).create().startCommand(0, 1)
        val engine = shadowOf(service.get().tts)
        assertNull(engine.lastSpokenText) // the engine is not ready yet: it speaks once it says so
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        val spoken = engine.lastSpokenText
        service.startCommand(0, 2) // another tap while it runs: the earlier engine lets go
        assertTrue(engine.isShutdown)
        // Destroying the service must also shut down whichever engine it now holds, including the
        // one from the second start.
        service.destroy()
        assertTrue(shadowOf(service.get().tts).isShutdown)
        return spoken
    }

    @Test
    fun clockWidgetShowsTheClockItsServiceDrawsAndItsTapOpensTheApp() {
        // Placing the widget runs its provider's update, which must start WidgetService for the
        // next line to find it.
        val id = widgets.createWidget(ClockWidget::class.java, R.layout.preview)
        val service = startedWidgetService()
        try {
            val image = widgets.getViewFor(id).findViewById<ImageView>(R.id.rl)
            val deadline = System.currentTimeMillis() + 20000
            // Polls in 50 ms steps for up to 20 s of real time, until the service's timer has set
            // both the bitmap and the tap.
            while ((image.drawable == null || !image.hasOnClickListeners()) && System.currentTimeMillis() < deadline) Thread.sleep(50)
            service.timer?.cancel() // the service's timer thread updates the widget while the test reads it
            assertFalse((image.drawable as BitmapDrawable).bitmap.isRecycled) // the widget can draw it
            assertTrue(Math.abs(service.clockView!!.calendar.timeInMillis - System.currentTimeMillis()) < 3000)

            image.performClick()
            // The widget's tap goes through a pending intent; idling the looper lets the started
            // activity reach the queue.
            idle()
            val open = shadowOf(app).nextStartedActivity
            assertEquals(LaunchAppActivity::class.java.name, open.component!!.className)
            assertNotNull(Robolectric.buildActivity(LaunchAppActivity::class.java, open).setup().get().window.decorView)
        } finally {
            // Runs even when an assertion fails, so the timer thread does not go on updating
            // widgets into the next test.
            service.timer?.cancel()
        }
    }

    @Test
    fun removingTheLastClockWidgetStopsItsServiceAndUpdates() {
        val widget = ClockWidget()
        widget.onEnabled(app)
        val service = startedWidgetService()
        // Only the timer is stopped here; the alarm scheduled by onEnabled stays until onDisabled.
        service.timer?.cancel()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        assertNotNull(alarms.nextScheduledAlarm)
        widget.onDisabled(app)
        assertTrue(WidgetService.showingNotification)
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun timeWidgetShowsTheTimeAndDateAndItsTapSpeaksTheTime() {
        // Read before the widget is placed, so a minute that turns during placement still matches
        // one of the two readings.
        val before = now("HH:mm")
        val view = widgets.getViewFor(widgets.createWidget(NewAppWidget::class.java, R.layout.new_app_widget))
        val shown = view.findViewById<TextView>(R.id.current_time).text.toString()
        assertTrue(shown == before || shown == now("HH:mm"))
        assertEquals(now("dd/MM/yyyy"), view.findViewById<TextView>(R.id.date).text.toString())

        view.findViewById<android.view.View>(R.id.widget_layout).performClick()
        idle()
        assertTrue(speak(shadowOf(app).nextStartedService)!!.startsWith("The Time is "))
    }

    @Test
    fun analogWidgetDrawsTheClockWithTheDate() {
        val view = widgets.getViewFor(widgets.createWidget(Analog_widget::class.java, R.layout.analog_widget))
        assertTrue(view.findViewById<android.view.View>(R.id.analog_clock) is AnalogClock)
        assertEquals(now("MM-dd-yyyy"), view.findViewById<TextView>(R.id.date).text.toString())
    }

    /** Local time hh:mm now, by moving the default time zone. */
    private fun speakAt(hour: Int, minute: Int): String? {
        // In the last two seconds of a minute, it waits into the next one, so the minute cannot
        // turn between working out the offset and the service reading the time.
        if (System.currentTimeMillis() / 1000 % 60 > 57) Thread.sleep(3000)
        val utcMinutes = (System.currentTimeMillis() / 60000 % (24 * 60)).toInt()
        // floorMod keeps the offset in 0..1439, which gives hours 0 to 23. For 9:15 (555) at 22:40
        // UTC (1360), 555 - 1360 = -805, floorMod gives 635, and the zone is GMT+10:35, where the
        // time is 9:15 the next day.
        val offset = Math.floorMod(hour * 60 + minute - utcMinutes, 24 * 60)
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT+%02d:%02d", offset / 60, offset % 60)))
        return speak(Intent(app, Texttospeech_service::class.java))
    }

    @Test
    fun theSpokenTimeNamesMidnightMiddayAndThePartOfTheDay() {
        // The default zone is process-wide, so it is restored in finally and later tests see the
        // original one.
        val zone = TimeZone.getDefault()
        try {
            // The expected texts require the following. 0:00 and 12:00 are said by name. Other
            // hours are in 12-hour words with the part of the day. A minute under ten is "o"
            // followed by its word. A whole hour has no minutes.
            assertEquals("The Time is midnight", speakAt(0, 0))
            assertEquals("The Time is midday", speakAt(12, 0))
            assertEquals("The Time is nine fifteen in the morning", speakAt(9, 15))
            assertEquals("The Time is two forty seven in the afternoon", speakAt(14, 47))
            assertEquals("The Time is seven o five in the evening", speakAt(19, 5))
            assertEquals("The Time is eleven in the evening", speakAt(23, 0))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
