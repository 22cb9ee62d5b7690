/*
 * Each check writes one switch into the app's shared preferences, starts ServiceLockScreen through
 * Robolectric, sends a system broadcast and then reads the next activity the app started. The
 * service is judged only by which activity, if any, follows the broadcast. Idling the main looper
 * between the broadcast and the read lets the queued delivery run. Each helper call builds a fresh
 * service and pops one started intent, so repeated calls in one test are read in order.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.format.DateFormat
import android.widget.TextClock
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOff
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOnActivity
import org.junit.Assert.assertTrue
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowSystem

/** The lock-screen service: screen off opens the AOD screen, unlocking the clock lock screen, each when turned on. */
@RunWith(RobolectricTestRunner::class)
class LockServiceTest {
    /**
     * The application shared by the service and the assertions; its preferences and
     * started-activity queue carry over between helper calls within one test.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun screenOff(aod: Boolean): Intent? {
        // commit writes synchronously, so the flag is stored before the service is created.
        app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE).edit().putBoolean("isAODEnable", aod).commit()
        // The permission is granted in both cases, so the aod=true and aod=false runs differ in
        // the flag alone.
        ShadowSettings.setCanDrawOverlays(true)
        // startCommand(0, 1) passes flags 0 and start id 1, taking the service through
        // onStartCommand after create as the system would.
        Robolectric.buildService(ServiceLockScreen::class.java).create().startCommand(0, 1)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        // Pops the next started intent, or gives null when none was started, so a later call never
        // sees an earlier call's activity.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun screenOffOpensTheAodScreenOnlyWhenAodIsOn() {
        assertEquals(LockScreenOff::class.java.name, screenOff(aod = true)!!.component!!.className)
        assertNull(screenOff(aod = false))
    }

    private fun unlock(lockScreen: Boolean): Intent? {
        app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE).edit().putBoolean("isLockScreenEnable", lockScreen).commit()
        Robolectric.buildService(ServiceLockScreen::class.java).create().startCommand(0, 1)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun unlockingOpensTheClockLockScreenWhichShowsTheTime() {
        assertNull(unlock(lockScreen = false))
        val opened = unlock(lockScreen = true)!!
        assertEquals(LockScreenOnActivity::class.java.name, opened.component!!.className)
        // Follows the device's 12/24-hour setting: at 13:05 this expects "13:05" in 24-hour mode
        // and a text such as "01:05 PM" otherwise.
        val format = SimpleDateFormat(if (DateFormat.is24HourFormat(app)) "HH:mm" else "hh:mm a")
        // The screen's clock reads the host's clock (Robolectric's), not this machine's.
        val before = format.format(Date(ShadowSystem.currentTimeMillis()))
        // Launches the screen with the intent the service fired, so its extras reach the activity;
        // setup() runs it through create, start, resume and visible.
        val screen = Robolectric.buildActivity(LockScreenOnActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = screen.findViewById<TextClock>(R.id.timeHM).text.toString()
        // Accepts the minute read before the launch or the one read now, so a minute rolling over
        // during setup (10:59 to 11:00) does not fail; the shown text is the failure message.
        assertTrue(shown, shown == before || shown == format.format(Date(ShadowSystem.currentTimeMillis())))
    }
}
