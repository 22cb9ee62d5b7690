/*
 * Shows the privacy screen and fills it with a background image and native ads. onCreateView
 * inflates the layout into a nullable binding. onViewCreated then colours the bars and asks for an
 * exit-screen native ad ahead of time. It loads the background image and styles an ad layout by
 * the wallpaperApplying flag. Last, it requests a native ad for the screen's container and wires
 * the action button. Each lifecycle step and the back press log analytics events, and
 * onDestroyView clears AdUtils.interstitialFlag.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.example.adssdk.native_ad.NativeAdType
import com.example.adssdk.native_ad.NativeAdUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.adsBlocked
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.introAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.wallpaperApplying
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.setupOpenAppAd
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

import app.ads2.AdUtils
import app.ui.clicks.ViewClickListener
import app.binding.ContainerBaseBinding
import app.binding.NativeAdMediaBinding2
import app.binding.NativeExitMediaBinding
import app.util2.AppUtils
import app.util2.AppUtils.isFragmentActive
import app.util2.AppUtils.logAnalyticsEvent

import app.prefs.PreferenceStore2
import tracking.ScreenTracker

class PrivacyFragment : BaseFragment() {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Set in onCreateView and read only through safe calls afterwards, so view work is skipped
     * when no layout was inflated.
     */
    private var binding: ContainerBaseBinding? = null
    /**
     * Built on first access; requireContext throws if that first access happens while the fragment
     * is not attached.
     */
    val sharedInterface by lazy {
        PreferenceStore2(requireContext())
    }
    private var bool : ObservableBoolean = ObservableBoolean(true)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logAnalyticsEvent("PrivacyFragment_OnCreateView", "PrivacyFragment_OnCreateView-->Called")
        // Inflated with the fragment's own layoutInflater and no parent; the root is returned for
        // the fragment manager to attach.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_privacy, null, false)
        return binding?.root
    }

    override fun onDestroyView() {
        logAnalyticsEvent("privacy_screen_onDestroy", "privacy_screen_onDestroy->click")
        // Cleared before super.onDestroyView so the shared AdUtils flag reads false once this
        // screen's view is gone.
        AdUtils.interstitialFlag = false
        super.onDestroyView()
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivityUtils.setFragmentBarColors(
            this,
            R.color.teal_200,
            R.color.black_shade
        )
        // Preload the exit screen native ad
        activity?.let {
            // The generated binding's views are cast to the exact widget types the loader expects,
            // so a layout change there would surface as a ClassCastException at this point. The
            // request is gated by introAdEnabled, and its callbacks only log the ids they receive.
            NativeExitMediaBinding.inflate(layoutInflater).let { nativeBinding ->
                NativeAdUtils(it.application, "precache exit on privacy").loadNativeAd(
                    it.getString(R.string.native_exit_l),
                    introAdEnabled,
                    null,
                    nativeBinding.adView as NativeAdView,
                    nativeBinding.progressView as ImageView,
                    nativeBinding.frameLayout as TextView,
                    nativeBinding.bodyText,
                    nativeBinding.callToAction,
                    nativeBinding.adHolder as MediaView,
                    null,
                    { id -> logAnalyticsEvent(id, id) },
                    { g, b -> logAnalyticsEvent(g, g);logAnalyticsEvent(b, b) },
                    { }, {  }, { }, NativeAdType.EXIT_SCREEN_AD
                )
            }
        }
        // Everything below needs a context, so a detached fragment stops here; the exit-ad request
        // above has already been made.
        context ?: return
        val multiTransformation: RequestBuilder<Drawable> =
            Glide.with(requireContext()).load(R.drawable.app_background_one)

        // Without a binding the method ends here, which also skips the native-ad request and the
        // action button listener further down.
        val icon = binding?.icon ?: return
        multiTransformation.into(icon)
        // Lets titleText scroll its own content inside its bounds instead of clipping it.
        binding?.titleText?.movementMethod = ScrollingMovementMethod()
        // A separate ad layout whose views are handed to loadNativeAd below, with
        // binding.container as the host view.
        val adBinding = NativeAdMediaBinding2.inflate(layoutInflater)
        val headingLayout = adBinding.headlineText
        // When wallpaperApplying is true the container gets native_main_bg3 with black ad text;
        // otherwise it gets native_main_bg2 with white ad text.
        if (wallpaperApplying) {
            binding?.container?.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.native_main_bg3) }

            activity?.resources?.getColor(R.color.black)
                ?.let { headingLayout.setTextColor(it) }
            activity?.resources?.getColor(R.color.black)
                ?.let {

                    adBinding.bodyText.setTextColor(
                        it
                    )
                }
        } else {
            binding?.container?.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.native_main_bg2) }
            activity?.resources?.getColor(R.color.white)
                ?.let {
                    headingLayout.setTextColor(it)
                }
            activity?.resources?.getColor(R.color.white)
                ?.let {
                    adBinding.bodyText.setTextColor(
                        it
                    )
                }
        }
        // This request is gated by adsBlocked. The failure and validation callbacks both set the
        // container to GONE, so no empty ad area is left on screen.
        activity?.application?.let {
            NativeAdUtils(it, "PrivacyFragment").apply {
                loadNativeAd(
                    getString(R.string.native_privacy_l),
                    adsBlocked,
                    binding?.container,
                    adBinding.adView,
                    adBinding.appIcon,
                    adBinding.headlineText,
                    adBinding.bodyText,
                    adBinding.callToAction,
                    adLoaded = {
                        logAnalyticsEvent(it, it)
                        logAnalyticsEvent("PrivacyFragmentNative_adLoaded", "PrivacyFragmentNative_adLoaded-->Native adLoaded")
                    },
                    adFailed = { g, m ->
                        logAnalyticsEvent(g, g)
                        logAnalyticsEvent(m, m)
                        logAnalyticsEvent("PrivacyFragmentNative_adFailed", "PrivacyFragmentNative_adFailed-->Native adFailed")
                        binding?.container?.visibility = View.GONE
                    },
                    onValidateCallback = {
                        logAnalyticsEvent("PrivacyFragmentNative_adValidate", "PrivacyFragmentNative_adValidate-->Native adValidate")
                        binding?.container?.visibility = View.GONE
                    },
                    nativeAdType = NativeAdType.PRE_CACHE_AD)
            }
        }

        logAnalyticsEvent("privacy_screen_created", "openedForView")

        // Forces pending data-binding updates to apply now instead of on the next frame.
        binding?.executePendingBindings()


        logAnalyticsEvent("PrivacyFragment_onViewCreated", "PrivacyFragment_onViewCreated-->show Toast message")
        // The click handling lives in ViewClickListener, which receives this fragment and the
        // value 2.
        binding?.actionButton?.setOnClickListener(ViewClickListener(this, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logAnalyticsEvent("PrivacyFragment_OnCreate", "PrivacyFragment_OnCreate-->Called")
        // The callback logs the back press only while isFragmentActive() is true; anything else
        // done on back press is left to registerBackCallback.
        registerBackCallback()
        {
            if (isFragmentActive()) {
                logAnalyticsEvent(
                    "privacy_screen_phoneBackPress", "privacy_screen_phoneBackPress->click"
                )
            }
        }
    }

    override fun onResume() {
        context ?: return
        // Records this screen under the name "PrivacyFragment" each time it resumes with a
        // context.
        ScreenTracker.trackScreen(requireContext(), "PrivacyFragment")
        super.onResume()
        logAnalyticsEvent("privacy_screen_onResume", "privacy_screen_onResume->click")
    }
}
