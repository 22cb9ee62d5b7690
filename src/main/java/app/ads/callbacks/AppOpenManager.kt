/*
 * Keeps the app-open ad and its two flags in AdUtils statics rather than in the instance, so every
 * manager and the static isAdReady see one shared ad. A load ends in onAdLoaded or
 * onAdFailedToLoad, and a show ends in onAdClosed.
 */
package app.ads.callbacks

import android.app.Activity
import app.ads2.AdUtils
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The intro's app-open ad (IntroFragment): holds the ad in AdUtils.appOpenAd; AdUtils.nativeFlag
 * marks a load in progress and AdUtils.appOpenFlag an ad on screen.
 */
class AppOpenManager(val activity: Activity, val enabled: Boolean, val adUnitId: String) {

    fun onAdLoaded(ad: AppOpenAd) {
        AdUtils.appOpenAd = ad
        AdUtils.nativeFlag = false
    }

    fun onAdFailedToLoad() {
        AdUtils.nativeFlag = false
    }

    /** The ad is gone once closed or failed to show: it is shown at most once. */
    fun onAdClosed() {
        AdUtils.appOpenAd = null
        AdUtils.appOpenFlag = false
    }

    companion object {
        /**
         * True from a successful load until the ad is closed or fails to show.
         */
        fun isAdReady(): Boolean = AdUtils.appOpenAd != null
    }
}
