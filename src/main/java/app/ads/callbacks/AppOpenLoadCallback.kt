/*
 * Forwards the load outcome. The manager records it in the shared state before the intro's handler
 * runs, so the handler always sees the result already stored.
 */
package app.ads.callbacks

import app.handlers.AppOpenFailHandler
import app.handlers.AppOpenLoadHandler
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Load result of the intro's app-open ad: the manager keeps the ad, then the intro hears of it. */
class AppOpenLoadCallback(
    private val manager: AppOpenManager,
    private val onLoaded: AppOpenLoadHandler,
    private val onFailed: AppOpenFailHandler
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        // Stored before onLoaded, so the handler finds AppOpenManager.isAdReady() true.
        manager.onAdLoaded(ad)
        onLoaded.onLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Only the loading flag is cleared here; an ad already held in AdUtils stays.
        manager.onAdFailedToLoad()
        onFailed.onFailed()
    }
}
