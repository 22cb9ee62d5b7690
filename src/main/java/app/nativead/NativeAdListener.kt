/*
 * Receives Google Mobile Ads callbacks for one native ad request and sends each to shared state in
 * AdUtils and to the NativeAdLoaders loader that matches params.adType. Each callback clears the
 * AdUtils loading flag mapped to the ad type. Impressions also null the cached NativeAd slot for
 * that type. Failures build an event name from startTime and pass it on as respondTime. Loaders
 * are looked up when the callback fires, so a loader registered or replaced after the request
 * still gets the event, and a null loader silently drops it.
 */
package app.nativead

import android.util.Log
import android.view.View
import android.widget.Toast
import app.ads2.AdUtils
import app.adregistry.NativeAdLoaders
import app.util2.AppUtils
import cc.AdIdUtils
import com.example.adssdk.native_ad.NativeAdType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref

class NativeAdListener(
    val startTime: Ref.LongRef,
    val params: NativeAdParams
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val diffSeconds = AdUtils.buildAdEventName(
            adType = AdIdUtils.normalizeId(params.nativeAdId), eventName = "fail", time = startTime.element
        )
        Log.d(params.logTag, "diff in seconds: $diffSeconds")

        // DEFAULT_AD clears interstitialLoading, PRE_CACHE_AD clears nativeLoading and
        // EXIT_SCREEN_AD clears appOpenLoading; every callback below repeats the same mapping.
        when (params.adType) {
            NativeAdType.DEFAULT_AD -> {
                AdUtils.interstitialLoading = false
            }

            NativeAdType.PRE_CACHE_AD -> {
                AdUtils.nativeLoading = false
            }

            NativeAdType.EXIT_SCREEN_AD -> {
                AdUtils.appOpenLoading = false
            }
        }
        // The toast appears only in a test build and uses the Application as its context.
        if (AdUtils.isTestBuild()) {
            Toast.makeText(
                params.activity,
                "Native AD Error Native: ${loadAdError.message}",
                Toast.LENGTH_LONG
            ).show()
        }

        // This runs after the flag has been cleared, so any AdUtils flag the loader checks already
        // shows the request as finished.
        when (params.adType) {
            NativeAdType.DEFAULT_AD -> {
                NativeAdLoaders.defaultLoader?.onAdFailed(loadAdError, diffSeconds)
            }

            NativeAdType.PRE_CACHE_AD -> {
                NativeAdLoaders.preCacheLoader?.onAdFailed(loadAdError, diffSeconds)
            }

            NativeAdType.EXIT_SCREEN_AD -> {
                NativeAdLoaders.exitLoader?.onAdFailed(loadAdError, diffSeconds)
            }
        }
        AppUtils.logMessage(
            params.activity,
            params.logTag,
            "Native failed native Ad  ${loadAdError.message}"
        )
    }

    override fun onAdImpression() {
        // The cached ad for the type is dropped: DEFAULT_AD clears nativeAd, PRE_CACHE_AD clears
        // nativeAdBackup and EXIT_SCREEN_AD clears nativeAdSecond, so a later read of that slot
        // finds null.
        when (params.adType) {
            NativeAdType.DEFAULT_AD -> {
                AdUtils.nativeAd = null
            }

            NativeAdType.PRE_CACHE_AD -> {
                AdUtils.nativeAdBackup = null
            }

            NativeAdType.EXIT_SCREEN_AD -> {
                AdUtils.nativeAdSecond = null
            }
        }

        when (params.adType) {
            NativeAdType.DEFAULT_AD -> {
                AdUtils.interstitialLoading = false
            }

            NativeAdType.PRE_CACHE_AD -> {
                AdUtils.nativeLoading = false
            }

            NativeAdType.EXIT_SCREEN_AD -> {
                AdUtils.appOpenLoading = false
            }
        }

        // The loader is told about the impression only after its cache slot and loading flag are
        // cleared.
        when (params.adType) {
            NativeAdType.DEFAULT_AD -> {
                NativeAdLoaders.defaultLoader?.onImpression()
            }

            NativeAdType.PRE_CACHE_AD -> {
                NativeAdLoaders.preCacheLoader?.onImpression()
            }

            NativeAdType.EXIT_SCREEN_AD -> {
                NativeAdLoaders.exitLoader?.onImpression()
            }
        }
        Log.d(params.logTag, "Native onAdImpression native Ad")
        super.onAdImpression()
    }


    override fun onAdClicked() {
        when (params.adType) {
            NativeAdType.DEFAULT_AD -> {
                AdUtils.interstitialLoading = false
            }

            NativeAdType.PRE_CACHE_AD -> {
                AdUtils.nativeLoading = false
            }

            NativeAdType.EXIT_SCREEN_AD -> {
                AdUtils.appOpenLoading = false
            }
        }

        // The click is forwarded after the flag reset, in the same order used for impressions.
        when (params.adType) {
            NativeAdType.DEFAULT_AD -> {
                NativeAdLoaders.defaultLoader?.onClicked()
            }

            NativeAdType.PRE_CACHE_AD -> {
                NativeAdLoaders.preCacheLoader?.onClicked()
            }

            NativeAdType.EXIT_SCREEN_AD -> {
                NativeAdLoaders.exitLoader?.onClicked()
            }
        }
        Log.d(params.logTag, "Native onAdClicked native Ad")
        super.onAdClicked()
    }


    override fun onAdLoaded() {
        when (params.adType) {
            NativeAdType.DEFAULT_AD -> {
                AdUtils.interstitialLoading = false
            }

            NativeAdType.PRE_CACHE_AD -> {
                AdUtils.nativeLoading = false
            }

            NativeAdType.EXIT_SCREEN_AD -> {
                AdUtils.appOpenLoading = false
            }
        }

        // Loading only makes the container visible; no loader is notified here and populate is not
        // called.
        params.container?.visibility = View.VISIBLE
        Log.d(params.logTag, "Native onAdLoaded native Ad")
        super.onAdLoaded()
    }
}
