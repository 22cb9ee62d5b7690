/*
 * Before it requests an ad, the loader checks the show flag, test mode and the network, then
 * checks whether the AdUtils slot for adType already holds an ad; either check ends the call
 * early. Otherwise it validates the ad id and requests an ad. On success it stores the ad in that
 * slot, so the next loadAd for the same type stops at the slot check. Load and fail outcomes reach
 * the listener with event names built from the normalized id and the start time.
 */
package ads.interstitial

import ads.init.AdsInitializer
import android.app.Activity
import app.ads2.AdUtils
import cc.AdIdUtils
import com.example.adssdk.intertesialAds.InterstitialAdType
import com.example.adssdk.utils.AdValidationType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Loads one interstitial for adsKey into the AdUtils slot of adType and reports the outcome to
 * the listener.
 */
class InterstitialAdLoader(
    val activity: Activity,
    val adType: InterstitialAdType,
    val screenName: String,
    val adsKey: String
) {
    val tag = "InterstitialAdLoader"

    /**
     * Set when a load should run again once the ad on screen is dismissed.
     */
    var pending = false

    fun loadAd(listener: AdResponseListener, shouldShow: Boolean) {
        // Not allowed to load: switched off, test mode or offline.
        if (!shouldShow || AdsInitializer.testMode || !AdUtils.isNetworkAvailable(activity)) {
            (listener as? LowAdListener)?.onAdValidate()
            return
        }
        val loaded = when (adType) {
            InterstitialAdType.DEFAULT_AD -> AdUtils.interstitialAd
            InterstitialAdType.NEW_INSTANCE_AD -> AdUtils.interstitialAdBackup
        }
        // A filled slot is never replaced. As with the check above, only a LowAdListener learns of
        // this early exit.
        if (loaded != null) {
            (listener as? LowAdListener)?.onAdAlreadyLoaded()
            return
        }
        AdUtils.validateAdId(screenName, AdValidationType.INTERSTITIAL_AD_LOW, adsKey)
        val adName = AdIdUtils.normalizeId(adsKey)
        val start = System.currentTimeMillis()
        InterstitialAd.load(activity, adsKey, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                when (adType) {
                    InterstitialAdType.DEFAULT_AD -> AdUtils.interstitialAd = ad
                    InterstitialAdType.NEW_INSTANCE_AD -> AdUtils.interstitialAdBackup = ad
                }
                listener.onResponseTime(AdUtils.buildAdEventName(adName, "load", start))
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // The code is appended to the name; for example, code 3 gives
                // ad_<name>_error_code_3. The slot stays empty, so a later call tries again.
                listener.onError(
                    "ad_${adName}_error_code_" + loadAdError.code,
                    AdUtils.buildAdEventName(adName, "fail", start)
                )
            }
        })
    }
}
