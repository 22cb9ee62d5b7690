/*
 * Runs a four-page onboarding screen and, once two ad loads have both finished, leaves for the
 * main or privacy screen and shows a full-screen ad. onCreateView binds the layout, shows page 0
 * and wires the pager and buttons. onViewCreated stores a loading dialog in AppUtils.sCache and
 * starts a native ad load into adContainer. Each emission of the activity view model's loading
 * starts either an interstitial or an app-open load, chosen by previewAdEnabled. Each load sets
 * its own LiveData flag, and the pair of observers acts only when both flags are true and the
 * dialog is showing. Pausing dismisses the dialog, and destroying the view clears it.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.intro_fragment

import app.util2.LoadingAdDialog
import ads.init.AdsInitializer
import ads.interstitial.InterstitialAdManager
import adapters.IntroPagerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.ads.callbacks.AppOpenFullScreenCallback
import app.ads.callbacks.AppOpenLoadCallback
import app.ads.callbacks.AppOpenManager
import app.ads2.AdUtils
import tracking.ScreenTracker
import app.binding.NativeAdMediaBinding2
import app.binding.OnboardingBaseBinding
import app.handlers.AppOpenFailHandler
import app.handlers.AppOpenLoadHandler
import app.handlers.TouchBlockListener
import app.prefs.PreferenceStore2
import app.ui.actions.ActionClickListener
import app.clock.ui.ViewClickDispatcher
import app.ui.clicks.ViewClickListener
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainApplication
import app.util2.AppUtils
import app.viewmodel.app.AppViewModel
import com.bumptech.glide.Glide
import com.example.adssdk.intertesialAds.InterstitialAdType
import com.example.adssdk.native_ad.NativeAdType
import com.example.adssdk.native_ad.NativeAdUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.material.snackbar.Snackbar
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.adLoadingFlag
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.debugLogsEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.interstitialEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.previewAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.settingsAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import v4.AdFailListener
import v4.AdShowListener

/**
 * Fragment for the intro pager. The flags, the shared dialog in AppUtils.sCache and the navigation
 * guard together decide when it leaves and whether an ad follows.
 */
class IntroFragment : BaseFragment() {

    /**
     * Passed as the tag to both InterstitialAdManager and NativeAdUtils, so their logs and
     * instances are tied to this screen.
     */
    private val TAG = "IntroFragment"
    var binding: OnboardingBaseBinding? = null
    /**
     * Starts false and is set true whenever the full-screen ad path ends, whether the ad loaded,
     * failed, validated or was skipped. True therefore means the wait is over, not that an ad
     * exists.
     */
    val adLoadedLiveData = MutableLiveData(false)
    /**
     * Same meaning as adLoadedLiveData but for the native ad. On failure or validate, adContainer
     * is also hidden before this is set.
     */
    val nativeAdLoadedLiveData = MutableLiveData(false)

    /**
     * Evaluated once, at first access, from whatever binding exists then. It stays null if binding
     * was null, and it keeps the first view's indicators if the view is recreated.
     */
    private val indicatorViews by lazy {
        binding?.run { listOf(indicatorOne, indicatorTwo, indicatorThree, indicatorFour) }
    }
    /**
     * Index-aligned with bodies and with pages 0 to 3. For example, page 2 shows aod_amoled with
     * the always-on-display body. A page outside 0..3 throws in updateTitleAndBody.
     */
    private val titles by lazy {
        listOf(
            getString(R.string.customize_your_clocks),
            getString(R.string.alarm_clock),
            getString(R.string.aod_amoled),
            getString(R.string.charging_animation),
        )
    }
    private val bodies by lazy {
        listOf(
            getString(R.string.change_color_position_size_needles_of_your_clock),
            getString(R.string.your_daily_dose_of_motivation_begins_when_remember_at_the_perfect_time),
            getString(R.string.control_your_display_screen_the_way_you_want_with_always_on_display),
            getString(R.string.beautiful_multicolor_charging_animation_features),
        )
    }

    /**
     * Set only in onCreate and only when a context exists. While it is null, navigateToNextScreen
     * reads isPrivacy as not true.
     */
    private var prefs: PreferenceStore2? = null
    /**
     * Lazy, so requireContext runs on first use in navigateToNextScreen and throws if the fragment
     * is detached by then.
     */
    private val sharedInterface by lazy { PreferenceStore2(requireContext()) }

    /**
     * Every callback only logs an analytics event; titles and indicators are not updated here.
     * onPageScrolled fires repeatedly during a drag, so it logs many events per swipe.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = AppUtils.logAnalyticsEvent("IntroFragment_OnOPageScrolled","IntroFragment_OnOPageScrolled-->Called")
        override fun onPageSelected(position: Int) = AppUtils.logAnalyticsEvent("IntroFragment_onPageSelected","IntroFragment_onPageSelected-->Called")
        override fun onPageScrollStateChanged(state: Int) = AppUtils.logAnalyticsEvent("IntroFragment_onPageScrollStateChanged","IntroFragment_onPageScrollStateChanged-->Called")
    }

    /**
     * Writes the matching pair from titles and bodies. Does nothing if binding is null.
     */
    fun updateTitleAndBody(page: Int) {
        binding?.run { title.text = titles[page]; body.text = bodies[page] }
    }

    /**
     * Tints the indicator at index page as selected and the rest as unselected; for page 0 the
     * first of four is selected. If context is null, the return leaves the whole method at the
     * first view.
     */
    fun updateIndicators(page: Int) {
        indicatorViews?.forEachIndexed { position, view ->
            context?.let { view.backgroundTintList = ContextCompat.getColorStateList(it, if (position == page) R.color.page_indicator_selected else R.color.page_indicator_un_selected) } ?: return
        }
    }

    /**
     * Records KEY_INTRO as true before choosing a destination. The main screen is used only when
     * isPrivacy reads true; a null prefs or a false value sends the user to the privacy screen and
     * logs that move.
     */
    fun navigateToNextScreen() {
        sharedInterface.put("KEY_INTRO", true)
        val destination = if (prefs?.get("isPrivacy", false) == true) {
            R.id.mainAppFragment
        } else {
            AppUtils.logAnalyticsEvent("intro_screen_to_privacy","movingFromIntroToPrivacy")
            R.id.privacyFragment
        }

        // Navigation happens only while the intro is the current destination. A repeat call after
        // the screen has been left, for example from the second flag observer, does nothing.
        val currentDestination = findNavController().currentDestination
        if (currentDestination?.id == R.id.introFragment) {
            findNavController().navigate(destination, null)
        }
    }

    /**
     * Called right after navigateToNextScreen. It picks the interstitial or the app-open path with
     * the same previewAdEnabled switch used for loading, so it shows whichever kind was loaded.
     */
    fun showIntroAd() {
        // Interstitial path. Every callback only logs an event; showing is gated by
        // interstitialEnabled inside showLowAd.
        if (previewAdEnabled) {
            activity?.let { activity ->
                InterstitialAdManager(activity, TAG).showLowAd(
                    adsKey = getString(R.string.fullscreen_intro_m),
                    shouldShow = interstitialEnabled,
                    onShow = { AppUtils.logAnalyticsEvent("IntroFragment_fullscreen_intro_show","fullscreen_intro->showed") },
                    onDismiss = { AppUtils.logAnalyticsEvent("IntroFragment_fullscreen_intro_dismissed","fullscreen_intro->dismissed") },
                    onClose = { AppUtils.logAnalyticsEvent("IntroFragment_fullscreen_intro_failed","fullscreen_intro->show_failed") },
                    onCancel = { AppUtils.logAnalyticsEvent("IntroFragmentFullscreenAdNotAvailable","fullscreen_intro->Ad_not_available") },
                    adType = InterstitialAdType.NEW_INSTANCE_AD
                )
            }
        } else {
            // App-open path. The two listeners only log, so every branch below ends with logging
            // and never holds up navigation.
            activity?.let {
                val appOpenManager = AppOpenManager(it, settingsAdEnabled, getString(R.string.intro_appOpen))
                val showAdCompleteListener = object : AdShowListener {
                    override fun onShowAdComplete() { AppUtils.logAnalyticsEvent("Intro_appOpen_ShowAdComplete","Intro_appOpen_ShowAdComplete-->Called") }
                }
                val adFailedToShowListener = object : AdFailListener {
                    override fun onAdFailedToShow() { AppUtils.logAnalyticsEvent("Intro_appOpen_AdFailedToShow","Intro_appOpen_AdFailedToShow-->Called") }
                }
                // In test mode, failure is reported and the method returns before any flag is
                // checked or any ad is shown.
                if (AdsInitializer.testMode) {adFailedToShowListener.onAdFailedToShow(); return}
                // Skips showing while another app-open ad is flagged as showing or a reward ad is
                // loading, so two full-screen ads are not stacked.
                if (AdUtils.appOpenFlag || AdUtils.rewardLoading) {
                    Log.d("OpenAppAdForSplash", "The app open ad or inter ad is already showing. open splash")
                    adFailedToShowListener.onAdFailedToShow()
                } else if (AppOpenManager.isAdReady()) {
                    Log.d("OpenAppAdForSplash", "Will show ad.")
                    AdUtils.appOpenAd?.fullScreenContentCallback =
                        AppOpenFullScreenCallback(appOpenManager, showAdCompleteListener, adFailedToShowListener)
                    AdUtils.appOpenFlag = true
                    AdUtils.appOpenAd?.show(it)
                } else {
                    Log.d("OpenAppAdForSplash", "The app open ad is not ready yet. open splash")
                    adFailedToShowListener.onAdFailedToShow()
                }
            }
        }
    }

    /**
     * The lint suppression covers the touch listener set on the pager without a matching
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_intro, group, false)

        AppUtils.logAnalyticsEvent("intro_screen_created","openedForView")
        ActivityUtils.setFragmentBarColors(this, R.color.black_shade, R.color.black_shade)
        updateIndicators(DEFAULT_PAGE)
        updateTitleAndBody(DEFAULT_PAGE)
        binding?.mainSlideViewPager?.setOnTouchListener(TouchBlockListener())
        binding?.skipBtn?.setOnClickListener(ViewClickDispatcher(this, 6))
        // The adapter, page listener and the next and hump clicks are attached only while the
        // fragment is added and not detached. Otherwise the pager has no pages, but the skip
        // button is still wired.
        if (isAdded && !isDetached) {
            binding?.mainSlideViewPager?.adapter = IntroPagerAdapter(requireContext())
            binding?.mainSlideViewPager?.addOnPageChangeListener(pageChangeListener)
            binding?.nextBtn?.setOnClickListener(ViewClickListener(this, 5))
            binding?.bottomViewHumpImgg?.setOnClickListener(ActionClickListener(this, 10))
        }
        return binding?.root
    }

    /**
     * Dismisses the shared dialog and nulls the static AppUtils.sCache so it no longer holds the
     * dialog. Observers tied to the view owner are removed before super runs.
     */
    override fun onDestroyView() {
        AppUtils.sCache?.dismiss()
        AppUtils.sCache = null
        adLoadedLiveData.removeObservers(viewLifecycleOwner)
        nativeAdLoadedLiveData.removeObservers(viewLifecycleOwner)
        viewModel.loading.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * Both flag observers need the dialog showing, so after this dismiss a load that finishes
     * later will not navigate.
     */
    override fun onPause() {
        AppUtils.sCache?.dismiss()
        super.onPause()
    }

    /**
     * Scoped to the activity, so its loading value is shared with other fragments of the same
     * activity.
     */
    private val viewModel: AppViewModel by activityViewModels()
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Only creates the dialog; it is not shown here, and the flag observers wait until it is
        // showing.
        activity?.let { AppUtils.sCache = LoadingAdDialog(it) }

        context?.let { context ->
            val drawable = Glide.with(context)
                .load(R.drawable.app_background_one)
            // If binding is null, this returns from the whole block, so no ad load starts and no
            // flag observer is registered.
            val imageBackground = binding?.bg ?: return

            drawable.into(imageBackground)

            // The emitted value is ignored. Every emission starts a new load attempt, including
            // the current value that is delivered when observing starts.
            viewModel.loading.observe(viewLifecycleOwner) {
                if (previewAdEnabled) {
                    activity?.let { activity ->
                        InterstitialAdManager(activity, TAG).loadLowAd(
                            adsKey = getString(R.string.fullscreen_intro_m),
                            shouldShow = interstitialEnabled,
                            onAlreadyLoaded = {
                                AppUtils.logAnalyticsEvent("IntroFragment_onResume_adAlreadyLoaded", "IntroFragment_onResume_adAlreadyLoaded-->Called")
                                if (AdUtils.interstitialAd != null) {
                                    // When the manager reports an ad already loaded but
                                    // AdUtils.interstitialAd is null, the flag stays false and the
                                    // gate stays closed.
                                    adLoadedLiveData.value = true
                                }
                            },
                            onLoaded = {count ->
                                AppUtils.logAnalyticsEvent(count, count)
                                AppUtils.logAnalyticsEvent("IntroFragment_onResume_adLoaded", "IntroFragment_onResume_adLoaded-->Called")
                                adLoadedLiveData.value = true
                            },
                            onFailed = {
                                    loadAdError, t ->
                                AppUtils.logAnalyticsEvent(loadAdError, loadAdError)
                                AppUtils.logAnalyticsEvent(t, t)
                                AppUtils.logAnalyticsEvent("IntroFragment_onResume_adFailed", "IntroFragment_onResume_adFailed-->Called")
                                adLoadedLiveData.value = true
                            },
                            onValidate = {
                                adLoadedLiveData.value = true
                            },
                            adType = InterstitialAdType.NEW_INSTANCE_AD,
                        )
                    }
                } else {
                    // App-open load path. Results are reported through the handlers, which receive
                    // this fragment.
                    activity?.let {  activityContext ->
                        val appOpenManager = AppOpenManager(activityContext, settingsAdEnabled, getString(R.string.intro_appOpen))
                        val appOpenLoadCallbackListener = AppOpenLoadHandler(this)
                        val appOpenLoadCallbackAdFailed = AppOpenFailHandler(this)
                        // Loads only with network available, the remote setting on and test mode
                        // off. Any other case opens the gate at once in the else branch.
                        if (AdUtils.isNetworkAvailable(activityContext) && settingsAdEnabled && !AdsInitializer.testMode) {
                            // nativeFlag acts as the in-progress marker for this load. It is set
                            // true before AppOpenAd.load so a second emission does not start
                            // another load.
                            if (!AdUtils.nativeFlag && !AppOpenManager.isAdReady()) {
                                AdUtils.nativeFlag = true
                                val request = AdRequest.Builder().build()
                                AppOpenAd.load(activityContext, getString(R.string.intro_appOpen), request, AppOpenLoadCallback(appOpenManager, appOpenLoadCallbackListener, appOpenLoadCallbackAdFailed))
                            } else {
                                // An ad is already ready or loading elsewhere, so the gate opens
                                // at once and navigation is not held up.
                                adLoadedLiveData.value = true
                            }
                        } else {
                            // Logs the remote flag and the test-mode value that led to skipping.
                            Log.d("OpenAppAdForSplash", "loadAppOpenSplashFail : remote : $settingsAdEnabled purchased: ${AdsInitializer.testMode}")
                            AppUtils.logAnalyticsEvent("Intro_appOpen_AdValidate","Intro_appOpen_AdValidate-->Called")
                            adLoadedLiveData.value = true
                            // The snackbar appears only when AdUtils.isTestBuild() is true.
                            if (AdUtils.isTestBuild()) Snackbar.make(activityContext.window.decorView.rootView, "There is no internet connection available or splash open app ads remote value is false or app is purchased by user", Snackbar.LENGTH_LONG).show()
                        }
                    }
                }
            }

            // Inflated here and passed to NativeAdUtils, which fills its views and places it in
            // adContainer.
            val nativeAdLayoutBinding = NativeAdMediaBinding2.inflate(layoutInflater)
            // When adLoadingFlag is true, the container gets native_main_bg3 with black text; when
            // false, native_main_bg2 with white text.
            val background = if (adLoadingFlag) {
                R.drawable.native_main_bg3
            } else {
                R.drawable.native_main_bg2
            }
            val textColor = if (adLoadingFlag) R.color.black else R.color.white
            // Adjust background drawable based on adLoadingFlag
            binding?.adContainer?.background = ContextCompat.getDrawable(context, background)
            activity?.resources?.let { nativeAdLayoutBinding.headlineText.setTextColor(it.getColor(textColor)) }
            activity?.resources?.let { nativeAdLayoutBinding.bodyText.setTextColor(it.getColor(textColor)) }
            // With no attached application, no native load starts, nativeAdLoadedLiveData stays
            // false and neither observer can move on.
            if (activity?.application != null) {
                NativeAdUtils(activity?.application!!,TAG).loadNativeAd(
                    adUnitId = getString(R.string.native_intro_l),
                    isDebug = debugLogsEnabled,
                    container = binding?.adContainer,
                    adView = nativeAdLayoutBinding.adView,
                    icon = nativeAdLayoutBinding.appIcon,
                    headline = nativeAdLayoutBinding.headlineText,
                    description = nativeAdLayoutBinding.bodyText,
                    cta = nativeAdLayoutBinding.callToAction,
                    adLoaded = {count  ->
                        AppUtils.logAnalyticsEvent(count, count)
                        AppUtils.logAnalyticsEvent("PrivacyFragmentNative_adLoaded", "PrivacyFragmentNative_adLoaded-->Native adLoaded")
                        nativeAdLoadedLiveData.value = true
                     },
                    adFailed = {
                        adLoadLoadAdError, adLoadT ->
                        AppUtils.logAnalyticsEvent(adLoadLoadAdError, adLoadLoadAdError)
                        AppUtils.logAnalyticsEvent(adLoadT, adLoadT)
                        AppUtils.logAnalyticsEvent("PrivacyFragmentNative_adFailed", "PrivacyFragmentNative_adFailed-->Native adFailed")
                        binding?.adContainer?.visibility = View.GONE
                        nativeAdLoadedLiveData.value = true
                       },
                    onValidateCallback = {
                        AppUtils.logAnalyticsEvent("PrivacyFragmentNative_adValidate", "PrivacyFragmentNative_adValidate-->Native adValidate")
                        binding?.adContainer?.visibility = View.GONE
                        nativeAdLoadedLiveData.value = true
                    },
                    nativeAdType = NativeAdType.PRE_CACHE_AD
                )
            }
            // Observe the adLoadedLiveData for changes
            adLoadedLiveData.observe(viewLifecycleOwner) { adLoaded ->
                if (adLoaded && AppUtils.sCache?.isShowing == true) {
                    // The two observers mirror each other, so whichever flag turns true second
                    // triggers the exit. For example, if the native ad finishes first, its
                    // observer sees adLoaded false and waits; when adLoaded turns true, this check
                    // finds native true and proceeds.
                    if (nativeAdLoadedLiveData.value == true) {
                        AppUtils.sCache?.dismiss()
                        // Navigating first and then showing the ad puts the ad over the next
                        // screen.
                        navigateToNextScreen()
                        showIntroAd()
                    }
                }
            }
            nativeAdLoadedLiveData.observe(viewLifecycleOwner) {isNativeAdLoaded ->
                if (isNativeAdLoaded && AppUtils.sCache?.isShowing == true) {
                     if (adLoadedLiveData.value == true) {
                        AppUtils.sCache?.dismiss()
                        navigateToNextScreen()
                        showIntroAd()
                    }
                }
            }
        }
    }

    /**
     * Creates prefs and registers a back handler that only logs while the fragment is active. Back
     * presses are not otherwise handled here.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AppUtils.logAnalyticsEvent("IntroFragment_onCreate","IntroFragment_onCreate-->Called")
        context?.let { contextContext ->
            prefs = PreferenceStore2(contextContext)
            registerBackCallback { if (AppUtils.isFragmentActive(this)) AppUtils.logAnalyticsEvent("introScreen_phoneBackPress","introScreen_phoneBackPress->click") }
        } ?: return
    }
    /**
     * Tracks the screen each time it resumes, under the fixed name IntroFragment.
     */
    override fun onResume() {
        context?.let {
            ScreenTracker.trackScreen(it, "IntroFragment")
        } ?: return
        super.onResume()
    }

    companion object {
        /**
         * First pager page, used for the initial title, body and indicator state.
         */
        const val DEFAULT_PAGE = 0
    }
}
