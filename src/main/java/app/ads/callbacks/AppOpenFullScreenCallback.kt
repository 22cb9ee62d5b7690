/*
 * Passes the show outcome on. Either way, the manager first drops its ad and clears the on-screen
 * flag, and only then is the matching listener told.
 */
package app.ads.callbacks

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import v4.AdFailListener
import v4.AdShowListener

/** Show result of the intro's app-open ad. */
class AppOpenFullScreenCallback(
    private val manager: AppOpenManager,
    private val onShown: AdShowListener,
    private val onFailed: AdFailListener
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Cleared first, so code run by onShowAdComplete already sees AppOpenManager.isAdReady()
        // as false.
        manager.onAdClosed()
        onShown.onShowAdComplete()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.onAdClosed()
        onFailed.onAdFailedToShow()
    }
}
