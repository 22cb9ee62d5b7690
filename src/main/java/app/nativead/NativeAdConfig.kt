/*
 * Holds the view, container and ad unit id that NativeAdBinder reads, and on construction
 * validates adId against adUnitId as a NATIVE_AD_LOW ad.
 */
package app.nativead

import android.app.Application
import android.view.ViewGroup
import com.example.adssdk.utils.AdValidationType
import com.google.android.gms.ads.nativead.NativeAdView
import app.ads2.AdUtils

class NativeAdConfig(
    adId: String?,
    val activity: Application,
    val adView: NativeAdView?,
    val adUnitId: String?,
    val isDebug: Boolean,
    val container: ViewGroup?,
    val adIndex: Int
) {
    val logTag: String = "CustomNativeAd"
    init {
        // A null adUnitId is passed as an empty string.
        AdUtils.validateAdId(
            source = adId,
            type = AdValidationType.NATIVE_AD_LOW,
            adId = adUnitId ?: ""
        )
    }
}
