/*
 * Robolectric tests of the start flow. The activity is launched with the package's own launcher
 * intent, so LaunchAppActivity runs as it does from the home screen. Navigation is nested: an
 * outer NavHostFragment holds the splash, intro, privacy and main destinations, and the main
 * destination's primary fragment holds an inner host with the tabs. Time moves only when the main
 * looper is idled, so every step is followed by an idle. The saved KEY_INTRO and isPrivacy flags
 * decide which path the splash takes.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity

import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.prefs.PreferenceStore2
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The two start jobs, from the launcher intent as the manifest starts LaunchAppActivity. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private fun launch(): LaunchAppActivity {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage returns the intent with the MAIN action and LAUNCHER category
        // that a launcher would send.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        return Robolectric.buildActivity(LaunchAppActivity::class.java, intent).setup().get()
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun outerHost(activity: LaunchAppActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun outer(activity: LaunchAppActivity): NavController = outerHost(activity).navController

    private fun inner(activity: LaunchAppActivity): NavController {
        // The outer host's primary navigation fragment is its current destination; the !! fails
        // the test when none is set.
        val main = outerHost(activity).childFragmentManager.primaryNavigationFragment!!
        return (main.childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment).navController
    }

    private fun click(activity: LaunchAppActivity, id: Int) {
        outerHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(id).performClick()
        // Two seconds of looper time let the click's navigation settle before the next check or
        // click.
        idle(2)
    }

    @Test
    fun firstLaunchGoesFromSplashThroughIntroAndPrivacyToTheHomeTab() {
        val activity = launch()
        idle(25) // the splash waits for its ad at most 20 s
        assertEquals(R.id.introFragment, outer(activity).currentDestination?.id)
        repeat(4) { click(activity, R.id.nextBtn) } // three slides on, then get started
        assertEquals(R.id.privacyFragment, outer(activity).currentDestination?.id)
        click(activity, R.id.btnPrivacyProceed)
        assertEquals(R.id.mainAppFragment, outer(activity).currentDestination?.id)
        assertEquals(R.id.frMenuHome, inner(activity).currentDestination?.id)
        val prefs = PreferenceStore2(activity) // the next start is a returning user's
        assertTrue(prefs.getBoolean("KEY_INTRO", false) && prefs.getBoolean("isPrivacy", false))
    }

    @Test
    fun returningUserGoesFromSplashStraightToTheHomeTab() {
        // Setting both flags beforehand makes this launch a returning user's, which is the state
        // the first test ends in.
        PreferenceStore2(RuntimeEnvironment.getApplication()).apply {
            put("KEY_INTRO", true)
            put("isPrivacy", true)
        }
        val activity = launch()
        idle(25)
        assertEquals(R.id.mainAppFragment, outer(activity).currentDestination?.id)
        assertEquals(R.id.frMenuHome, inner(activity).currentDestination?.id)
    }
}
