/*
 * Logs each load outcome of a low-tier interstitial load, tagged with the manager's caller name,
 * and passes it to whichever optional callback loadLowAd was given. Unlike DefaultLowAdListener,
 * it ignores the pause state and the loading dialog, so callers get every event, even while the
 * activity is paused.
 */
package ads.interstitial

import app.ads2.AdUtils

class CustomLowAdListener(
    private val manager: InterstitialAdManager,
    private val onAlreadyLoaded: (() -> Unit)? ,
    private val onLoaded: ((String) -> Unit)? ,
    private val onFailed: ((String, String) -> Unit)? ,
    private val onValidate: (() -> Unit)?
) : LowAdListener {

    /**
     * The error code and response time reach onFailed unchanged; a null onFailed makes this a
     * log-only event.
     */
    override fun onAdFailed(errorCode: String, responseTime: String) {

        AdUtils.testAdIds
        AdUtils.logTestMessage("fullscreen low adFaileds for ${manager.getCallerName()} $errorCode")
            onFailed?.invoke(errorCode, responseTime)

    }

    override fun onAdValidate() {

        AdUtils.testAdIds
        AdUtils.logTestMessage("fullscreen low adValidate for ${manager.getCallerName()}")
            onValidate?.invoke()
    }

    override fun onAdAlreadyLoaded() {
        AdUtils.testAdIds
        AdUtils.logTestMessage("fullscreen low adAlreadyLoaded for ${manager.getCallerName()}")
                onAlreadyLoaded?.invoke()
    }

    override fun onAdLoaded(responseTime: String) {
        AdUtils.testAdIds
        AdUtils.logTestMessage("fullscreen low adLoaded for ${manager.getCallerName()}")
                onLoaded?.invoke(responseTime)
    }
}
