/*
 * Robolectric tests of two top-level ad controls in the advert package: the adsBlocked flag, which
 * the tests set directly, and the counter behind runWhenCounterReached. Whether the privacy screen
 * asked for its native ad is read from FirebaseAnalytics log lines. For that reason the log is
 * cleared before each attempt, so only lines from that attempt are counted. With adsBlocked false
 * no request is logged, and with it true one is.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert

import ads.init.AdsInitializer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.PrivacyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class LocalRemotesTest {
    /** Opens the privacy screen online and tells whether its native ad was requested. */
    private fun privacyNativeAdRequested(): Boolean {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Giving the active network a Wi-Fi transport makes ConnectivityManager report the device
        // as online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // Set on every call because testMode is global state that another test may have changed.
        AdsInitializer.testMode = false
        ShadowLog.clear()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PrivacyFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // a request the stand-in answers with no fill ends in the screen's failure path
        return ShadowLog.getLogsForTag("FirebaseAnalytics").any { "PrivacyFragmentNative_adFailed " in it.msg }
    }

    @Test
    fun adsBlockedKeepsThePrivacyScreensNativeAdFromLoading() {
        adsBlocked = false
        assertFalse(privacyNativeAdRequested())
        adsBlocked = true // as the remote value val_native_privacy_l turns it
        assertTrue(privacyNativeAdRequested())
    }

    @Test
    fun cappingCounterFiresTheFourthLevelOnTheFourthCallAndBothFromTheFifth() {
        adRetryCount = 1 // as after a shown or dismissed ad
        val calls = (1..5).map {
            val fired = mutableListOf<String>()
            // Each call gets its own list, so the result records which actions fired on that call
            // alone, and in what order.
            runWhenCounterReached({ fired += "fourth" }, { fired += "fifth" })
            fired
        }
        // Starting from a count of 1, calls one to three fire nothing, call four fires only the
        // fourth-level action, and call five fires both, with the fifth first.
        assertEquals(listOf(emptyList(), emptyList(), emptyList(), listOf("fourth"), listOf("fifth", "fourth")), calls)
    }
}
