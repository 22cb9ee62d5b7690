/*
 * Loads a native ad while the connectivity service reports an active Wi-Fi network, and follows
 * AdLoader's no-fill answer back to the caller: adFailed must run exactly once, and the in-flight
 * flag set by the request must clear afterwards.
 */
package com.example.adssdk.native_ad

import ads.init.AdsInitializer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.ads2.AdUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NativeAdRulesTest {
    @Test
    fun noFillRunsTheCallersFailurePathAndFreesTheSlot() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Attaches Wi-Fi capabilities to the active network, so a capability check made during the
        // load sees Wi-Fi transport.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        AdsInitializer.testMode = false
        // Both callbacks write to one list, so a stray success would show up as an extra or wrong
        // entry.
        val failed = mutableListOf<String>()
        NativeAdUtils(app, "Home").loadNativeAd(
            "ca-app-pub-0000000000000000/0000000000", true, null, null, null, null, null, null,
            adLoaded = { failed += "loaded" }, adFailed = { error, _ -> failed += error },
            nativeAdType = NativeAdType.DEFAULT_AD
        )
        assertTrue(AdUtils.interstitialLoading) // one request of this type in flight
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, failed.size)
        assertTrue(failed[0].endsWith("_error_code_3"))
        assertFalse(AdUtils.interstitialLoading) // a later request may start again
    }
}
