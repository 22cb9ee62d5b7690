package app.ads

import app.nativead.NativeAdParams
import android.app.Activity
import android.util.Log
import androidx.room.g_2
import androidx.window.layout.d_2
import b5.NativeAdLoaders
import cc.AdIdUtils
import com.example.adssdk.native_ad.NativeAdType
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.PermissionHelper
import kotlin.jvm.internal.Ref
import n5.LoadRequest
import r0.ConsentDismissCallback
import t5.ActionRunner
import ub.Callback
import v5.LoadRunner
import consent.form.AdmobConsentForm
import app.ads2.AdUtils

/**
 * One class serves four unrelated callback interfaces; each override casts first and second to the
 * types that interface's caller supplied, so constructing it with the wrong pair fails with
 * ClassCastException only when that callback fires.
 */
class ConsentAdCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any
) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    NativeAd.OnNativeAdLoadedListener,
    LoadRunner.LoadAction,
    PermissionRequestErrorListener {

    override fun invokeLoad(): Any? {
        val r = first as ActionRunner
        val a = second as LoadRequest
        return r.executor.execute(a)
    }

    override fun onConsentInfoUpdateSuccess() {
        val self = first as AdmobConsentForm
        val callback = second as Callback
        d_2.J("GDPR_splash_consent_update", "GDPR_splash_consent_update-->Click")
        when {
            // A null consentInformation counts as no form available and falls through to invoking
            // the callback directly.
            self.consentInformation?.isConsentFormAvailable == true -> {
                Log.i("AdmobConsentForm", "Consent Form Available")
                d_2.J(
                    "GDPR_splash_consent_form_loaded",
                    "splash_consent_form_loaded"
                )
                // If activity is null no form is loaded and callback is never invoked from this
                // path.
                self.activity?.let { myActivity ->
                    UserMessagingPlatform.loadConsentForm(
                        myActivity,
                        g_2(1, self, callback),
                        ConsentDismissCallback(callback,2)
                    )
                }
            }
            else -> {
                Log.e("AdmobConsentForm", "Consent Form Not Available")
                // Without a form the flow continues at once through the same callback the dismiss
                // path receives.
                callback.invoke()
            }
        }
    }

    override fun onError(error: DexterError) {
        // The listener may be null; the toast below is shown either way.
        val listener = first as PermissionHelper.PermissionCallback?
        val activity = second as Activity
        Log.d("Logger", "checkPermission: ${error.name}")

        listener?.onFailed()
        ActivityUtils.apply {
            activity.showToastInContext(activity, "Some error occurred. Please try again!")
        }

    }

    /**
     * first holds the response time read through Ref so the value set after the request is seen
     * here.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val secondsTaken = first as Ref.LongRef
        val params = second as NativeAdParams
        AdUtils.run {
            val adId = AdIdUtils.normalizeId(params.adId)
            val adActionName = buildAdEventName(adId, "load", secondsTaken.element)
            Log.d(params.logTag, "secondsTakenToRespond: $adActionName")
            when (params.adType) {
                NativeAdType.DEFAULT -> {
                    params.logTag.let {
                        Log.d(it, " Default Native Loaded")
                        // The previous ad in the slot is destroyed before being replaced, so each
                        // slot holds at most one live ad.
                        AdUtils.nativeAd?.destroy()
                        AdUtils.nativeAd = nativeAd
                        // Each ad type writes its event name into a differently named field; keep
                        // this pairing when adding types.
                        lastInterstitialAdId = adActionName
                        NativeAdLoaders.defaultLoader?.onAdReady(AdUtils.nativeAd, adActionName)
                    }
                }

                NativeAdType.PRE_CACHE -> {
                    params.logTag.let {
                        Log.d(it, " Pre-Cache Native Loaded")
                        nativeAdBackup?.destroy()
                        nativeAdBackup = nativeAd
                        lastNativeAdId = adActionName
                        NativeAdLoaders.preCacheLoader?.onAdReady(nativeAdBackup, adActionName)
                    }
                }

                NativeAdType.EXIT_SCREEN -> {
                    params.logTag.let {
                        Log.d(it, " Exit Native Loaded")
                        nativeAdSecond?.destroy()
                        nativeAdSecond = nativeAd
                        lastAppOpenAdId = adActionName
                        NativeAdLoaders.exitLoader?.onAdReady(nativeAdSecond, adActionName)
                    }
                }
            }
            // Loading flags are cleared only after the loader has been notified, so a reload
            // triggered inside onAdReady still sees loading as true.
            when (params.adType) {
                NativeAdType.DEFAULT -> {
                    interstitialLoading = false
                }

                NativeAdType.PRE_CACHE -> {
                    nativeLoading = false
                }

                NativeAdType.EXIT_SCREEN -> {
                    appOpenLoading = false
                }
            }
        }
    }
}
