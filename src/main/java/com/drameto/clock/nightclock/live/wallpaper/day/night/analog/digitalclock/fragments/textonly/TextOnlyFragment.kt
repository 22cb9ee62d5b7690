/*
 * Shows a preview of one clock style picked from a menu, then applies it either as an
 * overlay/always-on-display setting or as the system live wallpaper. Lazy properties read the
 * chosen title, list position, category and parent menu from the fragment arguments. onCreateView
 * binds the layout, seeds the view model and maps the category to its suffixed resource string,
 * and onViewCreated draws the clock into rootLayout and wires up back handling. onApplyClick goes
 * through an overlay-permission round trip and an interstitial request for the AOD menu, or
 * through the live-wallpaper chooser whose result comes back in onActivityResult. previewVisible
 * and pendingApplyPosition carry state between the preview and back handlers and across the
 * permission round trip.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.textonly

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.applyWallpaperState
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.onOpenAppAdLoaded
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.rewardAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperServiceNew
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.binding.ApplyWallpaperAodBinding
import app.battery.AnimatedClockView
import app.clock.MenuItemModel
import app.ads2.AdUtils
import app.util2.AppUtils
import app.util2.AppUtils.setClickAction
import app.util2.LoadingAdDialog
import ads.interstitial.InterstitialAdManager
import app.prefs.PreferenceStore2
import listeners.AodSettingsModel
import listeners.MenuClickListener
import tracking.ScreenTracker

@AndroidEntryPoint
class TextOnlyFragment : Hilt_TextOnlyFragment(), AodSettingsModel, MenuClickListener {

    /**
     * Set in onCreateView and read only through safe calls, so a handler that runs with no view
     * does nothing instead of throwing.
     */
    private var binding: ApplyWallpaperAodBinding? = null
    /**
     * Registered in onCreate, because the Activity Result API requires registration before the
     * fragment starts. Its callback re-checks the permission through checkOverlayPermission.
     */
    private var overlayPermissionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * True from onPreviewClick until the next back press. handleBack reads it to decide whether
     * back only leaves the preview or leaves the screen.
     */
    private var previewVisible = false
    /**
     * List position saved when apply is blocked by a missing overlay permission.
     * checkOverlayPermission uses it after the user returns from system settings, and falls back
     * to positionMain when it is null.
     */
    private var pendingApplyPosition: Int? = null
    /**
     * Created in onCreate and dismissed in onDestroyView.
     */
    private var progressDialog: LoadingAdDialog? = null
    /**
     * Scoped to this fragment and created on first access, which happens in onCreateView. The same
     * instance is handed to the binding.
     */
    private val viewModel: ApplyWPAODViewModel by lazy {
        ViewModelProvider(this)[ApplyWPAODViewModel::class.java]
    }

    /**
     * Filled in onCreateView from positionMainCat. It stays empty when the category matches none
     * of the known menu strings, and is passed as the category to saveAodSettings and
     * saveWallpaperSettings.
     */
    private var localizedCategory: String = ""

    companion object {
        const val defaultPosition = 0
        /**
         * Compares the requested position and the current category with the values stored under
         * PREF_OFF_SCREEN_AOD_ACTIVE_POS and PREF_OFF_SCREEN_AOD_CAT_NO. The three branches differ
         * only in the arguments they pass to saveAodSettings. Example: stored 2 with the current
         * category; tapping position 2 gives "already applied", while tapping position 3 saves and
         * shows the success message with the title.
         */
        private fun applyWallpaperAt(fragment: TextOnlyFragment, position: Int) {
            val adapterPosition = position

            val alreadyActive: Boolean
            val successMessage: String

            // Each branch reads the same two preferences, with defaults 0 and menu_analog_clock1.
            when (fragment.positionMainCat) {
                fragment.getString(R.string.menu_full_screen_aod) -> {
                    val currentPosition = fragment.sharedPref.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", 0)
                    val currentCat = fragment.sharedPref.getString("PREF_OFF_SCREEN_AOD_CAT_NO", fragment.getString(R.string.menu_analog_clock1))

                    // Both values must match. The same position in another category, or another
                    // position in the same category, counts as a new selection.
                    alreadyActive = currentPosition == adapterPosition && currentCat == fragment.positionMainCat

                    if (!alreadyActive) {
                        // Full-screen AOD passes its suffixed category with the last two flags
                        // false/true. The screen-saver branch swaps them to true/false.
                        fragment.viewModel.saveAodSettings(
                            false,
                            adapterPosition,
                            fragment.getString(R.string.menu_full_screen_aod1),
                            false,
                            true
                        )
                        successMessage = fragment.getString(R.string.applied_successfully, fragment.title)

                    } else {
                        successMessage = fragment.getString(R.string.already_applied)

                    }
                }

                fragment.getString(R.string.screen_saver) -> {
                    val currentPosition = fragment.sharedPref.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", 0)
                    val currentCat = fragment.sharedPref.getString("PREF_OFF_SCREEN_AOD_CAT_NO", fragment.getString(R.string.menu_analog_clock1))

                    alreadyActive = currentPosition == adapterPosition && currentCat == fragment.positionMainCat

                    if (!alreadyActive) {
                        fragment.viewModel.saveAodSettings(
                            false,
                            adapterPosition,
                            fragment.getString(R.string.screen_saver1),
                            true,
                            false
                        )
                        successMessage = fragment.getString(R.string.applied_successfully, fragment.title)

                    } else {
                        successMessage = fragment.getString(R.string.already_applied)

                    }
                }

                else -> {
                    val currentPosition = fragment.sharedPref.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", 0)
                    val currentCat = fragment.sharedPref.getString("PREF_OFF_SCREEN_AOD_CAT_NO", fragment.getString(R.string.menu_analog_clock1))

                    alreadyActive = currentPosition == adapterPosition && currentCat == fragment.positionMainCat

                    if (!alreadyActive) {
                        // All other categories pass true as the first flag, plus the suffixed name
                        // computed in onCreateView.
                        fragment.viewModel.saveAodSettings(true, adapterPosition, fragment.localizedCategory, false, false)
                        successMessage = fragment.getString(R.string.applied_successfully, fragment.title)

                    } else {
                        successMessage = fragment.getString(R.string.already_applied)

                    }
                }
            }
            // A toast is shown in both cases, so the user always gets feedback.
            ActivityUtils.showFragmentToast(fragment, successMessage)

        }

        /**
         * Runs when the user comes back from the overlay-permission settings screen. It does
         * nothing unless the permission is now granted and an activity is still attached. It sets
         * AdUtils.validationEnabled back to true after requestOverlayPermission cleared it. The
         * apply only happens when the lock-screen service callback reports false.
         */
        private fun checkOverlayPermission(fragment: TextOnlyFragment) {
            ScreenTracker.currentScreenName = "TextOnlyFragment"
            AdUtils.validationEnabled = true
            val context = fragment.context
            if (context != null && Settings.canDrawOverlays(context)) {
                fragment.activity?.let { activity ->
                    ActivityUtils.startLockScreenService(activity) {
                        if (!it) {
                            // Prefers the position saved before the permission request, and
                            // otherwise uses the position from the arguments.
                            val clickedItem = fragment.pendingApplyPosition ?: fragment.positionMain
                            applyWallpaperAt(fragment, clickedItem)
                        }

                    }
                }
            }
        }
    }

    /**
     * Each argument-backed property is read on first use, so the first access must come after the
     * arguments are attached. Missing values fall back to the defaults shown.
     */
    private val parentMenu: String by lazy {
        arguments?.getString("itemParentTitle") ?: ""
    }

    private val title: String by lazy {
        arguments?.getString("itemTitle") ?: ""
    }

    private val positionMain by lazy {
        arguments?.getInt("itemPosition") ?: 0
    }

    private val positionMainCat: String by lazy {
        // Falls back to the analog-clock menu string when no category argument was passed.
        arguments?.getString("PREF_OFF_SCREEN_AOD_CAT_NO") ?: getString(R.string.menu_analog_clock)
    }

    private val movementFrom: String? by lazy {
        // Yields "home" when the key is missing, and null only when the fragment has no arguments
        // at all.
        arguments?.getString("MoVEMENT_FROM", "home")
    }

    /**
     * Needs an attached context on first access.
     */
    private val sharedPref: PreferenceStore2 by lazy {
        PreferenceStore2(requireContext())
    }

    /**
     * Back works in two stages. The first press undoes onPreviewClick by restoring the controls. A
     * later press pops child fragments, but only when the host is LaunchAppActivity; with any
     * other host it only logs the event.
     */
    private fun handleBack() {
        if (previewVisible) {
            previewVisible = false
            binding?.rightButton?.visibility = View.VISIBLE
            binding?.leftButton?.visibility = View.VISIBLE
            binding?.secondImage?.visibility = View.VISIBLE
            binding?.titleText?.visibility = View.VISIBLE
            binding?.actionButton?.visibility = View.INVISIBLE
        } else {
            val activity = activity ?: return
            if (activity is LaunchAppActivity)
                activity.popChildFragments()
            AppUtils.logAnalyticsEvent(
                "setWallpaper_backGround_viewWP_arrowBP",
                "setWallpaper_backGround_viewWP_arrowBP->click"
            )
        }
    }

    /**
     * Clears AdUtils.validationEnabled before leaving the app for system settings;
     * checkOverlayPermission sets it back. The package URI opens the settings page for this app
     * directly.
     */
    private fun requestOverlayPermission() {
        ScreenTracker.currentScreenName = "TextOnlyFragment"
        AdUtils.validationEnabled = false
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${requireContext().packageName}")
        )
        // The launcher stays null if onCreate returned early without an activity, and then nothing
        // is launched.
        overlayPermissionLauncher?.launch(intent)
    }

    override fun onSettingClick(view: View) {
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
            .navigate(R.id.action_global_text_only_setting)
    }

    /**
     * Hides the navigation controls and shows actionButton, the exact reverse of handleBack's
     * first stage. isWallpaperSet and position are not used.
     */
    override fun onPreviewClick(view: View, isWallpaperSet: Boolean, position: Int) {
        previewVisible = true
        binding?.rightButton?.visibility = View.INVISIBLE
        binding?.leftButton?.visibility = View.INVISIBLE
        binding?.secondImage?.visibility = View.INVISIBLE
        binding?.titleText?.visibility = View.INVISIBLE
        binding?.actionButton?.visibility = View.VISIBLE
        AppUtils.logAnalyticsEvent(
            "setWallpaper_backGround_viewWP_previewWP",
            "setWallpaper_backGround_viewWP_previewWP->click"
        )
    }

    fun onViewClick(view: View) {
    }

    override fun onCheckChanged(view: View, isMainCat: Boolean, isFullCat: Boolean) {
    }

    /**
     * Receives the live-wallpaper chooser result started with request code 200 in onApplyClick.
     * The branch checks only resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("result_code_apply", "onActivityResult: $requestCode $resultCode $data")
        AppUtils.logAnalyticsEvent(
            "ApplyWPAODPicture_OnActivityResult",
            "ApplyWPAODFragmentPicture_OnActivityResult-->Called"
        )
        if (resultCode == Activity.RESULT_OK) {
            // On success, records the flag in both PreferenceStore2 and the "mY_PREF" preferences
            // file, then pops back if the fragment is still active.
            sharedPref.sharedPrefPut("REMOVE_WALLPAPER", true)
            val sharedPref = requireActivity().getSharedPreferences("mY_PREF", 0)
            val edit = sharedPref.edit()
            edit.putBoolean("isMainClock", true).apply()
            val msg = getString(R.string.apply_wallpaper_successfully)
            ActivityUtils.showFragmentToast(this, msg)
            if (AppUtils.isFragmentActive(this)) {
                // Casts the host to LaunchAppActivity before popping.
                val activity = activity ?: return
                (activity as LaunchAppActivity).popChildFragments()
            }
        }

        // Runs for every result, whether it succeeded or not.
        onOpenAppAdLoaded()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUtils.logAnalyticsEvent(
            "ApplyWPAODFragmentPicture_OnCreateView",
            "ApplyWPAODFragmentPicture_OnCreateView-->Called"
        )
        // Hands the fragment to the layout as lifecycle owner and as both listeners, so
        // LiveData-bound views update and layout clicks reach the handlers here.
        binding = DataBindingUtil.inflate<ApplyWallpaperAodBinding>(inflater, R.layout.fragment_text_only, container, false).apply {
            lifecycleOwner = this@TextOnlyFragment
            clickListener = this@TextOnlyFragment
            menuListener = this@TextOnlyFragment
            viewModel = this@TextOnlyFragment.viewModel
        }

        // Seeds the view model with the title and list position. Setting .value directly means
        // this must run on the main thread.
        viewModel.activeCategoryLiveData.value = title
        viewModel.activePositionLiveData.value = positionMain

        // Maps the display category to its "1"-suffixed resource string. Example:
        // menu_digital_clock becomes menu_digital_clock1.
        localizedCategory = when (positionMainCat) {
            getString(R.string.menu_analog_clock) -> getString(R.string.menu_analog_clock1)
            getString(R.string.alarm_clocks) -> getString(R.string.alarm_clocks1)
            getString(R.string.menu_digital_clock) -> getString(R.string.menu_digital_clock1)
            getString(R.string.menu_picture_clock) -> getString(R.string.menu_picture_clock1)
            getString(R.string.menu_3d_clock) -> getString(R.string.menu_3d_clock1)
            getString(R.string.menu_emoji_clock) -> getString(R.string.menu_emoji_clock1)
            getString(R.string.menu_edge_clock) -> getString(R.string.menu_edge_clock1)
            getString(R.string.menu_charging_animation) -> getString(R.string.menu_charging_animation1)
            getString(R.string.menu_themes) -> getString(R.string.menu_themes1)
            getString(R.string.menu_backgrounds) -> getString(R.string.menu_backgrounds1)
            getString(R.string.menu_bright_edge) -> getString(R.string.menu_bright_edge1)
            getString(R.string.menu_text_only) -> getString(R.string.menu_text_only1)
            getString(R.string.menu_full_screen_aod) -> getString(R.string.menu_full_screen_aod1)
            getString(R.string.screen_saver) -> getString(R.string.screen_saver1)
            else -> ""
        }

        Log.d("screenOffLogPreview", "${positionMainCat}  ggg/ $positionMain")
        // Builds an event name with spaces replaced by underscores and a 1-based position.
        // Example: from "home", category "A B", position 0 gives "home_to_A_B_pos_1".
        val positionMainCategory = positionMainCat.replace(" ", "_")
        AppUtils.logAnalyticsEvent(
            "${movementFrom}_to_${positionMainCategory}_pos_${positionMain + 1}",
            "openForPreview"
        )


        // Per-title setup. Text only and full-screen AOD keep the layout as it is. Charging
        // animation hides animationView. Picture clock relabels its buttons. Charging animation
        // and every other title call updatePositions, and those other titles also label the left
        // button "Apply".
        when (title) {
            getString(R.string.menu_text_only) -> {}
            getString(R.string.menu_full_screen_aod) -> {}
            getString(R.string.menu_charging_animation) -> {
                binding?.animationView?.visibility = View.GONE
                viewModel.updatePositions(1, 0, 0, 1, 0, 0)
            }

            getString(R.string.menu_picture_clock) -> {
                binding?.titleText?.text = getString(R.string.menu_picture_clock)
                binding?.leftButton?.text = getString(R.string.set_as_wallpaper)
            }

            else -> {
                viewModel.updatePositions(1, 0, 0, 1, 0, 0)
                binding?.leftButton?.text = getString(R.string.apply)
            }
        }
        // Returns null if the fragment has no context here, even though the binding has already
        // been inflated.
        val context = context ?: return null
        // The hint animation is shown only until KEY_HELPING_LOTTIE is stored.
        val isShown = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("KEY_HELPING_LOTTIE", false)
        if (isShown) {
            binding?.animationView?.visibility = View.GONE
        } else {
            // Tied to the view lifecycle, so it is cancelled with the view. It waits 3 seconds off
            // the main thread, then resumes on the main thread to store the flag and hide the
            // animation.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                withContext(Dispatchers.IO) {
                    delay(3000)
                }
                // The context is checked again after the delay, because the fragment may have
                // detached in the meantime.
                this@TextOnlyFragment.context
                    ?.let {
                        val preferences = PreferenceManager.getDefaultSharedPreferences(it)
                        preferences.edit { putBoolean("KEY_HELPING_LOTTIE", true) }
                        binding?.animationView?.visibility = View.GONE
                    }
            }

        }
        ActivityUtils.setFragmentBarColors(this, R.color.black_shade, R.color.black_shade)
        return binding?.root
    }

    /**
     * Sets static flags on AnimatedClockView, which affects every instance in the process, before
     * tracking the screen.
     */
    override fun onResume() {
        val isAodModeStored = AnimatedClockView.isAodMode
        AnimatedClockView.isPreview = true
        AnimatedClockView.isAodMode = true
        val context = context ?: return
        ScreenTracker.trackScreen(context, "TextOnlyFragment")
        AppUtils.logAnalyticsEvent(
            "ApplyWPAODFragmentPicture_OnResume",
            "ApplyWPAODFragmentPicture_OnResume-->Called"
        )
        super.onResume()
    }

    override fun onOptionsChanged(
        isAnalog: Boolean,
        isDigital: Boolean,
        isPicture: Boolean,
        is3D: Boolean,
        isEmoji: Boolean,
        view: View
    ) {
    }

    /**
     * Ignores taps that come within 1000 ms of the last one, using a timestamp shared through
     * AppUtils. Example: a tap at 5000 ms then another at 5600 ms gives a 600 ms gap, so the
     * second tap is dropped.
     */
    override fun onApplyClick(view: View, position: Int) {

        if ((SystemClock.elapsedRealtime() - AppUtils.lastTimestamp) < 1000)
            return
        AppUtils.lastTimestamp = SystemClock.elapsedRealtime()

        Log.d(
            "robin",
            "applyWallpaper rvPos-> $position  /title-> $title   / positionMain-> $positionMain  / positionMainCat-> $positionMainCat"
        )
        AppUtils.logAnalyticsEvent(
            "setWallpaper_backGround_viewWP_applyWP",
            "setWallpaper_backGround_viewWP_applyWP->click"
        )
        try {
            // The AOD parent menu applies through overlay settings; every other menu applies as
            // the live wallpaper.
            if (parentMenu == getString(R.string.menu_aod)) {
                // Without the overlay permission, saves the position, opens system settings and
                // stops here. The flow resumes in checkOverlayPermission.
                if (!Settings.canDrawOverlays(requireContext())) {
                    pendingApplyPosition = position
                    requestOverlayPermission()
                    return
                }
                val activity = activity ?: return
                val clickedItem = position

                // Only onFallback applies the selection; the other callbacks only log.
                // rewardAdEnabled is passed as shouldShow.
                InterstitialAdManager(activity, "ApplyWPAODFragment").requestLowAd(
                    adsKey = getString(R.string.fullscreen_apply_btn_l),
                    shouldShow = rewardAdEnabled,
                    onFallback = { applyWallpaperAt(this, clickedItem) },
                    onShow = {
                        AppUtils.logAnalyticsEvent(
                            "TextOnlyFragment_AdShow",
                            "TextOnlyFragment_fullScreenAdShow->click"
                        )
                    },
                    onDismiss = {
                        AppUtils.logAnalyticsEvent(
                            "TextOnlyFragment_AdDismissed",
                            "TextOnlyFragment_fullScreenAdDismissed->click"
                        )
                    },
                    onClose = {
                        AppUtils.logAnalyticsEvent(
                            "TextOnlyFragment_AdFailedShow",
                            "TextOnlyFragment_fullScreenAdFailedToShow->click"
                        )
                    },
                    onCancel = {
                        AppUtils.logAnalyticsEvent(
                            "TextOnlyFragment_AdNotAvailable",
                            "TextOnlyFragment_fullScreenAdNotAvailable->click"
                        )
                    }
                )
            } else {
                AppUtils.logAnalyticsEvent(
                    "${movementFrom}_to_${positionMainCat}_apply_for_wallpaper_from_pos_${positionMain + 1}",
                    "openForApply"
                )

                // The settings are saved before the chooser opens, pointed at
                // ClockWallpaperServiceNew.
                viewModel.saveWallpaperSettings(position, localizedCategory)
                val livePaperIntent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                    putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(requireActivity(), ClockWallpaperServiceNew::class.java)
                    )
                }
                // If no activity can handle the chooser intent, startActivityForResult throws and
                // a "not supported" toast is shown instead.
                try {
                    applyWallpaperState()
                    startActivityForResult(livePaperIntent, 200)
                } catch (e: Exception) {
                    try {
                        val msg = getString(R.string.wallpaper_not_support)
                        ActivityUtils.showFragmentToast(this, msg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            // Catches anything thrown in either branch, including requireContext or
            // requireActivity calls made while the fragment is detached.
            e.printStackTrace()
        }
    }

    /**
     * Returns early when there is no activity, which leaves the dialog and the permission launcher
     * null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        progressDialog = LoadingAdDialog(activity)
        overlayPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                checkOverlayPermission(this)
            }
    }

    override fun onDestroyView() {
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * The back callback is registered with viewLifecycleOwner, so it is removed when the view is
     * destroyed. It is always enabled, so it takes every back press while the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (title) {
            getString(R.string.menu_text_only) -> {
                binding?.secondImage?.visibility = View.VISIBLE

            }
            getString(R.string.menu_full_screen_aod) -> {
                binding?.secondImage?.visibility = View.VISIBLE

            }

            else -> {}


        }
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBack()
                }
            })
        // The first image acts as an on-screen back arrow with the same two-stage behaviour.
        binding?.firstImage?.setClickAction { handleBack() }
        AppUtils.logAnalyticsEvent(
            "ApplyWPAODFragmentPicture_OnViewCreated",
            "ApplyWPAODFragmentPicture_OnViewCreated-->Called"
        )

        val context = context ?: return
        // Draws the selected clock into rootLayout. The context is cast to FragmentContextWrapper,
        // the context type Hilt gives its fragments.
        binding?.rootLayout?.let {
            viewModel.showClockView(
                context as FragmentContextWrapper,
                it,
                true,
                positionMainCat,
                positionMain
            )
        }
    }

    /**
     * The settings callbacks from AodSettingsModel are not used on this screen.
     */
    override fun onSettingSelected(position: Int, category: String) {}
    override fun onSettingUpdated(position: Int, category: String) {}
    override fun onSettingSaved(position: Int, category: String) {}
    fun onMenuItemClick(item: MenuItemModel, rvPos: Int, categoryNo: View) {
    }

    override fun onSettingChanged(position: Int, category: String) {}
}
