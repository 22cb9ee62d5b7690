/*
 * Drives the load that requestLowAd starts behind its loading dialog. When the load ends, it
 * closes the dialog, runs the caller's fallback and, if an ad is ready, shows it through showLowAd
 * in the NEW_INSTANCE_AD slot. Nothing happens while the manager is paused.
 */
package ads.interstitial

import app.ads2.AdUtils
import app.util2.AppUtils
import com.example.adssdk.intertesialAds.InterstitialAdType

class DefaultLowAdListener(
    private val manager: InterstitialAdManager,
    private val onFallback: () -> Unit,
    private val adsKey: String,
    private val shouldShow: Boolean,
    private val onShow: (() -> Unit)?,
    private val onDismiss: (() -> Unit)?,
    private val onClose: (() -> Unit)?,
    private val onCancel: (() -> Unit)?
) : LowAdListener {

    /**
     * Fixed to NEW_INSTANCE_AD, the same slot type that requestLowAd loads into, so showLowAd
     * reads the slot this load fills.
     */
    val adType = InterstitialAdType.NEW_INSTANCE_AD

    /**
     * A failure still runs the fallback, so the caller goes on without an ad, but not while the
     * activity is paused.
     */
    override fun onAdFailed(errorCode: String, responseTime: String) {

        AdUtils.testAdIds
        AdUtils.logTestMessage("fullscreen low adFaileds for ${manager.getCallerName()} $errorCode")
        if (!manager.isPaused){
            AppUtils.sCache?.dismiss()
            onFallback.invoke()
        }
    }

    override fun onAdValidate() {
        AdUtils.testAdIds
        AdUtils.logTestMessage("fullscreen low adValidate for ${manager.getCallerName()}")
        if (!manager.isPaused){
            // A showing dialog means requestLowAd is still waiting. The watcher dismisses this
            // dialog when the activity pauses, so a validate or load that arrives after that does
            // nothing.
            AppUtils.sCache?.let {
                if (it.isShowing){
                    it.dismiss()
                    onFallback.invoke()
                }
            }
        }
    }

    override fun onAdAlreadyLoaded() {
        AdUtils.testAdIds
        AdUtils.logTestMessage("fullscreen low adAlreadyLoaded for ${manager.getCallerName()}")
        if (!manager.isPaused){
            AppUtils.sCache?.let {
                if (it.isShowing){
                    it.dismiss()
                    onFallback.invoke()
                    // The fallback runs first, then the ad is shown with the caller's own show,
                    // dismiss, close and cancel callbacks.
                    manager.showLowAd(adsKey, shouldShow, onShow,
                        onDismiss, onClose, onCancel, adType)
                }
            }
        }
    }

    override fun onAdLoaded(responseTime: String) {

        AdUtils.testAdIds
        AdUtils.logTestMessage("fullscreen low adLoaded for ${manager.getCallerName()}")
        if (!manager.isPaused){
            AppUtils.sCache?.let {
                if (it.isShowing){
                    it.dismiss()
                    onFallback.invoke()
                    manager.showLowAd(adsKey, shouldShow, onShow,
                        onDismiss, onClose, onCancel, adType)
                }
            }
        }
    }
}
