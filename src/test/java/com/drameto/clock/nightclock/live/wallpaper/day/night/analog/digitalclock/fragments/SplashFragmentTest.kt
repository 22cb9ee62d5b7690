/*
 * Robolectric tests of the start-up path through the splash. One test marks only the intro as seen
 * and checks that the splash routes to the privacy screen. The other has billing report a purchase
 * and checks that the app records the user as paid, both in MainApplication.inApp and in the
 * default preferences.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import android.preference.PreferenceManager
import app.prefs.PreferenceStore2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainApplication
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** goToNextFragment's route choice: the intro first, then the privacy screen, then the main tabs. */
@RunWith(RobolectricTestRunner::class)
class SplashFragmentTest {
    @Test
    fun introSeenButPrivacyNotYetAcceptedGoesToPrivacy() {
        // Only KEY_INTRO is stored, and isPrivacy is left unset, so the privacy screen is the next
        // step.
        PreferenceStore2(RuntimeEnvironment.getApplication()).put("KEY_INTRO", true)
        val activity = Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get()
        // 25 s of app time runs out any delay the splash waits before it navigates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.privacyFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun aPurchaseFoundAtStartMarksTheUserAsPaid() {
        val app = RuntimeEnvironment.getApplication()
        // inApp is static and outlives a single test, so this checks that the test starts from an
        // unpaid state.
        assertFalse(MainApplication.inApp)
        // Makes the billing client report one purchase, of remove_ads, when it is queried.
        BillingClient.setTestPurchases(listOf(Purchase(listOf("remove_ads"), "token")))
        try {
            Robolectric.buildActivity(LaunchAppActivity::class.java).setup()
            // the splash asks billing for purchases off the main thread
            val until = System.currentTimeMillis() + 5000
            // The check runs on another thread, so only real time lets it finish. The poll gives
            // up after 5 s and leaves the failure to the assertion.
            while (!MainApplication.inApp && System.currentTimeMillis() < until) Thread.sleep(20)
            assertTrue(MainApplication.inApp)
            assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("inApp", false))
        } finally {
            // Both statics are reset in finally, so the seeded purchase and the paid flag cannot
            // leak into later tests even when an assertion fails.
            BillingClient.setTestPurchases(null)
            MainApplication.inApp = false
        }
    }
}
