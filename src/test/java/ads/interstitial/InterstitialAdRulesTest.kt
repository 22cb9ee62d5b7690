/*
 * Runs InterstitialAdManager under Robolectric against the static state shared by AdsInitializer,
 * AdUtils and AppUtils, which setUp resets before each test while giving the shadow network a
 * Wi-Fi transport. Four rules are checked. After a purchase, a load request runs the next step at
 * once. A load that finds no ad closes its loading dialog (AppUtils.sCache) and goes on. A manager
 * unregisters its lifecycle callback when its activity is destroyed. A held ad is shown once, and
 * a second show is dropped while it is on screen.
 */
package ads.interstitial

import ads.init.AdsInitializer
import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ads2.AdUtils
import app.util2.AppUtils
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class InterstitialAdRulesTest {
    private val key = "ca-app-pub-0000000000000000/0000000000"
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Online, so only the rule under test can stop a load.
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // These are statics, so a value left behind by another test in the same process would
        // change the outcome.
        AdsInitializer.testMode = false
        AdUtils.interstitialAd = null
        AdUtils.rewardLoading = false
        AppUtils.sCache = null
    }

    @Test
    fun purchaseSkipsTheLoadAndGoesOn() {
        AdsInitializer(activity, true, emptyList()) // as after a purchase
        var next = false
        InterstitialAdManager(activity, "Home").requestLowAd(key, true, { next = true }, null, null, null, null)
        assertTrue(next)
        assertNull(AppUtils.sCache) // no loading dialog, no request
    }

    @Test
    fun noFillClosesTheLoadingDialogAndGoesOn() {
        var next = false
        InterstitialAdManager(activity, "Home").requestLowAd(key, true, { next = true }, null, null, null, null)
        val dialog = AppUtils.sCache!!
        assertTrue(dialog.isShowing)
        assertFalse(next)
        // Idling the main looper lets the load end without an ad; only then does the dialog close
        // and the next step run.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertTrue(next)
    }

    @Test
    fun aManagerLetsGoOfItsActivityWhenThatIsDestroyed() {
        // Reads the application's private list of registered activity lifecycle callbacks. The
        // field holds the live list, so the later size checks see each registration and removal
        // without reading it again.
        val watchers = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }.get(activity.application) as List<*>
        val before = watchers.size
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        InterstitialAdManager(screen.get(), "Home")
        assertEquals(before + 1, watchers.size)
        screen.destroy()
        assertEquals(before, watchers.size)
    }

    @Test
    fun oneInterstitialAtATimeAndEachShownOnce() {
        val ad = FakeAd()
        AdUtils.interstitialAd = ad
        val events = mutableListOf<String>()
        val manager = InterstitialAdManager(activity, "Home")
        // Each lambda records what the manager reports. Going by the recorded events, the third
        // argument runs when the ad shows, the fourth when it is dismissed, and the sixth when
        // there is no ad to show.
        val show = { manager.showLowAd(key, true, { events += "shown" }, { events += "dismissed" }, null, { events += "none" }) }
        show()
        show() // while the first is on screen: dropped
        ad.callback!!.onAdDismissedFullScreenContent()
        show() // the spent ad is gone: the no-ad path
        assertEquals(listOf("shown", "dismissed", "none"), events)
        assertTrue(AdUtils.lastInterstitialDate != null)
    }

    /**
     * An InterstitialAd whose show() reports itself as shown at once, through the callback the
     * manager set. This lets the test fire the dismissal by hand.
     */
    private class FakeAd : InterstitialAd() {
        var callback: FullScreenContentCallback? = null
        override fun getAdUnitId() = "fake"
        override fun getFullScreenContentCallback() = callback
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
        override fun show(activity: Activity) { callback!!.onAdShowedFullScreenContent() }
    }
}
