/*
 * Tracks an open-app ad's full-screen events in the shared AdUtils fields. appOpenShowing becomes
 * true on show and false on dismissal or show failure. Every message is logged under the
 * OpenAppAd's logTag and labelled Low.
 */
package app.ads.callbacks

import android.util.Log
import app.ads2.AdUtils
import app.util2.AppUtils
import com.example.adssdk.open_app_ad.OpenAppAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class LowOpenAdCallback(val openAppAd: OpenAppAd) : FullScreenContentCallback() {
    /**
     * Called when fullscreen content is dismissed.
     */
    override fun onAdDismissedFullScreenContent() {
        Log.d(openAppAd.logTag, "onAdDismissedFullScreenContent: Low open all screen")
        // Dismissal is the only event that drops appOpenAd. After a failed show the same ad
        // reference is still held, with appOpenShowing false.
        AdUtils.appOpenAd = null
        AdUtils.appOpenShowing = false
    }

    /**
     * Called when fullscreen content is shown.
     */
    override fun onAdShowedFullScreenContent() {
        Log.d(openAppAd.logTag, "onAdShowedFullScreenContent: Low open all screen")
        AdUtils.appOpenShowing = true
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AppUtils.logMessage(
            openAppAd.application.applicationContext,
            openAppAd.logTag,
            "onAdFailedToShowFullScreenContent: Low open all screen: " + adError.message
        )
        AdUtils.appOpenShowing = false
    }
}
