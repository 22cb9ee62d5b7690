/*
 * InterstitialAdLoader calls one of these two when its load request completes.
 */
package ads.interstitial

/**
 * Receives the outcome of an interstitial load: an error event name with the response time, or
 * the response time of a fill.
 */
interface AdResponseListener {
    fun onError(errorCode: String, responseTime: String)

    fun onResponseTime(responseTime: String)
}
