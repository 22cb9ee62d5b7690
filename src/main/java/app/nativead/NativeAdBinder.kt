/*
 * Fills a NativeAdView from a loaded NativeAd and passes load, failure, impression, click and hide
 * events to optional callbacks given by the caller. populate first assigns the supplied views to
 * config.adView. It then shows or hides each asset view depending on whether the ad has that
 * asset, attaches the ad, and puts the ad view into config.container. The other overrides only log
 * under config.logTag and invoke the matching callback. onAdFailed also builds an error key from
 * the normalized ad unit id and the error code.
 */
package app.nativead

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.adloader.NativeAdLoader
import cc.AdIdUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdBinder(
    val config: NativeAdConfig,
    val onLoaded: ((String) -> Unit)?,
    val headlineView: TextView?,
    val bodyView: TextView?,
    val callToActionView: Button?,
    val advertiserView: TextView?,
    val iconView: ImageView?,
    val mediaView: MediaView?,
    val onError: ((String, String) -> Unit)?,
    val onHide: (() -> Unit)?,
    val onClick: (() -> Unit)?,
    val onImpression: (() -> Unit)?
) : NativeAdLoader {

    override fun populate(ad: NativeAd?, respondTime: String) {
        // A null ad does nothing, not even onLoaded; a null config.adView skips all binding but
        // onLoaded is still invoked.
        ad?.let { nativeAd ->
            config.adView?.let { adView ->
                adView.headlineView = headlineView
                adView.bodyView = bodyView
                adView.callToActionView = callToActionView
                adView.advertiserView = advertiserView

                // Icon and media views are attached only when supplied, and are made visible here;
                // the asset checks below may hide them again.
                iconView?.apply {
                    visibility = View.VISIBLE
                    adView.iconView = this
                }

                mediaView?.apply {
                    visibility = View.VISIBLE
                    adView.mediaView = this
                }

                // Headline
                if (nativeAd.headline == null) {
                    (adView.headlineView as? TextView)?.visibility = View.INVISIBLE
                } else {
                    (adView.headlineView as? TextView)?.visibility = View.VISIBLE
                    (adView.headlineView as? TextView)?.text = nativeAd.headline
                }

                // Body
                if (nativeAd.body == null) {
                    adView.bodyView?.visibility = View.INVISIBLE
                } else {
                    adView.bodyView?.visibility = View.VISIBLE
                    (adView.bodyView as? TextView)?.text = nativeAd.body
                }

                // Call to action
                if (nativeAd.callToAction == null) {
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    // The text is set only when the view is an AppCompatButton; a plain Button
                    // still gets its visibility changed but keeps its old text.
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as? AppCompatButton)?.text = nativeAd.callToAction
                }

                // Icon
                if (nativeAd.icon == null) {
                    // A missing icon uses GONE rather than INVISIBLE, so it gives up its layout
                    // space, while missing text assets keep theirs.
                    adView.iconView?.visibility = View.GONE
                } else {
                    (adView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
                    adView.iconView?.visibility = View.VISIBLE
                }

                // Advertiser
                if (nativeAd.advertiser == null) {
                    adView.advertiserView?.visibility = View.INVISIBLE
                } else {
                    adView.advertiserView?.visibility = View.VISIBLE
                    (adView.advertiserView as? TextView)?.text = nativeAd.advertiser
                }

                // MediaContent
                if (nativeAd.mediaContent == null) {
                    // This uses the mediaView parameter directly; when media content exists, the
                    // view keeps the VISIBLE state set above.
                    mediaView?.visibility = View.INVISIBLE
                } else {
                    mediaView?.mediaContent = nativeAd.mediaContent
                }

                // This is called only after every asset view has been assigned above, so the ad is
                // attached to the final view mapping.
                adView.setNativeAd(nativeAd)

                // Clearing first means repeated populate calls leave a single ad view in the
                // container.
                config.container?.removeAllViews()
                config.container?.addView(adView)
            }
            onLoaded?.invoke(respondTime)
        }
    }

    override fun onAdFailed(loadAdError: LoadAdError, respondTime: String) {
        Log.e(config.logTag, loadAdError.message)
        // For example, error code 3 yields "ad_" plus the normalized id plus "_error_code_3".
        val counts = AdIdUtils.normalizeId(config.adUnitId)
        onError?.invoke("ad_${counts}_error_code_" + loadAdError.code, respondTime)
    }

    override fun onImpression() {
        Log.d(config.logTag, "nativeAdImpression invoked")
        onImpression?.invoke()
    }

    override fun hideAll() {
        // Unlike the other event callbacks, this is logged at error level.
        Log.e(config.logTag, "hideAll")
        onHide?.invoke()
    }

    override fun onClicked() {
        Log.d(config.logTag, "nativeAdClicked invoked")
        onClick?.invoke()
    }
}
