/*
 * Passes the full-screen events of one shown interstitial to FallbackAdHandler and keeps AdUtils'
 * shared state in step. On show, it stamps the current time for the ad's slot, which showLowAd
 * reads to measure the gap. On dismiss or failure, it empties that slot and clears rewardLoading,
 * so the next showLowAd is not blocked.
 */
package ads.interstitial

import android.util.Log
import app.ads2.AdUtils
import app.util2.AppUtils
import com.example.adssdk.intertesialAds.InterstitialAdType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar

class InterstitialFullScreenCallback(
    val loader: InterstitialAdLoader,
    val adEvents: FallbackAdHandler,
    val listener: AppUtils,
    val retry: Boolean
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        // Called when a click is recorded for an ad.
        Log.d(loader.tag, "${loader.adType} full_screen Callback : Ad showed fullscreen Clicked.")
        super.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Log.d(loader.tag, "${loader.adType} full_screen Callback : Ad was dismissed.")

        AdUtils.testAdIds
        // Clearing this ends the block that showLowAd set before showing.
        AdUtils.rewardLoading = false

        // The ad has been used, so its slot is emptied; the next request for this slot must load
        // again.
        when(loader.adType){
            InterstitialAdType.DEFAULT_AD-> {

                AdUtils.interstitialAd = null

            }
            InterstitialAdType.NEW_INSTANCE_AD ->{
                AdUtils.interstitialAdBackup = null

            }
        }

        adEvents.onAdDismissed()
        // Reloads with the same loader only when its pending flag is set; showLowAd clears that
        // flag when it builds the loader.
        if (loader.pending) {
            loader.pending = false
            loader.loadAd(
                listener, retry
            )
        }

    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when ad fails to show.
        Log.d(loader.tag, "${loader.adType} full_screen Callback : Ad failed to show.")

        when(loader.adType){
            InterstitialAdType.DEFAULT_AD-> {
                AdUtils.interstitialAd = null
            }
            InterstitialAdType.NEW_INSTANCE_AD ->{
                AdUtils.interstitialAdBackup = null
            }
        }

        AdUtils.testAdIds

        AdUtils.rewardLoading = false
        // The snackbar with the error message appears only in test builds; the handler is told of
        // the failure in every build.
        if (AdUtils.isTestBuild()) {
            Snackbar.make(
                loader.activity.window.decorView.rootView,
                "AD Error : ${adError.message}",
                Snackbar.LENGTH_LONG
            ).show()
        }
        adEvents.onAdFailedToShow()
    }

    override fun onAdShowedFullScreenContent() {
        // Called when ad is shown.

        Log.d(loader.tag, "${loader.adType} full_screen Callback : Ad showed fullscreen content.")
        val c = Calendar.getInstance()
        // The time goes to the slot's own date, the one showLowAd picks as its start date for this
        // ad type.
        when(loader.adType){
            InterstitialAdType.DEFAULT_AD-> {

                AdUtils.testAdIds
                AdUtils.lastInterstitialDate = c.time

            }
            InterstitialAdType.NEW_INSTANCE_AD ->{
                AdUtils.testAdIds
                AdUtils.lastAppOpenDate = c.time
            }
        }
        AdUtils.testAdIds

        adEvents.onAdShowed()
    }
}
