/*
 * Runs the main screen: it keeps a binding and two premium dialogs for the fragment's whole life,
 * links the binding to a MainAppViewModel, and swaps pages inside a nested NavHostFragment.
 * applyMenuFlags is the main path. It publishes the flag set to viewModel.displayOptions,
 * navigates to the first selected destination unless that one is already current, sets the titles
 * and then calls showAd. showAd uses the shared adRetryCount counter to decide whether to preload,
 * show, or only count. Order matters: onCreate must run before onCreateView, which uses the
 * binding. navController is null until onCreateView, so menu navigation before then does nothing.
 * The fragment is registered with EventBus in onStart and unregistered in onDestroyView.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import android.os.Bundle
import android.os.SystemClock
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainApplication
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.*
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs.PremiumDialog
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs.PremiumDialog2
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.ads2.AdUtils
import ads.interstitial.InterstitialAdManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.listener.DestinationChangedListener
import app.ui.menu.MenuClickListener
import app.clock.MainSettingsState
import app.clock.MenuItemModel
import app.clock.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.PreferenceStore2
import tracking.ScreenTracker
import app.util2.AppUtils
import app.util2.LoadingAdDialog
import app.binding.MainActivityBinding

class  MainAppFragment : BaseFragment(), MenuClickListener{
    /**
     * Scoped to this fragment through ViewModelProvider(this) and built on first access, normally
     * the binding setup in onCreateView.
     */
    val viewModel: MainAppViewModel by lazy {
        ViewModelProvider(this).get(MainAppViewModel::class.java)
    }
    /**
     * Passed to InterstitialAdManager and loadCappingAd, and written to
     * ScreenTracker.currentScreenName in onViewCreated.
     */
    val screenName: String = "MainAppFragment"
    /**
     * Both dialogs are created in onCreate and stay null if no activity is attached there; every
     * later call uses ?., so it then does nothing.
     */
    private var removeAdsDialog: PremiumDialog2? = null
    private var premiumDialog: PremiumDialog? = null
    /**
     * After applyMenuFlags changes the selection, exactly one of these five is true; they stop a
     * repeated tap from navigating and showing an ad again.
     */
    var isHomeSelected = false
    var isAlarmSelected = false
    var isAodSelected = false
    var isWallpaperSelected = false
    var isCustomSelected = false
    private var navController: NavController? = null
    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Builds a new InterstitialAdManager on each call and does nothing when the fragment has
         * no activity. The shown and dismissed callbacks set adRetryCount back to 1, which
         * restarts the cycle in showAd. The failed and not-available callbacks only log, so
         * counting carries on upward.
         */
        private fun showAds(fragment: MainAppFragment) {
            fragment.activity?.let { hostActivity ->
                val interstitialAdManager = InterstitialAdManager(hostActivity, fragment.screenName)
                interstitialAdManager.showLowAd(
                    fragment.getString(R.string.fullscreen_all_inside_l), bannerAdEnabled,
                    {
                        Log.d("adCounter", "show Ad show 0 false")
                        adRetryCount = 1
                        AppUtils.logAnalyticsEvent("fullscreen_main_show", "fullscreen_main->showed" )
                    },
                    {
                        Log.d("adCounter", "show Ad dismiss 0 false")
                        adRetryCount = 1
                        AppUtils.logAnalyticsEvent("fullscreen_main_dismiss", "fullscreen_main->dismissed" )
                    },
                    {
                        Log.d("adCounter", "show Ad failedToShow  false")
                        AppUtils.logAnalyticsEvent("fullscreen_main_show_fail", "fullscreen_main->failed" )
                    },
                    {
                        Log.d("adCounter", "show Ad notAvailable  true")
                        AppUtils.logAnalyticsEvent("fullscreen_main_not_available", "fullscreen_main->notAvailable" )
                    }
                )
            }
        }
    }

    /**
     * When listAdEnabled is set, the work goes to loadCappingAd. Otherwise the shared counter
     * drives it: starting from 1, calls at 1 and 2 only count, 3 preloads, 4 preloads and shows,
     * and 5 or more preloads and then shows through showLoadingDialog. This repeats until a shown
     * or dismissed callback resets the counter.
     */
    fun showAd(){

        if (listAdEnabled) {
            activity?.let { it.loadCappingAd(screenName) }
        } else{
            // Preloads only when AdUtils.interstitialAd is null; all three callbacks only record
            // analytics, and the failure callback uses the error code and response time themselves
            // as event names.
            val loadAdInGB = {
                if (AdUtils.interstitialAd == null) {
                    activity?.let { hostActivity ->
                        val interstitialAdManager = InterstitialAdManager(hostActivity, screenName)
                        interstitialAdManager.loadLowAd(
                            getString(R.string.fullscreen_all_inside_l),
                            bannerAdEnabled,
                            {
                                AppUtils.logAnalyticsEvent(
                                    "MainAppFragment_adAlreadyLoaded",
                                    "MainAppFragment_adAlreadyLoaded-->Called"
                                )
                            },
                            {
                                AppUtils.logAnalyticsEvent(it, it)
                                AppUtils.logAnalyticsEvent("MainAppFragment_adLoaded", "MainAppFragment_adLoaded-->Called")
                            },
                            { errorCode, responseTime ->
                                AppUtils.logAnalyticsEvent(errorCode, errorCode)
                                AppUtils.logAnalyticsEvent(responseTime, responseTime)
                                AppUtils.logAnalyticsEvent(
                                    "MainAppFragment_adFailed", "MainAppFragment_adFailed-->Called"
                                )
                            }
                        )
                    }
                }
            }
            val showAdInGB = {
                showAds(this@MainAppFragment)
            }
            // With MainApplication.inApp set, the ad is shown at once. Otherwise, when there is a
            // network, no cached interstitial, and bannerAdEnabled, a LoadingAdDialog is shown for
            // 2000 ms before the ad. Without an activity nothing is shown.
            val showLoadingDialog = {
                if (MainApplication.inApp) {
                    showAds(this@MainAppFragment)
                } else {
                    activity?.let {
                        if (AppUtils.isNetworkConnected(it) && AdUtils.interstitialAd == null && bannerAdEnabled) {
                            lifecycleScope.launch {
                                // Re-reads activity inside the coroutine, because the fragment may
                                // have detached between launch and start.
                                val loadingAdDialog = LoadingAdDialog(activity ?: return@launch)
                                loadingAdDialog.show()
                                // Runs in lifecycleScope, so destroying the fragment cancels the
                                // wait, and the ad is then never shown.
                                delay(2000)
                                loadingAdDialog.dismiss()
                                showAds(this@MainAppFragment)
                            }
                        } else {
                            showAds(this@MainAppFragment)
                        }
                    }
                }
            }
            if (adRetryCount >= 3) {
                loadAdInGB() // Attempt to load the ad before showing it
            }
            // Show ad based on retry count
            when {
                adRetryCount == 4 ->
                    showAdInGB() // Show ad if retry count is exactly 4
                adRetryCount >= 5 ->
                    showLoadingDialog() // Show loading dialog and then the ad if retry count >= 5
            }
            // Runs on every non-list call, including the counting-only calls at 1 and 2, so the
            // count goes up by one whichever branch ran.
            adRetryCount++
        }
    }

    override fun bindView(view: View) {

    }

    override fun onMenuItemSelected(item: MenuItemModel, position: Int, view: View) {}

    /**
     * openSettings wins: it navigates the activity's nav_host_fragment graph, not the nested
     * navController, and returns early, so openRemoveAds is ignored when both are true.
     */
    override fun setViewState(itemView: View,openSettings:Boolean, openRemoveAds:Boolean) {
        if (openSettings) {
            AppUtils.logAnalyticsEvent("mainScreen_drawerOpen", "mainScreen_drawerOpen->click")
            activity?.let {
                androidx.navigation.Navigation.findNavController(it, R.id.nav_host_fragment)
                    .navigate(R.id.settingsFragment, null)
            }
            return
        }
        if (openRemoveAds) {
                // Prevent multiple clicks within 1 second
                if (SystemClock.elapsedRealtime() - AppUtils.lastTimestamp < 1000) return
                // The timestamp lives on AppUtils, so the 1000 ms window is shared with any other
                // code that uses the same field. For example, clicks at 5000 and 5600 ms elapsed:
                // the second is dropped.
                AppUtils.lastTimestamp = SystemClock.elapsedRealtime()

                AppUtils.logAnalyticsEvent("mainScreen_removeAds", "mainScreen_removeAds->click")
                // Shows only if the dialog exists and is not already visible, so a quick second
                // click cannot stack it.
                removeAdsDialog?.takeIf { !it.isShowing }?.show()
        }
    }

    /**
     * Sets displayOptions from a coroutine on the lifecycle scope. Unlike applyMenuFlags, it does
     * not touch the selection flags, navigate, or show ads.
     */
    fun updateBottomView(wallpaperSelected: Boolean, alarmSelected: Boolean, homeSelected: Boolean, customClockSelected: Boolean, aodSelected: Boolean) {
        lifecycleScope.launch {
            viewModel.displayOptions.value = MainSettingsState(
                wallpaperSelected, alarmSelected, homeSelected, customClockSelected, aodSelected
            )
        }
    }

    /**
     * displayOptions is replaced on every call, even when the selection is skipped below. Branch
     * order home, alarm, aod, wallpaper, customClock picks the first true flag. If all flags are
     * false, nothing navigates and only the final log line runs.
     */
    override fun applyMenuFlags(wallpaper: Boolean, alarm: Boolean, home: Boolean, customClock: Boolean, aod: Boolean, itemView: View) {
        viewModel.displayOptions.value =
            MainSettingsState(
                wallpaper, alarm, home, customClock, aod
            )
        // an already selected item is skipped, but the selection is still logged
        run select@{
            // Example: home=true with isHomeSelected=false logs the click, makes home the only
            // selected flag, opens frMenuHome, sets the title to night_clock with an empty
            // aodTitle, and calls showAd. Calling again with home=true leaves at the check with no
            // navigation and no ad.
            if (home) {
                if (isHomeSelected) return@select
                AppUtils.logAnalyticsEvent("mainScreen_homeButton", "mainScreen_homeButton->click")
                isHomeSelected = true
                isAlarmSelected = false
                isAodSelected = false
                isWallpaperSelected = false
                isCustomSelected = false
                navigateTo(R.id.frMenuHome)
                finishMenuSelection(R.string.night_clock)

            } else if (alarm) {
                if (isAlarmSelected) return@select
                AppUtils.logAnalyticsEvent("mainScreen_alarmButton", "mainScreen_alarmButton->click")
                isHomeSelected = false
                isAlarmSelected = true
                isAodSelected = false
                isWallpaperSelected = false
                isCustomSelected = false
                navigateTo(R.id.frMenuAlarm)
                finishMenuSelection(R.string.alarm_clocks)
            }
            else if (aod) {
                if (isAodSelected) return@select
                AppUtils.logAnalyticsEvent("mainScreen_aodButton", "mainScreen_aodButton->click")
                isHomeSelected = false
                isAlarmSelected = false
                isAodSelected = true
                isWallpaperSelected = false
                isCustomSelected = false
                navigateTo(R.id.frMenuAOD)
                finishMenuSelection(R.string.aod_clock)

            }
            else if (wallpaper) {
                if (isWallpaperSelected) return@select
                AppUtils.logAnalyticsEvent(
                    "mainScreen_wallpaperButton",
                    "mainScreen_wallpaperButton->click"
                )
                isHomeSelected = false
                isAlarmSelected = false
                isAodSelected = false
                isWallpaperSelected = true
                isCustomSelected = false
                navigateTo(R.id.frMenuWp)
                // Unlike the other branches, this one sets both titles itself, so aodTitle gets
                // menu_aod_full instead of being cleared; showAd still follows.
                viewModel.appTitle.value = getString(R.string.menu_wallpaper)
                viewModel.aodTitle.value = getString(R.string.menu_aod_full)
                showAd()
            }
            else if (customClock) {
                if (isCustomSelected) return@select
                AppUtils.logAnalyticsEvent(
                    "mainScreen_customClockButton",
                    "mainScreen_customClockButton->click"
                )
                isHomeSelected = false
                isAlarmSelected = false
                isAodSelected = false
                isWallpaperSelected = false
                isCustomSelected = true
                navigateTo(R.id.frMenuCustomClock)
                finishMenuSelection(R.string.customize_clock)
            }
        }
        Log.d("Logger", "on Menu selected")
    }

    /**
     * Pops back to and including the destination and then navigates to it, so a repeated visit
     * replaces the old back-stack entry instead of adding a copy. If the destination is not on the
     * stack, the pop does nothing and the navigate still runs.
     */
    private fun navigateTo(action: Int) {
        navController?.popBackStack(action,true)
        navController?.navigate(action, null)
    }

    /**
     * Shared ending for four menu branches: set the title, clear aodTitle, and run the ad logic.
     */
    private fun finishMenuSelection(title:Int) {
        viewModel.appTitle.value = getString(title)
        viewModel.aodTitle.value = ""
        showAd()
    }
    
    var binding: MainActivityBinding? = null

    /**
     * requireContext throws if the fragment is not attached; the first use is in onCreateView.
     */
    private val sharedPrefs: PreferenceStore2 by lazy {
        PreferenceStore2(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inflate the binding, then create the dialogs
        val layoutInflater = layoutInflater
        // Inflated once per fragment instance rather than per view; onCreateView returns this same
        // root.
        binding = MainActivityBinding.inflate(layoutInflater)

        // If the activity is missing, both dialogs stay null and the method returns.
        activity?.let {
            premiumDialog = PremiumDialog(it)
        } ?: return
        activity?.let {
            removeAdsDialog = PremiumDialog2(it)
        } ?: return

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Loads the six icons in order inside a coroutine; if the binding is null, the first
        // return@launch skips all remaining loads.
        lifecycleScope.launch {
            context?.let {
                Glide.with(it)
                    .load(R.drawable.ic_main_wp_s)
                    .into(binding?.navAlarm ?:return@launch)
                Glide.with(it)
                    .load(R.drawable.ic_main_alarm_s)
                    .into(binding?.navStopwatch ?:return@launch)
                Glide.with(it)
                    .load(R.drawable.ic_main_home_s)
                    .into(binding?.navTimer ?:return@launch)
                Glide.with(it)
                    .load(R.drawable.ic_main_custom_s)
                    .into(binding?.navSettings ?:return@launch)
                Glide.with(it)
                    .load(R.drawable.ic_main_aod_s)
                    .into(binding?.navSchedule ?:return@launch)
                Glide.with(it)
                    .load(R.drawable.settings_icon)
                    .into(binding?.navHome ?:return@launch)
            }
        }
        // The navigation bar colour changes only when AppUtils.isFragmentActive reports this
        // fragment as active.
        if (AppUtils.isFragmentActive(this)) {
            activity?.let { ActivityUtils.setNavigationBarColor2(it, R.color.teal_200) }
        }

        // Uses the fragment itself as the lifecycle owner and passes it to the layout as its UI
        // state handler, next to the view model.
        binding?.let { binding ->
            binding.lifecycleOwner = this
            binding.setUiState(this)
            binding.setViewModel(viewModel)
        }
        // Resets isMainServiceRunning to false each time the view is created.
        sharedPrefs.put("isMainServiceRunning", false)
        // The cast throws if nav_main_fragment is missing or is not a NavHostFragment.
        // navController is set only after the listener is attached.
        val navHostFragment = (childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment)
        navHostFragment.navController
            .addOnDestinationChangedListener(DestinationChangedListener(this, 1))
        navController = navHostFragment.navController

        // When the inApp preference is true the splash is hidden; INVISIBLE still keeps its layout
        // space.
        if (PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getBoolean("inApp", false)
        ) {
            binding?.splashAnimation?.visibility = View.INVISIBLE
        }

        // Offsets the content container by the main_nav_default dimension.
        binding?.fragmentContainer?.let { AppUtils.setTopMargin(it, resources.getDimension(R.dimen.main_nav_default)) }

        // A TextView set to marquee ellipsizing scrolls only while it is selected.
        binding?.title?.isSelected = true


        return binding?.root
    }

    /**
     * Dismisses the premium dialog before the view is destroyed. Unregistering here pairs with the
     * registration in onStart, so the fragment keeps receiving events between onStop and
     * onDestroyView.
     */
    override fun onDestroyView() {
        premiumDialog?.dismiss()
        super.onDestroyView()
        AppUtils.logAnalyticsEvent("mainScreen_onDestroyView", "mainScreen_onDestroyView->click")
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            Log.d("Logger", "unregister-event bus")
            AppUtils.logAnalyticsEvent("BaseFragment_OnCreate", "BaseFragment_OnCreate-->Called")
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice, and onStart runs again on every return to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            Log.d("Logger", "register>event bus")
            AppUtils.logAnalyticsEvent(
                "BaseFragment_registerEventBus",
                "BaseFragment_registerEventBus-->Called"
            )
        }
    }

    /**
     * The premium dialog shows only without the inApp preference and while
     * AppUtils.isLoadingAdShown is false. The flag is set before showing, so later view creations
     * skip the dialog while it stays true.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            if (!PreferenceManager.getDefaultSharedPreferences(it)
                    .getBoolean("inApp", false)
                && !AppUtils.isLoadingAdShown
            ) {
                AppUtils.isLoadingAdShown = true
                premiumDialog?.takeIf { !it.isShowing }?.show()
            }
        }
        ScreenTracker.currentScreenName = screenName
        // Both globals are set on every view creation, so returning to this screen makes it the
        // current screen again.
        AdUtils.validationEnabled = true
    }


    override fun onResume() {
        ScreenTracker.trackScreen(context ?: return, "MainAppFragment")
        super.onResume()
        Log.e("MainAppFragment", "onResume() is Screen Visible:" + isVisible)

        AppUtils.logAnalyticsEvent("mainScreen_onResume", "mainScreen_onResume->click")
    }

    /**
     * Delivered on the main thread and only logs; a null event logs the text null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        Log.d("Logger", "onMessageEvent: ${event?.message}")
    }
}
