/*
 * Requests a native ad through the Google Mobile Ads AdLoader for one screen, or shows an ad
 * already held in shared AdUtils state. loadNativeAd wraps the views and callbacks in a
 * NativeAdBinder and registers it in NativeAdLoaders under the slot for its NativeAdType. It then
 * does one of four things: hides the slot when there is no network, the flag is off or test mode
 * is on; populates from a cached ad; stops while a load is in flight; or marks the slot loading
 * and sends a request. Each type has its own cached ad, loader slot and loading flag.
 * ConsentAdCallback and NativeAdListener receive the same start-time reference and params for the
 * result.
 */
package com.example.adssdk.native_ad

import android.app.Application
import android.util.Log
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.ads.ConsentAdCallback
import ads.init.AdsInitializer
import app.ads2.AdUtils.logTestMessage as adsLog
import app.ads2.AdUtils.appOpenLoading
import app.ads2.AdUtils.interstitialLoading
import app.ads2.AdUtils.isNetworkAvailable
import app.ads2.AdUtils.isTestBuild
import app.ads2.AdUtils.lastAppOpenAdId
import app.ads2.AdUtils.lastInterstitialAdId
import app.ads2.AdUtils.lastNativeAdId
import app.ads2.AdUtils.nativeAd
import app.ads2.AdUtils.nativeAdBackup
import app.ads2.AdUtils.nativeAdSecond
import app.ads2.AdUtils.nativeLoading
import app.adregistry.NativeAdLoaders
import app.nativead.NativeAdBinder
import app.nativead.NativeAdConfig
import app.nativead.NativeAdListener
import app.nativead.NativeAdParams
import com.example.adssdk.utils.AdValidationType
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Ref

class NativeAdUtils(
    private val application: Application,
    screenName: String
) {
    private val tag = "NativeAdUtils"
    /**
     * Both names hold the constructor's screenName. They feed log text and the NativeAdConfig
     * adId.
     */
    private val validationScreenName: String? = screenName
    private val callerName: String? = screenName
    /**
     * Becomes adIndex, then params.position, and finally the AdChoices placement. In
     * NativeAdOptions the value 1 is ADCHOICES_TOP_RIGHT.
     */
    private val loadLimit = 1

    fun loadNativeAd(
        adUnitId: String?,
        isDebug : Boolean,
        container: FrameLayout?,
        adView: NativeAdView?,
        icon: ImageView?,
        headline: TextView?,
        description: TextView?,
        cta: Button?,
        media: MediaView? = null,
        advertiser: TextView? = null,
        adLoaded: (String) -> Unit,
        adFailed: (String, String) -> Unit,
        onValidateCallback: (() -> Unit)? = null,
        onCloseCallback: (() -> Unit)? = null,
        onSkipCallback: (() -> Unit)? = null,
        nativeAdType: NativeAdType,
    ) {
        adsLog("customNative1Ads req low for ${getCallerName()}")
        if (validationScreenName == null) {
            Log.w(tag, "Ad validation screen Name not set")
        } else {
            Log.i(tag, "Ad validation screen Name $validationScreenName ")
        }
        val screenName = validationScreenName ?: "NO_SCREEN_NAME_PROVIDED"
        val adValidationType = AdValidationType.INTERSTITIAL_AD_LOW
        val config = NativeAdConfig(
            adId = screenName,
            activity = application,
            adView = adView,
            adUnitId = adUnitId,
            isDebug = isDebug,
            container = container,
            adIndex = loadLimit
        )

        // Each lambda logs with the caller name before forwarding to the matching callback
        // argument. Close and skip only invoke their optional callbacks.
        val binder = NativeAdBinder(config, { respondTime ->
            adsLog("customNative1Ads req low adLoaded for ${getCallerName()}")
            adLoaded(respondTime)
        }, headline, description, cta, advertiser, icon, media, { error, time ->
            adsLog("customNative1Ads req low adFaileds for ${getCallerName()} $error")
            adFailed(error, time)
        }, { adsLog("customNative1Ads req low adValidate for ${getCallerName()}");onValidateCallback?.invoke() }, { onCloseCallback?.invoke() }, { onSkipCallback?.invoke() })

        val params = NativeAdParams(
            activity = config.activity,
            nativeAdId = config.adUnitId ?: "",
            enabled = config.isDebug,
            container = config.container,
            adType = nativeAdType,
            position = config.adIndex
        )

        // The binder is registered before any return, so hideAll and populate below act on the
        // views from this call. A later call of the same type replaces it.
        when (params.adType) {
            NativeAdType.EXIT_SCREEN_AD -> NativeAdLoaders.exitLoader = binder
            NativeAdType.PRE_CACHE_AD -> NativeAdLoaders.preCacheLoader = binder
            NativeAdType.DEFAULT_AD -> NativeAdLoaders.defaultLoader = binder
        }

        val ctx = params.activity

        // For example, with the network up, isDebug true and testMode false, this branch is
        // skipped. If any one of those fails, nothing is requested.
        if (!isNetworkAvailable(ctx) || !params.enabled || AdsInitializer.testMode) {
            Log.d(params.logTag, "loadNativeFail : remote : ${params.enabled} purchased: ${AdsInitializer.testMode}")
            // All three cached ads are cleared, not only the one for this type.
            nativeAd = null
            nativeAdSecond = null
            nativeAdBackup = null
            // Only this type's loading flag is reset.
            when (params.adType) {
                NativeAdType.EXIT_SCREEN_AD -> appOpenLoading = false
                NativeAdType.DEFAULT_AD -> interstitialLoading = false
                NativeAdType.PRE_CACHE_AD -> nativeLoading = false
            }
            when (params.adType) {
                NativeAdType.EXIT_SCREEN_AD -> NativeAdLoaders.exitLoader?.hideAll()
                NativeAdType.DEFAULT_AD -> NativeAdLoaders.defaultLoader?.hideAll()
                NativeAdType.PRE_CACHE_AD -> NativeAdLoaders.preCacheLoader?.hideAll()
            }

            if (isTestBuild()) {
                Toast.makeText(ctx, "There is no internet connection available or Native ads Remote value is false or app is Purchased by user", Toast.LENGTH_LONG).show()
            }
            return
        }

        // request start time, set right before the ad request is sent
        val start = Ref.LongRef()

        // check already loaded
        when (params.adType) {
            NativeAdType.EXIT_SCREEN_AD -> {
                // EXIT_SCREEN_AD reuses nativeAdSecond, DEFAULT_AD reuses nativeAd and
                // PRE_CACHE_AD reuses nativeAdBackup. Each shows with its last ad id, and the
                // method returns without a new request or any flag change.
                nativeAdSecond?.let {
                    Log.d(params.logTag, " Exit Native already pre cached")
                    NativeAdLoaders.exitLoader?.populate(it, lastAppOpenAdId)
                    return
                }
            }

            NativeAdType.DEFAULT_AD -> {
                nativeAd?.let {
                    Log.d(params.logTag, " Default Native already pre cached")
                    NativeAdLoaders.defaultLoader?.populate(it, lastInterstitialAdId)
                    return
                }
            }

            NativeAdType.PRE_CACHE_AD -> {
                nativeAdBackup?.let {
                    Log.d(params.logTag, " Pre-Cache Native already pre cached")
                    NativeAdLoaders.preCacheLoader?.populate(it, lastNativeAdId)
                    return
                }
            }
        }

        // Reached only when this type has no cached ad. A true flag means an earlier call's
        // request has not yet cleared it.
        val alreadyLoading = when (params.adType) {
            NativeAdType.EXIT_SCREEN_AD -> appOpenLoading
            NativeAdType.DEFAULT_AD -> interstitialLoading
            NativeAdType.PRE_CACHE_AD -> nativeLoading
        }
        if (alreadyLoading) {
            Log.d(params.logTag, " ${params.adType.name} Native Already loading Ad")
            return
        }

        // Set before the request is built, so a second call of the same type stops at the check
        // above while this flag stays true.
        when (params.adType) {
            NativeAdType.EXIT_SCREEN_AD -> appOpenLoading = true
            NativeAdType.DEFAULT_AD -> interstitialLoading = true
            NativeAdType.PRE_CACHE_AD -> nativeLoading = true
        }

        // The key is stored on params so that the callbacks sharing params can read it.
        params.adKey = params.nativeAdId

        val builder = AdLoader.Builder(ctx.applicationContext, params.adKey)
        builder.forNativeAd(
            ConsentAdCallback(
                start, params
            )
        )
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val nativeAdOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).setAdChoicesPlacement(params.position)
                .build()

        builder.withNativeAdOptions(
            nativeAdOptions
        )
        val nativeLoader = builder.withAdListener(NativeAdListener(start, params)).build()
        start.element = System.currentTimeMillis()
        nativeLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Logs on every call, so each adsLog message above also writes an info or warning line.
     * Returns a fixed placeholder when no name is set.
     */
    fun getCallerName(): String {
        if (callerName == null) {
            Log.w(tag, "Ad caller Name not set")
        } else {
            Log.i(tag, "Ad Caller Name $callerName ")
        }
        return callerName ?: "NO_CALLER_NAME_DEFINED"
    }

}
