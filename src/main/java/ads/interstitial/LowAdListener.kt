/*
 * Implementers write the four specific methods. onAdValidate signals InterstitialAdLoader's
 * disallowed-load exit, and onAdAlreadyLoaded signals its filled-slot exit.
 */
package ads.interstitial

/**
 * Load outcomes of a low interstitial request; the plain response events map to failed and loaded.
 */
interface LowAdListener : AdResponseListener {
    fun onAdFailed(errorCode: String, responseTime: String)

    fun onAdValidate()

    fun onAdAlreadyLoaded()

    fun onAdLoaded(responseTime: String)

    override fun onError(errorCode: String, responseTime: String) = onAdFailed(errorCode, responseTime)

    override fun onResponseTime(responseTime: String) = onAdLoaded(responseTime)
}
