/*
 * Starts the launcher with only privacy accepted, waits on the intro screen and presses skip, then
 * checks that navigation lands on the main tabs and that the intro is recorded as seen in
 * PreferenceStore2.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.intro_fragment

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.prefs.PreferenceStore2
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** navigateToNextScreen: the intro marks itself seen and skips the privacy screen once it was accepted. */
@RunWith(RobolectricTestRunner::class)
class IntroFragmentTest {
    @Test
    fun skipWithPrivacyAlreadyAcceptedGoesStraightToTheMainTabs() {
        // KEY_INTRO is left unset so the launch stops at the intro; it is asserted from this same
        // store afterwards.
        val prefs = PreferenceStore2(RuntimeEnvironment.getApplication())
        prefs.put("isPrivacy", true)
        val activity = Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get()
        // 25 virtual seconds let every timed step of the launch run before the destination is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.introFragment, host.navController.currentDestination?.id)
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.skipBtn).performClick()
        // Two virtual seconds let the skip navigation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.mainAppFragment, host.navController.currentDestination?.id)
        assertTrue(prefs.getBoolean("KEY_INTRO", false))
    }
}
