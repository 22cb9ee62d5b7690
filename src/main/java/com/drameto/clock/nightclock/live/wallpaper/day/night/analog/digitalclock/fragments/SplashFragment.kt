/*
 * Runs the app's launch screen. It sets a countdown length, loads two remote JSON configurations
 * into shared ad flags and settles ad consent, and each consent path ends in startInitial.
 * startInitial initializes ads, starts loading a full-screen ad and an exit native ad, and starts
 * the countdown. Whichever happens first, an ad-load callback or the timer finishing, calls
 * goToNextFragment, which picks the next screen from two stored booleans and then tries to show
 * the full-screen ad. The callbacks share isPaused, isCountdownExpired, duration and exitTimer:
 * onPause stops the timer and onResume restarts it from the time left.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import androidx.activity.m_2
import app.ads2.AdUtils.adLoadCallback
import app.ads2.AdUtils.interstitialFlag
import app.ads2.AdUtils.interstitialAd as loadedInterstitialAd
import ads.init.AdsInitializer
import android.app.Application
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.bumptech.glide.Glide
import com.example.adssdk.native_ad.NativeAdType
import com.example.adssdk.native_ad.NativeAdUtils
import com.example.adssdk.open_app_ad.OpenAppAd
import com.example.adssdk.remote_config.RemoteConfiguration
import com.google.android.ump.ConsentInformation
import app.consent.ConsentRequestParameters
import app.consent.FormError
import app.consent.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainApplication
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.RemoteAppConfigModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.RemoteConfigModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.adLoadingFlag
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.adsBlocked
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.appOpenAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.bannerAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.cappingAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.dialogAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.debugLogsEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.exitAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.fullScreenAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.hasPurposeOneConsent
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.interstitialEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.introAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.nativeAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.openAdPending
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.openAdReloadOnPause
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.previewAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.rewardAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.settingsAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.splashAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.wallpaperAdPending
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.wallpaperApplying
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.setupOpenAppAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils.setFragmentBarColors
import consent.form.AdmobConsentForm
import app.ads.ConsentAdCallback
import app.binding.NativeExitMediaBinding
import app.binding.SplashBindingBase
import app.util2.AppUtils.isFragmentActive
import app.util2.AppUtils.isLoadingAdShown
import app.util2.AppUtils.isWifiOrCellular
import app.util2.AppUtils.logAnalyticsEvent
import app.util2.AppUtils.loadImageInto
import app.ads2.AdUtils
import ads.interstitial.InterstitialAdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import app.prefs.PreferenceStore2
import tracking.ScreenTracker
import app.viewmodel.app.AppViewModel
import com.google.gson.Gson
import com.android.billingclient.api.PurchasesResponseListener
import android.content.SharedPreferences
import android.preference.PreferenceManager

class SplashFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. View code reaches it only through safe calls.
     */
    var binding: SplashBindingBase? = null
    /**
     * Set only by the timer's onFinish. Once it is true, the ad-load callbacks stop navigating and
     * only shorten duration.
     */
    private var isCountdownExpired = false
    private var billingClient: BillingClient? = null
    private val appViewModel: AppViewModel by activityViewModels()
    /**
     * Lazy because requireContext only works once the fragment is attached, and the first read
     * happens in a lifecycle method.
     */
    private val sharedPref by lazy { PreferenceStore2(requireContext()) }
    private val tag = "SplashFragment"
    /**
     * Countdown length in milliseconds. onViewCreated sets it to 20000 or 3000, each tick
     * overwrites it with the time left, and ad callbacks may set it to 2000, so a restarted timer
     * picks up from that value.
     */
    private var duration = 20000L
    private var exitTimer: CountDownTimer? = null
    /**
     * True from onPause (or onDestroy) until the next onResume. While it is true, no callback
     * navigates.
     */
    private var isPaused = false
    /**
     * Becomes true after the first startInitial call. It gates the one-time setup block and lets
     * onResume restart the timer only after the consent flow has started it once.
     */
    private var initialStart = false


    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Routes in a fixed order. If KEY_INTRO is not true the next screen is intro, else if
         * isPrivacy is not true it is privacy, else it is main. Comparing with != true also sends
         * a null preference to the earlier screen. After navigating, it shows the full-screen ad
         * unless a language change is pending.
         */
        fun goToNextFragment(fragment: SplashFragment) {
            if (fragment.sharedPref.getBoolean("KEY_INTRO", false) != true) {
                logAnalyticsEvent("splash_screen_to_intro", "movingFromSplashToIntro")
                fragment.findNavController().navigate(R.id.introFragment)
            } else if (fragment.sharedPref.getBoolean("isPrivacy", false) != true) {
                logAnalyticsEvent("splash_screen_to_privacy", "movingFromSplashToPrivacy")
                fragment.findNavController().navigate(R.id.privacyFragment)
            } else {
                logAnalyticsEvent("splash_screen_to_main", "movingFromSplashToMain")
                fragment.findNavController().navigate(R.id.mainAppFragment)
                // Raised only on the path to the main screen. onDestroyView lowers it again.
                interstitialFlag = true
                // The open-app ad setup also runs only on the path to the main screen, which is
                // when intro and privacy are both done.
                fragment.activity?.let {
                    it.setupOpenAppAd()
                }
            }
            // One-shot: a pending language change skips the ad for this single call and clears the
            // flag, so the next call shows it again.
            if (ScreenTracker.languageChanged){
                ScreenTracker.languageChanged = false
            }else{
                fragment.activity?.let {
                    // Uses a fresh manager with the same ad key that startInitial loaded, and the
                    // same fragment names.
                    InterstitialAdManager(it, fragment.tag).apply {
                        previousFragment = "SplashFragment"
                        currentFragment = "SplashFragment"
                    }.showLowAd(adsKey = fragment.getString(R.string.fullscreen_splash_l),
                        shouldShow = true,
                        { logAnalyticsEvent("splash_screen_fullScreenAdShow", "splash_screen_fullScreenAdShow->click") },
                        {
                            // The dismissed, failed-to-show and not-available callbacks all set
                            // the shared loading flag to true. The shown callback only logs.
                            logAnalyticsEvent("splash_screen_fullScreenAdDismissed", "splash_screen_fullScreenAdDismissed->click")
                            fragment.appViewModel.mutableLoading.value = true
                        },
                        {
                            logAnalyticsEvent("splash_screen_fullScreenAdFailedToShow", "splash_screen_fullScreenAdFailedToShow->click")
                            fragment.appViewModel.mutableLoading.value = true
                        },
                        {
                            logAnalyticsEvent("splash_screen_fullScreenAdNotAvailable", "splash_screen_fullScreenAdNotAvailable->click")
                            fragment.appViewModel.mutableLoading.value = true
                        })
                }
            }

        }
    }

    /**
     * The guarded block runs once per fragment instance. The timer part below runs on every call,
     * so onResume can reuse this method just to restart the countdown.
     */
    private fun startInitial() {
        if(!initialStart){
            val application: Application? = activity?.application
            application?.let { app ->
                AdsInitializer(app, MainApplication.inApp, MainApplication.testDeviceHashes)
                // Subscribes to a messaging topic named after the package. The completion listener
                // is empty.
                FirebaseMessaging.getInstance().subscribeToTopic(requireContext().packageName).addOnCompleteListener { }

                activity?.let { currentActivity ->
                    InterstitialAdManager(currentActivity, tag).apply {
                        previousFragment = "SplashFragment"
                        currentFragment = "SplashFragment"
                    }.loadLowAd(adsKey = getString(R.string.fullscreen_splash_l),
                        shouldShow = true,
                        {
                            // This callback waits three seconds before deciding, and acts only
                            // when the ad holder is non-null.
                            logAnalyticsEvent("splashFragmentInterstitial_adAlreadyLoaded", "splashFragmentInterstitial_adAlreadyLoaded-->adLoaded")
                            if (loadedInterstitialAd != null) {
                                lifecycleScope.launch {
                                    delay(3000)
                                    if (isPaused || isCountdownExpired) {
                                        duration = 2000L
                                    } else {
                                        // The timer must be cancelled before navigating, otherwise
                                        // its onFinish would call goToNextFragment a second time.
                                        exitTimer?.cancel()
                                        goToNextFragment(this@SplashFragment)
                                    }
                                }
                            }
                        },{
                            // This first call logs whatever string the load reports.
                            logAnalyticsEvent(it,it)
                            logAnalyticsEvent("splashFragmentInterstitial_AdLoaded", "splashFragmentInterstitial_AdLoaded-->adLoaded")
                            if (isPaused || isCountdownExpired) {
                                duration = 2000L
                            } else {
                                exitTimer?.cancel()
                                goToNextFragment(this@SplashFragment)
                            }
                        },
                        { errorCode, responseTime ->   logAnalyticsEvent(errorCode,errorCode)
                            logAnalyticsEvent(responseTime,responseTime)

                            logAnalyticsEvent("splashFragmentInterstitial_adFailed", "splashFragmentInterstitial_adFailed-->adLoaded")
                            if (isPaused || isCountdownExpired) {
                                duration = 2000L
                            } else {
                                exitTimer?.cancel()
                                goToNextFragment(this@SplashFragment)
                            }
                        },
                        {
                            // This callback waits two seconds first, then applies the same check.
                            lifecycleScope.launch {
                                delay(2000)
                                if (isPaused || isCountdownExpired) {
                                    duration = 2000L
                                } else {
                                    exitTimer?.cancel()
                                    goToNextFragment(this@SplashFragment)
                                }
                            }
                        })
                }

                // Both flags are cleared before the exit native ad loads.
                AdUtils.appOpenFlag = false
                OpenAppAd.remoteMediumEnabled = false
                // Same condition under which goToNextFragment goes to the main screen, so the exit
                // native ad is only preloaded for users headed there.
                if (sharedPref.getBoolean("KEY_INTRO", false) == true && sharedPref.getBoolean("isPrivacy", false) == true) {
                    activity?.let { currentActivity ->
                        val nativeBinding = NativeExitMediaBinding.inflate(layoutInflater)
                        NativeAdUtils(currentActivity.application, "precache exit on splash").loadNativeAd(currentActivity.getString(R.string.native_exit_l), introAdEnabled, null,
                            nativeBinding.adView as NativeAdView, nativeBinding.progressView as ImageView, nativeBinding.frameLayout as TextView, nativeBinding.bodyText, nativeBinding.callToAction,
                            nativeBinding.adHolder as MediaView, null, {logAnalyticsEvent(it, it)}, {errorCode, responseTime ->
                                logAnalyticsEvent(errorCode, errorCode)
                                logAnalyticsEvent(responseTime, responseTime)
                            },{},{}, {}, NativeAdType.EXIT_SCREEN_AD)

                    }
                }


            }
        }
        initialStart = true
        // Cancels any earlier timer so only one countdown is ever live.
        exitTimer?.cancel()

        // Reads duration at construction time. Example: a 20000 ms timer paused after about 7 s
        // has stored roughly 13000 in onTick, so the restart counts down about 13 s, ticking every
        // second.
        exitTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                duration = millisUntilFinished
            }
            override fun onFinish() {
                isCountdownExpired = true
                // The pause check keeps a backgrounded screen from navigating. onResume then
                // restarts the timer, which finishes at once-ish from the small remaining
                // duration.
                if (!isPaused) goToNextFragment(this@SplashFragment)
            }
        }
        exitTimer?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Invokes a shared callback only if one is set, and resets the shared loading-ad flag
        // before anything else runs.
        adLoadCallback?.invoke()
        isLoadingAdShown = false
        logAnalyticsEvent("SplashFragment_onCreate", "SplashFragment_onCreate->called")
        // The back callback only logs, and only while isFragmentActive reports the fragment as
        // active.
        registerBackCallback {
            if (isFragmentActive(this)) {
                logAnalyticsEvent("SplashFragment_backPressed", "SplashFragment_backPressed->called")
            }
        }
        // Runs on an IO scope that is not tied to the fragment's lifecycle, so each context use is
        // checked and the coroutine returns early if the fragment is detached.
        CoroutineScope(Dispatchers.IO).launch {
            val ctx = context ?: return@launch
            billingClient = BillingClient.newBuilder(ctx).setListener { _, _ -> }.enablePendingPurchases().build()
            val client = billingClient ?: return@launch
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Response code 0 is the billing library's OK result. Purchases are only
                    // queried after a successful connection.
                    if (billingResult.responseCode == 0) {
                        // The "inapp" product type covers one-time purchases.
                        client.queryPurchasesAsync("inapp", PurchasesResponseListener { billingResult, list ->
                            // (copied from CallbackDispatcher's purchases branch; drop that branch when the hub builds)
                            if (billingResult.responseCode == 0) {
                                // Any owned in-app purchase, however many, counts as premium. An
                                // empty list counts as not premium.
                                val empty = list.isEmpty()
                                var premium = true
                                val editor: SharedPreferences.Editor
                                if (!empty) {
                                    Log.e("samTesting", "Premium User")
                                    // If the fragment has lost its context by the time the result
                                    // arrives, the listener returns and neither the preference nor
                                    // the premium flag changes.
                                    val context = context ?: return@PurchasesResponseListener
                                    editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                                } else {
                                    Log.e("samTesting", "Not A Premium User")
                                    val context = context ?: return@PurchasesResponseListener
                                    editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                                    premium = false
                                }
                                // Writes the result to the default preferences under inApp, and to
                                // the in-memory flag that onViewCreated and the consent checks
                                // read. Those reads may run before this query finishes.
                                editor.putBoolean("inApp", premium).apply()
                                MainApplication.inApp = premium
                            }
                        })
                    }
                }

                // A lost connection is ignored and not retried.
                override fun onBillingServiceDisconnected() {}
            })
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logAnalyticsEvent("SplashFragment_onCreateView", "SplashFragment_onCreateView->called")
        // Inflates with a null parent and stores the binding before returning its root.
        return DataBindingUtil.inflate<SplashBindingBase>(layoutInflater, R.layout.fragment_splash, null, false).apply { binding = this }.root
    }

    override fun onDestroyView() {
        // Lowered before super so the shared flag is already off while the view tears down.
        interstitialFlag = false
        super.onDestroyView()

        logAnalyticsEvent("splash_screen_onDestroyView", "splash_screen_onDestroyView->click")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the background and the round app icon, skipping either if the binding or context
        // is gone.
        binding?.imageOne?.let {
            loadImageInto(it, R.drawable.splash_new_bg)
        }
        context?.let {
            val iconRequest = Glide.with(it).load(R.drawable.splash_round_app_icon)
            binding?.imageTwo?.let { icon -> iconRequest.into(icon) }
        }
        // Applies the bar colors from a main-thread coroutine rather than inline.
        CoroutineScope(Dispatchers.Main).launch {
            setFragmentBarColors(this@SplashFragment,R.color.black_shade,R.color.black_shade)
        }
        activity?.let {
            // Sets the countdown: 20 s when the device has Wi-Fi or cellular and the user is not
            // premium, 3 s otherwise. An offline user waits at most 3 s.
            duration = if (isWifiOrCellular(it) && !MainApplication.inApp) {
                20000L
            } else {
                3000L
            }
            logAnalyticsEvent("splash_screen_created", "openedForView")



            // Fetches the ad configuration stored under "ad_json_177" and parses it into
            // RemoteConfigModel. Each shared flag takes its matching field, falling back to true
            // when the parsed object or the field is null.
            activity?.let{
                RemoteConfiguration(it)
            }?.initializeConfig(
                R.xml.remote_config_defaults, "ad_json_177",
                {
                    logAnalyticsEvent("RemoteConfigSuccess", "RemoteConfigSuccess:onSuccess")
                    // Gson can return null here, hence the safe calls on json below.
                    val json = Gson().fromJson(it, RemoteConfigModel::class.java)
                    Log.e("remoteConfig", "initRemoteConfig: $json")
                    OpenAppAd.remoteLowEnabled = json?.val_app_open_l ?: true
                    interstitialEnabled = json?.val_fullscreen_intro_m ?: true
                    fullScreenAdEnabled = json?.val_fullscreen_all_inside_l ?: true

                    bannerAdEnabled = json?.val_fullscreen_main_button_l ?: true
                    nativeAdEnabled = json?.val_fullscreen_intro_skip_button_l ?: true
                    appOpenAdEnabled = json?.val_fullscreen_intro_next_first_click_button_l ?: true
                    rewardAdEnabled = json?.val_fullscreen_apply_btn_l ?: true
                    settingsAdEnabled = json?.val_intro_app_open ?: true


                    splashAdEnabled = json?.val_native_main_l ?: true
                    adsBlocked = json?.val_native_privacy_l ?: true
                    debugLogsEnabled = json?.val_native_intro_l ?: true
                    introAdEnabled = json?.val_native_exit_l ?: true
                    cappingAdEnabled = json?.val_fullscreen_all_inside_capping_l ?: true
                    listAdEnabled = json?.val_should_show_cappping_ad ?: true
                    dialogAdEnabled = json?.val_show_home_native_on_top ?: true
                    wallpaperAdPending = json?.val_home_bottom_native_bg_color_white ?: true
                    openAdPending = json?.val_home_top_native_bg_color_white ?: true
                    openAdReloadOnPause = json?.val_exit_native_bg_color_white ?: true
                    wallpaperApplying = json?.val_privacy_native_bg_color_white ?: true
                    adLoadingFlag = json?.val_intro_native_bg_color_white ?: true

                    // Only the failure callback logs an analytics event. On success the flag
                    // values go to the error log.
                    Log.e("remoteConfig", "val_fullscreen_intro_m: $interstitialEnabled")
                    Log.e("remoteConfig", "val_fullscreen_all_inside_l: $fullScreenAdEnabled")

                    Log.e("remoteConfig", "val_fullscreen_main_button_l: $bannerAdEnabled")
                    Log.e("remoteConfig", "val_fullscreen_intro_skip_button_l: $nativeAdEnabled")
                    Log.e("remoteConfig", "val_fullscreen_intro_next_first_click_button_l: $appOpenAdEnabled")
                    Log.e("remoteConfig", "val_fullscreen_apply_btn_l: $rewardAdEnabled")
                    Log.e("remoteConfig", "val_intro_app_open: $settingsAdEnabled")

                    Log.e("remoteConfig", "val_native_main_l: $splashAdEnabled")
                    Log.e("remoteConfig", "val_native_intro_l: $debugLogsEnabled")
                    Log.e("remoteConfig", "val_native_privacy_l: $adsBlocked")
                    Log.e("remoteConfig", "val_native_exit_l: $introAdEnabled")
                    Log.e("remoteConfig", "val_fullscreen_all_inside_capping_l: $cappingAdEnabled")
                    Log.e("remoteConfig", "val_should_show_cappping_ad: $listAdEnabled")
                    Log.e("remoteConfig", "val_show_home_native_on_top: $dialogAdEnabled")
                    Log.e("remoteConfig", "val_home_bottom_native_bg_color_white: $wallpaperAdPending")
                    Log.e("remoteConfig", "val_home_top_native_bg_color_white: $openAdPending")
                    Log.e("remoteConfig", "val_exit_native_bg_color_white: $openAdReloadOnPause")
                    Log.e("remoteConfig", "val_privacy_native_bg_color_white: $wallpaperApplying")
                    Log.e("remoteConfig", "val_intro_native_bg_color_white: $adLoadingFlag")
                },
                {
                    logAnalyticsEvent("RemoteConfigFail", "RemoteConfigFail:onFailure")
                    Log.e("remoteConfig", "exception")
                }
            )

            // The app configuration under "app_json_168" uses == true, so a missing object or
            // field turns these two flags off, the opposite of the ad configuration's default.
            activity?.let{
                RemoteConfiguration(it)
            }?.initializeConfig(
                R.xml.remote_app_config_defaults, "app_json_168",
                {
                    val json = Gson().fromJson(it, RemoteAppConfigModel::class.java)
                    exitAdEnabled = json?.val_consent_form_show == true
                    previewAdEnabled = json?.val_intro_interstitial_ab_testing == true
                    Log.e("remoteConfig", "appRemoteConfig: $json")
                    Log.e("remoteConfig", "val_consent_form_show: ${exitAdEnabled}")
                    Log.e("remoteConfig", "val_intro_interstitial_ab_testing: ${previewAdEnabled}")

                },
                {
                    Log.e("remoteConfig", "Exception app remote config")
                }
            )

            activity?.let {
                // Checks whether the privacy options form is required, treating any exception as
                // false. The result is only logged.
                val admobConsentForm = try {
                    UserMessagingPlatform.getConsentInformation(it).privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    false
                }
                Log.e("alexTesting", "admobConsentForm $admobConsentForm")


                // Three paths, and each one ends in startInitial: consent info is requested when
                // the user is not premium, lacks purpose-one consent and has not accepted privacy.
                // If the privacy preference reads as null, the elvis return leaves onViewCreated
                // entirely, which also skips the messaging token code below.
                if(!MainApplication.inApp && !it.hasPurposeOneConsent() && !(sharedPref.getBoolean("isPrivacy",false) ?: return)) {
                    val currentActivity = activity
                    val adConsentForm = AdmobConsentForm(currentActivity)
                    val callback: () -> Unit = {
                        startInitial()
                    }
                    if (currentActivity == null) {
                        Log.e("AdmobConsentForm", "Provided Activity is null")
                    }else{
                        val consentParam = ConsentRequestParameters(ConsentRequestParameters.RequestBuilder())
                        val consentInformation = UserMessagingPlatform.getConsentInformation(currentActivity)
                        adConsentForm.consentInformation = consentInformation
                        // ConsentAdCallback receives the form and startInitial. On failure the
                        // error is logged and startInitial still runs, so the splash never waits
                        // on consent.
                        consentInformation?.requestConsentInfoUpdate(
                            currentActivity,
                            consentParam,
                            ConsentAdCallback(adConsentForm, callback),
                            { formError ->
                                // (copied from DelegatingCallback's consent failure branch; drop it there when it builds)
                                Log.e("AdmobConsentForm", "Consent Info Update Failure: " + formError.message)
                                callback()
                            }
                        )
                    }


                }else{
                    // Second path: not premium and no purpose-one consent, but privacy already
                    // accepted, so the privacy options form is shown. The same null return
                    // applies.
                    if(!MainApplication.inApp && !it.hasPurposeOneConsent() && (sharedPref.getBoolean("isPrivacy",false) ?: return)){
                        val formActivity = activity ?: return
                        // Runs after the form closes, with or without an error, and always starts
                        // the flow.
                        val onDismissed: (FormError?) -> Unit = { formError ->
                            if (formError != null) {
                                Log.e("alexTesting","error : ${formError.message}")
                            }
                            startInitial()
                        }
                        // If showing the form throws, the dismiss handler is called directly so
                        // startInitial still runs.
                        try {
                            UserMessagingPlatform.showPrivacyOptionsForm(formActivity, ConsentForm.DismissListener(onDismissed))
                        } catch(ex: Throwable) {
                            ex.printStackTrace()
                            onDismissed(null)
                        }
                    }else{
                        // Third path: premium users and users who already have consent start
                        // immediately.
                        startInitial()
                    }
                }


            }

            val messaging = FirebaseMessaging.getInstance()
            val token = messaging.token
            // On success, builds a device_info JSON object. A JSONException is caught and printed.
            token.addOnSuccessListener { _ ->
                Log.e("FCM TOKEN", "token received")
                val requestJson = JSONObject()
                val deviceInfo = JSONObject()
                try {
                    deviceInfo.put("os", "android")
                    deviceInfo.put("framework", "flutter")
                    deviceInfo.put("cihaz_bilgisi", JSONObject())
                    requestJson.put("device_info", deviceInfo)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Requests a fresh installation token; passing true forces a refresh.
            FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(m_2())
        }



    }

    override fun onDestroy() {
        // Marks the screen paused and stops the timer so onFinish cannot navigate from a destroyed
        // fragment.
        isPaused = true
        exitTimer?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        isPaused = true
        // Cancelling keeps the remaining time in duration for onResume to reuse.
        exitTimer?.cancel()
        super.onPause()
        logAnalyticsEvent("splash_screen_onPause", "splash_screen_onPause->click")
    }

    override fun onResume() {
        // Records the screen visit when a context is available.
        context?.let {
            ScreenTracker.trackScreen(it, "SplashFragment")
        }?:return
        super.onResume()
        logAnalyticsEvent("splashFragment_OnResume", "splashFragment_OnResume->click")
        isPaused = false
        // Only restarts the countdown once startInitial has run. The first start belongs to the
        // consent flow in onViewCreated.
        if (initialStart) {
            startInitial()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clears the bundle after super has filled it, so nothing from this screen is restored on
        // recreation.
        outState.clear()
    }
}
