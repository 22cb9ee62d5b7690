/*
 * Shows a bedside clock preview and applies it either as the live wallpaper or as an
 * always-on/overlay clock setting, depending on the "itemParentTitle" argument. Navigation
 * arguments are read lazily and seed the view model's LiveData when the view is inflated. onCreate
 * must run first, because it registers the overlay-permission launcher and creates the loading
 * dialog. A click on apply either saves wallpaper settings and opens the system live wallpaper
 * chooser, with its result handled in onActivityResult, or, when overlays are allowed, shows an
 * interstitial before saving the AOD position. If overlays are not allowed, it first sends the
 * user to the overlay permission screen and applies the position on return.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.bedside_clock

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.applyWallpaperState
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.onOpenAppAdLoaded
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.rewardAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperServiceNew
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.ads2.AdUtils
import app.binding.ApplyWpAodBinding2 as ApplyWpAodBinding
import listeners.AodSettingsModel
import app.util2.AppUtils
import app.util2.LoadingAdDialog
import app.util2.AppUtils.setClickAction
import ads.interstitial.InterstitialAdManager
import tracking.ScreenTracker
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.bannerAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.fullScreenAdEnabled
import app.battery.BedClockView
import app.prefs.PreferenceStore
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class BedSideClocksFragment : Hilt_BedSideClocksFragment(), AodSettingsModel {

    /**
     * Set only in onCreateView and accessed with safe calls, so any use before inflation does
     * nothing.
     */
    private var binding: ApplyWpAodBinding? = null
    private var progressDialog: LoadingAdDialog? = null
    /**
     * Stays null if the fragment had no activity in onCreate; requestOverlayPermission then
     * launches nothing.
     */
    private var overlayPermissionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Scoped to this fragment, so the view model lives as long as the fragment instance, not the
     * activity.
     */
    private val viewModel: ApplyWPAODViewModel by lazy {
        ViewModelProvider(this)[ApplyWPAODViewModel::class.java]
    }
    private val parentMenu: String by lazy { arguments?.getString("itemParentTitle").orEmpty() }
    private val title: String by lazy { arguments?.getString("itemTitle").orEmpty() }
    /**
     * Falls back to 0 both when the key is missing and when there is no arguments bundle at all.
     */
    private val positionMain: Int by lazy { arguments?.getInt("itemPosition") ?: 0 }
    /**
     * Compared in applyAodPosition against the stored "PREF_OFF_SCREEN_AOD_CAT_NO" value to decide
     * whether the selection is already active.
     */
    private val positionMainCat: String by lazy {
        arguments?.getString("PREF_OFF_SCREEN_AOD_CAT_NO")
            ?: getString(R.string.menu_analog_clock)
    }
    /**
     * The "home" default applies only when a bundle exists without the key; with no bundle this is
     * null.
     */
    private val movementFrom: String? by lazy { arguments?.getString("MoVEMENT_FROM", "home") }
    /**
     * Filled from R.string.menu_full_screen_aod1 in onCreateView and passed to
     * saveWallpaperSettings.
     */
    private var fullScreenTitle: String? = ""
    private val sharedPrefs: PreferenceStore by lazy { PreferenceStore(requireContext()) }

    companion object {
        const val DEFAULT_INDEX = 0
    }


    /** Applies the selected AOD position and updates the UI. */
    private fun BedSideClocksFragment.applyAodPosition(position: Int) {

        // Saves only when the stored position or category differs. Example: stored position 2 with
        // a matching stored category and position 2 gives "already applied" and no save, while
        // position 3 saves and reports success.
        val message = sharedPrefs.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", 0)
            .let { activePos ->
                if (activePos == position && sharedPrefs.getString("PREF_OFF_SCREEN_AOD_CAT_NO", getString(R.string.menu_analog_clock1)) == positionMainCat) {
                    getString(R.string.already_applied)
                 } else {
                    // The category passed is always the full-screen AOD title, whatever
                    // positionMainCat holds; the boolean flags are passed through unchanged.
                    viewModel.saveAodSettings(
                        false,
                        position,
                        getString(R.string.menu_full_screen_aod1),
                        false,
                        true
                    )

                    // The success text is formatted with the "itemTitle" argument, not the
                    // category.
                    getString(R.string.applied_successfully, title)
                }
            }

        // Exactly one toast is shown on either branch.
        ActivityUtils.showFragmentToast(this, message)

    }




    /** Launches the system settings activity to request overlay permission. */
    private fun requestOverlayPermission() {
        ScreenTracker.currentScreenName = "BedSideClocksFragment"
        // Switched off while the user is in system settings and switched back on in
        // onOverlayPermissionResult.
        AdUtils.validationEnabled = false
        // Opens the overlay permission page for this app's own package only.
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${requireContext().packageName}")
        )
        overlayPermissionLauncher?.launch(intent)
    }

    private fun onOverlayPermissionResult() {
        ScreenTracker.currentScreenName = "BedSideClocksFragment"
        AdUtils.validationEnabled = true
        // The outcome depends on the live canDrawOverlays check, not on the launcher's result
        // code, so any way of returning from settings is handled the same.
        if (context?.let { Settings.canDrawOverlays(it) } == true)
            activity?.let { activity ->
                ActivityUtils.startLockScreenService(activity) {
                    // Applies positionMain from the arguments, not the position from the original
                    // click, and only when the service callback reports false.
                    if (!it) {
                        applyAodPosition(positionMain)
                    }
                }
            }

    }

    override fun onSettingClick(view: View) {
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(
            R.id.action_global_bed_time_setting,
            null
        )
    }

    override fun onPreviewClick(v: View,isHideTimer:Boolean, position: Int) {
        // Returns without navigating if the fragment is detached; the timer flag and position are
        // not used.
        val activity = activity ?: return // safety check

        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(
            R.id.action_bedside_preview_fragment,
           null
        )
    }



    /** Handles result from the wallpaper chooser activity. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("result_code_apply", "onActivityResult: $requestCode $resultCode $data")

        AppUtils.logAnalyticsEvent(  "ApplyWPAODPicture_OnActivityResult", "ApplyWPAODFragmentPicture_OnActivityResult-->Called")
        // Only a confirmed chooser result marks the wallpaper as set; a cancel skips straight to
        // onOpenAppAdLoaded.
        if (resultCode == Activity.RESULT_OK) {

            sharedPrefs.put("REMOVE_WALLPAPER", true)
            // Written to the separate "mY_PREF" file rather than to PreferenceStore.
            requireActivity().getSharedPreferences("mY_PREF", Context.MODE_PRIVATE).edit {
                putBoolean("isMainClock", true)
            }
            ActivityUtils.showFragmentToast(
                this@BedSideClocksFragment,
                getString(R.string.apply_wallpaper_successfully)
            )


            // Pops child fragments only while this fragment is still active, so a late result does
            // not change the back stack of a screen the user has already left.
            if (AppUtils.isFragmentActive(this)) {
                val activity = activity ?: return
                (activity as LaunchAppActivity).popChildFragments()
            }
        }
        // Runs for every result code, including a cancelled chooser.
        onOpenAppAdLoaded()
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * The four setting callbacks are required by AodSettingsModel but do nothing on this screen.
     */
    override fun onSettingSelected(parentMenu: Int, itemId: String) {

    }

    override fun onSettingUpdated(parentMenu: Int, itemId: String) {

    }

    override fun onSettingChanged(parentMenu: Int, itemId: String) {

    }

    override fun onSettingSaved(parentMenu: Int, itemId: String) {

    }

    /** Inflates fragment layout and sets default values. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppUtils.logAnalyticsEvent(  "ApplyWPAODFragmentPicture_OnCreateView", "ApplyWPAODFragmentPicture_OnCreateView-->Called")
        // Inflated without a parent and not attached; the fragment manager attaches the returned
        // root.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_bed_side_clocks, null, false)
        // A lifecycle owner is required for LiveData-backed bindings to refresh the layout.
        binding?.lifecycleOwner = this
        binding?.options = this
        binding?.viewModel = viewModel
        // Seeds the view model so the layout shows the item and position chosen on the previous
        // screen.
        viewModel.activeCategoryLiveData.value = title
        viewModel.activePositionLiveData.value = positionMain
        fullScreenTitle = getString(R.string.menu_full_screen_aod1)
        Log.d("screenOffLogPreview", "${positionMainCat}  ggg/ ${positionMain}")
        // Example: movementFrom "home", category "Bed Side" and positionMain 0 give
        // "home_to_Bed_Side_pos_1", with a 1-based position.
        AppUtils.logAnalyticsEvent(movementFrom + "_to_" + positionMainCat.replace(
            " ",
            "_"
        ) + "_pos_" + (positionMain + 1), "openForPreview")
        // Returning null here means no view is created, so onViewCreated does not run.
        val defaultSharedPref = context?.let { PreferenceManager.getDefaultSharedPreferences(it) } ?: return null
        // The helper animation is shown until it has once stayed on screen for 3 seconds; after
        // that the flag hides it immediately.
        if (defaultSharedPref.getBoolean("KEY_HELPING_LOTTIE", false)) {
            binding?.animation?.visibility = View.GONE
        } else {
            // Tied to the view lifecycle, so leaving within 3 seconds cancels the job, the flag
            // stays unset and the animation shows again next time.
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    delay(3000)
                }
                context?.let {
                    PreferenceManager.getDefaultSharedPreferences(it).edit().putBoolean("KEY_HELPING_LOTTIE", true).apply()
                    binding?.animation?.visibility = View.GONE
                }
            }
        }
        ActivityUtils.setFragmentBarColors(this, R.color.black_shade, R.color.black_shade)
        return binding?.root
    }

    override fun onResume() {
        // Both flags are set to true again each time the screen resumes.
        fullScreenAdEnabled = true
        bannerAdEnabled = true
        AppUtils.logAnalyticsEvent(  "ApplyWPAODFragmentPicture_OnResume", "ApplyWPAODFragmentPicture_OnResume-->Called")
        val context = context ?: return
        ScreenTracker.trackScreen(context, "BedSideClocksFragment")
        super.onResume()
    }


    /** Applies the selected wallpaper with throttling and permission checks. */
    override fun onApplyClick(view: View, position: Int) {
        // Throttle rapid clicks
        val now = SystemClock.elapsedRealtime()
        // Ignores clicks within 1000 ms of the last accepted one. Example: last click at 10,000
        // ms, so a click at 10,600 returns and one at 11,200 proceeds. The timestamp is kept in
        // AppUtils, not in this fragment.
        if (now - AppUtils.lastTimestamp < 1000) {
            return
        } else {
            AppUtils.lastTimestamp = SystemClock.elapsedRealtime()
        }

        AppUtils.logAnalyticsEvent(
            "setWallpaper_backGround_viewWP_applyWP",
            "setWallpaper_backGround_viewWP_applyWP->click"
        )
        try {
            // Any parent menu other than the AOD menu takes the live wallpaper path.
            if (parentMenu != getString(R.string.menu_aod)) {

                // Unlike the event in onCreateView, spaces in the category are not replaced here.
                AppUtils.logAnalyticsEvent(
                    movementFrom + "_to_" + positionMainCat + "_apply_for_wallpaper_from_pos_" + (positionMain + 1),
                    "openForApply"
                )
                // Settings are saved before the chooser opens, so they are stored even if the user
                // cancels.
                viewModel.saveWallpaperSettings(position, fullScreenTitle.orEmpty())
                // Asks the system chooser to preselect ClockWallpaperServiceNew as the live
                // wallpaper.
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(requireActivity(), ClockWallpaperServiceNew::class.java)
                )
                try {
                    applyWallpaperState()
                    // The result arrives in onActivityResult, which checks only the result code,
                    // not request code 200.
                    startActivityForResult(intent, 200)
                } catch (_: Exception) {
                    try {
                        ActivityUtils.showFragmentToast(
                            this@BedSideClocksFragment,
                            getString(R.string.wallpaper_not_support)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                if (Settings.canDrawOverlays(requireContext())) {
                    activity?.let {
                        // Only the first callback applies the position; the other four only log
                        // analytics events.
                        InterstitialAdManager(it, "ApplyWPAODFragment")
                            .requestLowAd(
                                getString(R.string.fullscreen_apply_btn_l),
                                rewardAdEnabled,
                                { applyAodPosition(position) },
                                {
                                    AppUtils.logAnalyticsEvent("BedSideClocksFragment_AdShow", "BedSideClocksFragment_fullScreenAdShow->click")

                                },
                                { AppUtils.logAnalyticsEvent("BedSideClocksFragment_AdDismissed", "BedSideClocksFragment_fullScreenAdDismissed->click") },
                                { AppUtils.logAnalyticsEvent("BedSideClocksFragment_AdFailedShow", "BedSideClocksFragment_fullScreenAdFailedToShow->click") },
                                { AppUtils.logAnalyticsEvent("BedSideClocksFragment_AdNotAvailable", "BedSideClocksFragment_fullScreenAdNotAvailable->click") })
                    }
                } else {
                    // Without overlay permission nothing is applied now; onOverlayPermissionResult
                    // continues the flow.
                    requestOverlayPermission()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no activity, neither the dialog nor the launcher is created.
        val activity = activity ?: return
        progressDialog = LoadingAdDialog(activity)
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment is started.
        overlayPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onOverlayPermissionResult()
        }
    }

    override fun onDestroyView() {
        // Dismissed with the view so the dialog does not outlive its window.
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // arrowBack may be absent from the binding; the arrow pops child fragments, while the
            // system back button navigates up.
            it.arrowBack?.setClickAction {
                activity?.let { activity ->
                    (activity as? LaunchAppActivity)?.popChildFragments()
                    AppUtils.logAnalyticsEvent(
                        "setWallpaper_backGround_viewWP_arrowBP",
                        "setWallpaper_backGround_viewWP_arrowBP->click"
                    )
                }

            }
        }

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not stacked on re-creation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            })
        AppUtils.logAnalyticsEvent(  "ApplyWPAODFragmentPicture_OnViewCreated", "ApplyWPAODFragmentPicture_OnViewCreated-->Called")
        // The view is built with the Hilt fragment context wrapper, given a transparent background
        // and added to the container; any other context type fails the cast.
        context?.let { BedClockView(it as ViewComponentManager.FragmentContextWrapper) }?.apply {
            setBackgroundColor(Color.TRANSPARENT)
        }?.let {
            binding?.container?.addView(it)
        }
    }


}
