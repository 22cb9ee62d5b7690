/*
 * Forwards each show event to one optional callback: a failure to show runs onClose, no ad runs
 * onCancel, and a null callback turns that event into a no-op.
 */
package ads.interstitial

/**
 * Passes the show outcome of one interstitial to the caller's callbacks: shown, dismissed, failed
 * to show, or no ad to show.
 */
class FallbackAdHandler(
    val manager: InterstitialAdManager,
    private val onShow: (() -> Unit)?,
    private val onDismiss: (() -> Unit)?,
    private val onClose: (() -> Unit)?,
    private val onCancel: (() -> Unit)?
) {
    fun onAdShowed() {
        onShow?.invoke()
    }

    fun onAdDismissed() {
        onDismiss?.invoke()
    }

    fun onAdFailedToShow() {
        onClose?.invoke()
    }

    fun onAdUnavailable() {
        onCancel?.invoke()
    }
}
