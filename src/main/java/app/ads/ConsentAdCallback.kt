/*
 * Serves as one listener object for two separate flows, and its two untyped fields mean different
 * things in each. In the consent flow, a successful consent info update checks whether a form is
 * available and loads it with this object as both the success and the failure listener. The form
 * is then either shown or skipped for the continuation. In the native ad flow, a loaded ad
 * replaces the previous ad in the slot chosen by its type, records an event name and clears that
 * slot's loading flag on AdUtils.
 */
package app.ads

import app.nativead.NativeAdParams
import android.app.Activity
import android.util.Log
import app.util2.AppUtils.logAnalyticsEvent
import app.adregistry.NativeAdLoaders
import cc.AdIdUtils
import com.example.adssdk.native_ad.NativeAdType
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import kotlin.jvm.internal.Ref
import app.consent.ConsentForm
import app.consent.ConsentFormLoadFailureListener
import app.consent.ConsentFormLoadSuccessListener
import app.consent.FormError
import consent.form.ConsentStatusListener
import consent.form.AdmobConsentForm
import app.ads2.AdUtils

/**
 * The consent callbacks need first to be an AdmobConsentForm and second a () -> Unit, and the ad
 * callback needs a Ref.LongRef and a NativeAdParams. Any other pairing throws ClassCastException
 * when the callback runs.
 */
class ConsentAdCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any
) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    NativeAd.OnNativeAdLoadedListener,
    ConsentFormLoadSuccessListener,
    ConsentFormLoadFailureListener {

    override fun onConsentInfoUpdateSuccess() {
        val self = first as AdmobConsentForm
        val callback = second as () -> Unit
        logAnalyticsEvent("GDPR_splash_consent_update", "GDPR_splash_consent_update-->Click")
        when {
            // The == true comparison sends a null consentInformation to the else branch, so the
            // continuation still runs.
            self.consentInformation?.isConsentFormAvailable == true -> {
                Log.i("AdmobConsentForm", "Consent Form Available")
                logAnalyticsEvent(
                    "GDPR_splash_consent_form_loaded",
                    "splash_consent_form_loaded"
                )
                // With no activity, neither the form load nor the callback happens, so the flow
                // stops here.
                self.activity?.let { myActivity ->
                    UserMessagingPlatform.loadConsentForm(
                        myActivity,
                        this,
                        this
                    )
                }
            }
            else -> {
                Log.e("AdmobConsentForm", "Consent Form Not Available")
                callback.invoke()
            }
        }
    }

    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        val consentForm2 = first as AdmobConsentForm
        val next = second as (() -> Unit)?

        val consentInformation = consentForm2.consentInformation
        // The form is shown only for status REQUIRED; any other status, or missing consent
        // information, counts as not needing the form and continues at once.
        if (consentInformation != null && consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
        ) {
            Log.i("AdmobConsentForm", "Consent Form Required")
            val consentStatusListener =
                ConsentStatusListener(consentForm2, next)
            // The continuation is passed to ConsentStatusListener rather than invoked here; this
            // branch itself never calls it.
            consentForm.show(consentForm2.activity, consentStatusListener)
        } else {
            logAnalyticsEvent(
                "splash_activity_consent_state_null",
                "splash_activity_consent_state_null-->Click"
            )
            Log.e("AdmobConsentForm", "loadConsentForm() -> Consent Form Not Required")
            next?.invoke()
        }
    }

    override fun onConsentFormLoadFailure(formError: FormError) {
        // second may be null; then the event is still logged but no callback runs.
        val callback = second as (() -> Unit)?
        logAnalyticsEvent("splash_activity_consent_state_error", "splash_activity_consent_state_error-->Click")
        callback?.invoke()
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Only element is read; it goes with the normalized ID and "load" to buildAdEventName to
        // form the name that is logged and stored below.
        val secondsTaken = first as Ref.LongRef
        val params = second as NativeAdParams
        AdUtils.run {
            val adId = AdIdUtils.normalizeId(params.nativeAdId)
            val adActionName = buildAdEventName(adId, "load", secondsTaken.element)
            Log.d(params.logTag, "secondsTakenToRespond: $adActionName")
            // Each ad type owns its own slot, name field and loader: DEFAULT_AD uses nativeAd,
            // lastInterstitialAdId and defaultLoader; PRE_CACHE_AD uses nativeAdBackup,
            // lastNativeAdId and preCacheLoader; EXIT_SCREEN_AD uses nativeAdSecond,
            // lastAppOpenAdId and exitLoader.
            when (params.adType) {
                NativeAdType.DEFAULT_AD -> {
                    params.logTag.let {
                        Log.d(it, " Default Native Loaded")
                        // The previous ad in the slot is destroyed before the slot is overwritten,
                        // since no reference to it remains afterwards.
                        AdUtils.nativeAd?.destroy()
                        AdUtils.nativeAd = nativeAd
                        lastInterstitialAdId = adActionName
                        NativeAdLoaders.defaultLoader?.populate(AdUtils.nativeAd, adActionName)
                    }
                }

                NativeAdType.PRE_CACHE_AD -> {
                    params.logTag.let {
                        Log.d(it, " Pre-Cache Native Loaded")
                        nativeAdBackup?.destroy()
                        nativeAdBackup = nativeAd
                        lastNativeAdId = adActionName
                        NativeAdLoaders.preCacheLoader?.populate(nativeAdBackup, adActionName)
                    }
                }

                NativeAdType.EXIT_SCREEN_AD -> {
                    params.logTag.let {
                        Log.d(it, " Exit Native Loaded")
                        nativeAdSecond?.destroy()
                        nativeAdSecond = nativeAd
                        lastAppOpenAdId = adActionName
                        NativeAdLoaders.exitLoader?.populate(nativeAdSecond, adActionName)
                    }
                }
            }
            // Each loading flag is cleared only after its ad is stored and populated, using the
            // same type mapping: interstitialLoading, nativeLoading, appOpenLoading.
            when (params.adType) {
                NativeAdType.DEFAULT_AD -> {
                    interstitialLoading = false
                }

                NativeAdType.PRE_CACHE_AD -> {
                    nativeLoading = false
                }

                NativeAdType.EXIT_SCREEN_AD -> {
                    appOpenLoading = false
                }
            }
        }
    }
}
