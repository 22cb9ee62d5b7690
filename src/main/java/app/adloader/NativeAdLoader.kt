/*
 * Declares the five callbacks that a native ad slot implements. The loaded ad and the load error
 * each arrive with a respondTime string.
 */
package app.adloader

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Receives the events of one native ad request: the ad to show, its failure, impression, click,
 * or the order to hide the slot.
 */
interface NativeAdLoader {
    fun populate(ad: NativeAd?, respondTime: String)

    fun onAdFailed(loadAdError: LoadAdError, respondTime: String)

    fun onImpression()

    fun hideAll()

    fun onClicked()
}
