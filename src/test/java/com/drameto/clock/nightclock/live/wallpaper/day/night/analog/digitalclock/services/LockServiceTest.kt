package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The lock-screen service: screen off opens the AOD screen when an AOD mode is on. */
@RunWith(RobolectricTestRunner::class)
class LockServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun screenOff(aod: Boolean): Intent? {
        app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE).edit().putBoolean("isAODEnable", aod).commit()
        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildService(ServiceLockScreen::class.java).create().startCommand(0, 1)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun screenOffOpensTheAodScreenOnlyWhenAodIsOn() {
        assertEquals(LockScreenOff::class.java.name, screenOff(aod = true)!!.component!!.className)
        assertNull(screenOff(aod = false))
    }
}
