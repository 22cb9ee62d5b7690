/*
 * Previews a charging-animation clock and applies it either as an always-on-display setting or as
 * the live wallpaper. Bundle arguments choose the category, title and position. onCreateView binds
 * the layout to ApplyWPAODViewModel and seeds its live data, and onViewCreated asks the view model
 * to draw the clock into the root layout. An apply tap branches on the parent menu. The
 * always-on-display path needs overlay permission, which it requests through a launcher registered
 * in onCreate, then shows an interstitial and calls applyPosition. The wallpaper path saves
 * settings and opens the system chooser, whose result returns through onActivityResult.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.charging_animation

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import tracking.ScreenTracker
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ads2.AdUtils
import app.battery.AnimatedClockView
import com.bumptech.glide.Glide
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.applyWallpaperState
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.onOpenAppAdLoaded
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.rewardAdEnabled
import app.binding.ApplyAodBaseBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperServiceNew
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import ads.interstitial.InterstitialAdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.prefs.PreferenceStore2
import app.ui.menu.AodSettingsModel
import app.util2.AppUtils
import app.util2.LoadingAdDialog

@AndroidEntryPoint
class  ChargingAnimPreviewFragment : Hilt_ChargingAnimPreviewFragment(), AodSettingsModel {

    /**
     * Assigned in onCreateView; the !! uses there depend on that assignment coming first, while
     * later code reads it through safe calls.
     */
    private var binding: ApplyAodBaseBinding? = null
    /**
     * Scoped to this fragment and created on first access, which happens in onCreateView.
     */
    private val viewModel by lazy { ViewModelProvider(this)[ApplyWPAODViewModel::class.java] }
    /**
     * Each argument-backed value is read once, on first access; a missing bundle or key yields the
     * fallback shown.
     */
    private val parentMenu: String by lazy { arguments?.getString("itemParentTitle") ?: "" }
    private val title: String by lazy { arguments?.getString("itemTitle") ?: "" }
    /**
     * getInt also returns 0 for a missing key, so position 0 is indistinguishable from an absent
     * argument.
     */
    private val positionMain: Int by lazy { arguments?.getInt("itemPosition") ?: 0 }
    private val positionMainCat: String by lazy {
        // Decides which branch applyPosition takes and which clock showClockView draws.
        arguments?.getString("PREF_OFF_SCREEN_AOD_CAT_NO") ?: getString(R.string.menu_analog_clock)
    }
    /**
     * The "home" default applies only when the bundle exists without the key; with no bundle this
     * is null and appears as "null" in analytics event names.
     */
    private val movementFrom: String? by lazy {
        arguments?.getString("MoVEMENT_FROM", "home")
    }
    /**
     * Filled in onCreateView and used as the category name for the generic saveAodSettings call
     * and for saveWallpaperSettings.
     */
    private var animationTitle = ""
    private var loadingDialog: LoadingAdDialog? = null

    /**
     * Registered in onCreate; if no activity was attached then, it stays null and
     * requestOverlayPermission launches nothing.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Needs an attached context on first use.
     */
    private val sharedPref: PreferenceStore2 by lazy {
        PreferenceStore2(requireContext())
    }
companion object {

    const val ZERO_INDEX = 0

    /**
     * Runs whenever the overlay settings screen returns, whatever its result code, so it re-checks
     * the permission itself. It restores validationEnabled to true, undoing
     * requestOverlayPermission. It applies positionMain only when the service callback reports
     * false.
     */
    fun handleOverlayResult(f: ChargingAnimPreviewFragment) {
        ScreenTracker.currentScreenName = "ChargingAnimPreviewFragment"
        AdUtils.validationEnabled = true
        val context = f.context
        if (context != null && Settings.canDrawOverlays(context)) {
            f.activity?.let {
                ActivityUtils.startLockScreenService(it) { starting ->
                    if (!starting) applyPosition(f, f.positionMain)
                }
            }
        }
    }

    /**
     * Each branch compares the stored position and category with pos and positionMainCat, and
     * saves only if either differs. Example: stored position 2 and stored category equal to
     * positionMainCat; pos 2 gives already_applied, pos 3 saves and reports success. The branches
     * differ only in the flags and category name given to saveAodSettings.
     */
    fun applyPosition(f: ChargingAnimPreviewFragment, pos: Int) {
        val msg = when (f.positionMainCat) {
            f.getString(R.string.menu_full_screen_aod) -> {
                val varSaved = f.sharedPref.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", 0)
                val varCat = f.sharedPref.getString("PREF_OFF_SCREEN_AOD_CAT_NO", f.getString(R.string.menu_analog_clock1))
                if (varSaved != pos || varCat != f.positionMainCat) {
                    // Full-screen category: first flag false, last flag true, saved under
                    // menu_full_screen_aod1.
                    f.viewModel.saveAodSettings(false, pos, f.getString(R.string.menu_full_screen_aod1), false, true)
                    f.getString(R.string.applied_successfully, f.title)
                } else f.getString(R.string.already_applied)
            }

            f.getString(R.string.screen_saver) -> {
                val varSaved = f.sharedPref.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", 0)
                val varCat = f.sharedPref.getString("PREF_OFF_SCREEN_AOD_CAT_NO", f.getString(R.string.menu_analog_clock1))
                if (varSaved != pos || varCat != f.positionMainCat) {
                    // Screen-saver category: only the fourth flag is true, saved under
                    // screen_saver1.
                    f.viewModel.saveAodSettings(false, pos, f.getString(R.string.screen_saver1), true, false)
                    f.getString(R.string.applied_successfully, f.title)
                } else f.getString(R.string.already_applied)
            }

            else -> {
                val varSaved = f.sharedPref.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", 0)
                val varCat = f.sharedPref.getString("PREF_OFF_SCREEN_AOD_CAT_NO", f.getString(R.string.menu_analog_clock1))
                if (varSaved != pos || varCat != f.positionMainCat) {
                    // Any other category: first flag true, saved under animationTitle.
                    f.viewModel.saveAodSettings(true, pos, f.animationTitle, false, false)
                    f.getString(R.string.applied_successfully, f.title)
                } else f.getString(R.string.already_applied)
            }
        }
        // Shown for both outcomes, success or already applied.
        ActivityUtils.showFragmentToast(f, msg)
    }
}


    /**
     * Turns ad validation off before leaving for system settings; handleOverlayResult turns it
     * back on. The package URI opens this app's own permission entry.
     */
    private fun requestOverlayPermission(){
        ScreenTracker.currentScreenName = "ChargingAnimPreviewFragment"
        AdUtils.validationEnabled = false
        val intent = Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${requireContext().packageName}"))
        launcher?.launch(intent)
    }

    fun onItemClicked(view: View) {}

    override fun onArrowClick(view: View) {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e(
            "result_code_apply",
            "onActivityResult: $requestCode $resultCode ${data}"
        )
        AppUtils.logAnalyticsEvent(
            "ChargingAnimPreviewFragment_OnActivityResult",
            "ChargingAnimPreviewFragment_OnActivityResult-->Called"
        )
        // Only RESULT_OK counts as applied; any other code skips straight to onOpenAppAdLoaded.
        if (resultCode == Activity.RESULT_OK) {
            sharedPref.putValue("REMOVE_WALLPAPER", true)
            // This local shadows the PreferenceStore2 field and writes to a separate private file
            // named "mY_PREF".
            val sharedPref: SharedPreferences =
                requireActivity().getSharedPreferences("mY_PREF", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putBoolean("isMainClock", true)
            editor.apply()
            val success = getString(R.string.apply_wallpaper_successfully)
            ActivityUtils.showFragmentToast(this, success)
            if (AppUtils.isFragmentActive(this)) {
                // The cast requires the host to be LaunchAppActivity and throws ClassCastException
                // otherwise.
                val act = activity ?: return
                (act as LaunchAppActivity).popChildFragments()
            }
        }
        // Called for every result code, after any success handling.
        onOpenAppAdLoaded()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        AppUtils.logAnalyticsEvent(
            "ChargingAnimPreviewFragment_OnCreateView",
            "ChargingAnimPreviewFragment_OnCreateView-->Called"
        )
        // Must run before the !! lines below.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_preview_charging_anim, container, false)
        binding!!.lifecycleOwner = this
        binding!!.setPresenter(this)
        binding!!.setViewModel(viewModel)
        // The category live data receives the item title, while the position receives
        // positionMain.
        viewModel.activeCategoryLiveData.value = title
        viewModel.activePositionLiveData.value = positionMain
        animationTitle = getString(R.string.menu_charging_animation1)

        Log.d("screenOffLogPreview", "$positionMainCat  ggg/ $positionMain")
        // Positions are zero-based but logged one-based. Example: from "home", category "Analog
        // Clock", position 0 gives "home_to_Analog_Clock_pos_1".
        AppUtils.logAnalyticsEvent("${movementFrom}_to_${positionMainCat.replace(" ","_")}_pos_${(positionMain + 1)}", "openForPreview")

        binding?.splashAnimation?.visibility = View.GONE
        viewModel.updatePositions(
            1,
            0,
            0,
            1,
            0,
            0
        )
        // If detached here, no view is returned even though the binding was already inflated.
        val ctx = context ?: return null
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(ctx)
        // This default-preferences flag records that the helper animation was already seen.
        val helpingLottie = sharedPreferences.getBoolean("KEY_HELPING_LOTTIE", false)
        if (helpingLottie) {
            binding?.splashAnimation?.visibility = View.GONE
        } else {
            // Show the helper animation once, then remember that it was seen
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // The coroutine belongs to the view lifecycle and is cancelled when the view is
                // destroyed. Leaving within the 3-second delay leaves the flag unset, so the
                // helper logic runs again next time.
                withContext(Dispatchers.IO) { delay(3000) }
                context?.let {
                    val preferences =
                        PreferenceManager.getDefaultSharedPreferences(it)
                    val editor = preferences.edit()
                    editor.putBoolean("KEY_HELPING_LOTTIE", true)
                    editor.apply()
                    binding?.splashAnimation?.visibility = View.GONE
                }
            }
        }
        ActivityUtils.setFragmentBarColors(
            this,
            R.color.black_shade,
            R.color.black_shade)
        return binding?.root
    }

    override fun onResume() {
        val isAnalogReday = AnimatedClockView.isAodMode
        // These are static flags shared by every AnimatedClockView user; they put the clock into
        // preview always-on mode and are not reset here.
        AnimatedClockView.isPreview = true
        AnimatedClockView.isAodMode = true
        AppUtils.logAnalyticsEvent(
            "ChargingAnimPreviewFragment_OnResume",
            "ChargingAnimPreviewFragment_OnResume-->Called"
        )
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = context ?: return
        // Returns early, skipping all listener setup below, if the binding is missing.
        Glide.with(ctx)
            .load(R.drawable.charging_anim_bg)
            .into(binding?.logoImage ?: return)

        // The on-screen arrow pops child fragments through the activity, unlike system back, which
        // pops the navigation back stack.
        binding?.backArrow?.let { arrow ->
            AppUtils.setClickAction(arrow) { _ ->
                activity?.let { act ->
                    val logHome = "setWallpaper_backGround_viewWP_arrowBP"
                    (act as? LaunchAppActivity)?.popChildFragments()
                    AppUtils.logAnalyticsEvent(logHome, "$logHome->click")
                }
            }
        }
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@ChargingAnimPreviewFragment.findNavController().popBackStack()
            }
        })
        AppUtils.logAnalyticsEvent(
            "ChargingAnimPreviewFragment_OnViewCreated",
            "ChargingAnimPreviewFragment_OnViewCreated-->Called"
        )
        // The cast requires the Hilt fragment context wrapper as this fragment's context; the call
        // is skipped if the root layout is missing.
        viewModel.showClockView(
            (context ?: return) as FragmentContextWrapper,
            binding?.rootLayout ?: return,
            true,
            positionMainCat,
            positionMain
        )
    }

    /**
     * The one-second guard uses the shared AppUtils.lastTimestamp, so a recent tap elsewhere also
     * blocks this one. Example: last tap at 10 000 ms and now 10 600 ms gives a difference of 600,
     * so the tap returns.
     */
    override fun applyWallpaper(view: View, rvPos: Int) {
        // Ignore taps that come within one second of the previous one
        if (SystemClock.elapsedRealtime() - AppUtils.lastTimestamp < 1000L) {
            return
        }
        AppUtils.lastTimestamp = SystemClock.elapsedRealtime()
        Log.d(
            "applyDebug",
            "applyWallpaper rvPos-> $rvPos  /title-> $title   / positionMain-> $positionMain  / positionMainCat-> $positionMainCat"
        )
        val logHome = "setWallpaper_backGround_viewWP_applyWP"
        AppUtils.logAnalyticsEvent(logHome, "$logHome->click")
        try {
            if (parentMenu == getString(R.string.menu_aod)) {
                // Without the permission, the flow goes to settings and stops. It resumes in
                // handleOverlayResult, which applies positionMain rather than rvPos.
                if (!Settings.canDrawOverlays(requireContext())) {
                    requestOverlayPermission()
                    return
                }
                val act = activity ?: return
                // Only the third argument applies the setting, using rvPos; the remaining lambdas
                // only log analytics.
                InterstitialAdManager(act, "ApplyWPAODFragment").requestLowAd(
                    requireContext().getString(R.string.fullscreen_apply_btn_l),
                    rewardAdEnabled,
                    { applyPosition(this, rvPos) },
                    { AppUtils.logAnalyticsEvent("ChargingAnimPreviewFragment_AdShow", "ChargingAnimPreviewFragment_fullScreenAdShow->click")},
                    { AppUtils.logAnalyticsEvent("ChargingAnimPreviewFragment_AdDismissed", "ChargingAnimPreviewFragment_fullScreenAdDismissed->click") },
                    { AppUtils.logAnalyticsEvent( "ChargingAnimPreviewFragment_AdFailedShow", "ChargingAnimPreviewFragment_fullScreenAdFailedToShow->click")},
                    { AppUtils.logAnalyticsEvent( "ChargingAnimPreviewFragment_AdNotAvailable", "ChargingAnimPreviewFragment_fullScreenAdNotAvailable->click")},
                )


            } else {
                AppUtils.logAnalyticsEvent("${movementFrom}_to_${positionMainCat}_apply_for_wallpaper_from_pos_${(positionMain + 1)}", "openForApply")
                // Settings are saved before the chooser opens, whether or not the user then
                // confirms.
                viewModel.saveWallpaperSettings(rvPos, animationTitle)
                val actionChangeLiveWallpaper = WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER
                // The extra points the chooser at ClockWallpaperServiceNew as the component to
                // preview.
                val intent = Intent(actionChangeLiveWallpaper)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(
                        requireActivity(),
                        ClockWallpaperServiceNew::class.java
                    )
                )
                try {
                    applyWallpaperState()
                    // Request code 200 comes back to onActivityResult, which checks only the
                    // result code.
                    startActivityForResult(intent, 200)

                } catch (e: Exception) {
                    // Reached when the chooser cannot start, for example when no activity handles
                    // the intent; the user sees a not-supported toast.
                    try {
                        val txt = getString(R.string.wallpaper_not_support)
                        ActivityUtils.showFragmentToast(this, txt)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            // Any other failure in the apply flow is printed and swallowed.
            e.printStackTrace()
        }
    }

    /**
     * Only logs; it does not change any settings.
     */
    override fun previewWallpaper(view: View, isAlwaysOn: Boolean, rvPos: Int) {
        Log.d("wallpaper", "previewWallpaper $rvPos  $isAlwaysOn")
        val txt2 = "setWallpaper_backGround_viewWP_previewWP"
        AppUtils.logAnalyticsEvent(txt2, "$txt2->click")
    }

    fun onSettingChanged(key: Int, value: String) {}

    /**
     * registerForActivityResult must be called before the fragment starts, which onCreate
     * satisfies. The callback ignores the returned result and delegates to handleOverlayResult.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val act = activity ?: return
        loadingDialog = LoadingAdDialog(act)
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { handleOverlayResult(this) }
    }

    override fun onDestroyView() {
        // Dismisses the dialog created in onCreate before the view goes away.
        loadingDialog?.dismiss()
        super.onDestroyView()
    }

    fun onRowAction(index: Int, rowValue: String) {}
    fun onSecondaryAction(index: Int, rowValue: String) {}
    fun onTertiaryAction(index: Int, rowValue: String) {}
}
