/*
 * Previews one clock or AOD design chosen from a menu and applies it either as the system live
 * wallpaper or as the app's off-screen AOD setting. The navigation arguments (parent menu, title,
 * position, category label) are read lazily and drive everything: onCreateView maps the category
 * label to a stored title and seeds the view model, and onViewCreated draws the preview into the
 * root layout. applyWallpaper picks the route from the parent menu. A wallpaper apply saves
 * settings and opens the system live-wallpaper chooser, whose result arrives in onActivityResult.
 * An AOD apply first needs overlay permission, obtained through the launcher registered in
 * onCreate, then passes through an interstitial ad request before applyWallpaperSetting stores it.
 * Static preview and AOD flags on DigitalClock and AnimatedClockView are raised in onResume, and
 * only the DigitalClock ones are lowered in onPause.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.window.layout.d_2
import ads.interstitial.InterstitialAdManager
import app.binding.FragmentApplyWpAodPictureBinding
import app.ads2.AdUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.applyWallpaperState
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.onOpenAppAdLoaded
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.rewardAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas.DigitalClock
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperServiceNew
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.util2.AppUtils.isFragmentActive
import app.util2.AppUtils.lastTimestamp
import app.util2.AppUtils.logAnalyticsEvent
import app.ui.menu.AodSettingsModel
import app.ui.menu.MenuClickListener
import app.clock.MenuItemModel
import app.prefs.PreferenceStore2
import tracking.ScreenTracker
import app.battery.AnimatedClockView

class ApplyWPAODFragmentPicture : Hilt_ApplyWPAODFragmentPicture(), AodSettingsModel,
    MenuClickListener {
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, which
     * happens in onCreateView.
     */
    private val viewModel: ApplyWPAODViewModel by lazy {
        ViewModelProvider(this)[ApplyWPAODViewModel::class.java]
    }
    /**
     * Stays null until onCreate registers it; the Activity Result API needs registration before
     * the fragment is started, so it cannot move into a click handler.
     */
    private var overlayPermissionLauncher: ActivityResultLauncher<Intent>? = null
    private val parentMenu by lazy { arguments?.getString("itemParentTitle") ?: "" }
    private val title by lazy { arguments?.getString("itemTitle") ?: "" }
    /**
     * getInt already yields 0 for a missing key, so the 0 fallback only covers missing arguments.
     */
    private val positionMain by lazy { arguments?.getInt("itemPosition") ?: 0 }
    /**
     * Holds a display label, not a number, despite the key name; it is compared against menu
     * strings in onCreateView and applyWallpaperSetting and falls back to the analog clock label.
     */
    private val positionMainCat by lazy {
        arguments?.getString("PREF_OFF_SCREEN_AOD_CAT_NO") ?: getString(R.string.menu_analog_clock)
    }

    /**
     * Has the "home" default when the key is absent and is null only when there are no arguments,
     * in which case the event names read "null_to_...".
     */
    private val movementFrom by lazy { arguments?.getString("MoVEMENT_FROM", "home") }
    private var binding: FragmentApplyWpAodPictureBinding? = null
    /**
     * Decides which set of scale keys resetScalePosition writes; it is false only when the parent
     * menu equals the wallpaper menu label.
     */
    private var isNotWallpaperMenu: Boolean = false
    /**
     * Stays empty when the category label matches none of the mapped labels, and that empty value
     * is then passed to saveWallpaperSettings and saveAodSettings.
     */
    private var wallpaperTitle: String = ""
    /**
     * Built from requireContext, so the first access must come after the fragment is attached.
     */
    private val sharedPref by lazy { PreferenceStore2(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Register for activity result with Fragment
        overlayPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ::onOverlayPermissionResult
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        logAnalyticsEvent("ApplyWPAODFragmentPicture_OnCreateView", "ApplyWPAODFragmentPicture_OnCreateView-->Called")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_apply_wp_aod_picture, container, false)
        // Must be set before any apply path runs, since resetScalePosition reads it.
        isNotWallpaperMenu = parentMenu != (getString(R.string.menu_wallpaper))
        Log.e("ApplyWPAODFragmentPicture", "onCreateView: $parentMenu")
        binding?.lifecycleOwner = this
        binding?.setPresenter(this)
        binding?.setHandler(this)
        binding?.setViewModel(viewModel)
        // Seeds the view model before the preview is drawn in onViewCreated; the binding already
        // holds the view model, so bound views pick these values up.
        viewModel.activeCategoryLiveData.value = title
        viewModel.activePositionLiveData.value = positionMain
        // Maps each display label to its matching resource with a 1 suffix; for example, a
        // category equal to the digital clock label sets wallpaperTitle to the text of
        // menu_digital_clock1. Any other label gives null and leaves wallpaperTitle empty.
        val stringRes = when (positionMainCat) {
            getString(R.string.menu_analog_clock) -> R.string.menu_analog_clock1
            getString(R.string.alarm_clocks) -> R.string.alarm_clocks1
            getString(R.string.menu_digital_clock) -> R.string.menu_digital_clock1
            getString(R.string.menu_picture_clock) -> R.string.menu_picture_clock1
            getString(R.string.menu_3d_clock) -> R.string.menu_3d_clock1
            getString(R.string.menu_emoji_clock) -> R.string.menu_emoji_clock1
            getString(R.string.menu_edge_clock) -> R.string.menu_edge_clock1
            getString(R.string.menu_charging_animation) -> R.string.menu_charging_animation1
            getString(R.string.menu_themes) -> R.string.menu_themes1
            getString(R.string.menu_backgrounds) -> R.string.menu_backgrounds1
            getString(R.string.menu_bright_edge) -> R.string.menu_bright_edge1
            getString(R.string.menu_text_only) -> R.string.menu_text_only1
            getString(R.string.menu_full_screen_aod) -> R.string.menu_full_screen_aod1
            getString(R.string.screen_saver) -> R.string.screen_saver1
            else -> null
        }

        stringRes?.let {
            wallpaperTitle = getString(it)
        }
        Log.d("screenOffLogPreview", "$positionMainCat  ggg/ $positionMain")
        // Spaces in the label become underscores and the position is shown from one, so "home", a
        // label "Digital Clock" and position 2 give "home_to_Digital_Clock_pos_3".
        logAnalyticsEvent(
            "${movementFrom}_to_${positionMainCat.replace(" ", "_")}_pos_${positionMain + 1}", "openForPreview"
        )

        // Text-only and full-screen AOD titles get neither a position update nor a button text
        // here; onViewCreated shows their image view instead.
        if (title == getString(R.string.menu_text_only) || title == getString(R.string.menu_full_screen_aod)) {
        } else if (title == getString(R.string.menu_charging_animation)) {
            // The charging-animation branch passes the same arguments as the default branch but
            // keeps the layout's own button text.
            viewModel.updatePositions(1, 0, 0, 1, 0, 0)
        } else if (title == getString(R.string.menu_picture_clock)) {
            // Only the picture clock title relabels the button to set-as-wallpaper; every other
            // title that reaches the last branch shows apply.
            binding?.titleText?.text = getString(R.string.menu_picture_clock)
            binding?.primaryButton?.text = getString(R.string.set_as_wallpaper)
        } else {
            viewModel.updatePositions(1, 0, 0, 1, 0, 0)
            binding?.primaryButton?.text = getString(R.string.apply)
        }
        ActivityUtils.setFragmentBarColors(this, R.color.black_shade, R.color.black_shade)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (title == getString(R.string.menu_text_only)) {
            binding?.imageView?.visibility = View.VISIBLE
        } else if (title == getString(R.string.menu_full_screen_aod)) {
            binding?.imageView?.visibility = View.VISIBLE
        }
        // Handle back press
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            })
        logAnalyticsEvent("ApplyWPAODFragmentPicture_OnViewCreated", "ApplyWPAODFragmentPicture_OnViewCreated-->Called")
        // Without a context the preview is skipped.
        val context = context ?: return
        (binding?.root as? ConstraintLayout)?.let {
            // The preview is drawn only when the root is a ConstraintLayout, and the context must
            // be Hilt's fragment context wrapper, otherwise the cast throws.
            viewModel.showClockView(
                context as ViewComponentManager.FragmentContextWrapper, it, false, positionMainCat, positionMain
            )
        }
    }

    /**
     * These are static flags, so every DigitalClock and AnimatedClockView reading them sees
     * preview and AOD mode while this screen is resumed.
     */
    override fun onResume() {
        DigitalClock.aodMode = true
        DigitalClock.previewMode = true
        AnimatedClockView.isPreview = true
        AnimatedClockView.isAodMode = true
        logAnalyticsEvent("ApplyWPAODFragmentPicture_OnResume", "ApplyWPAODFragmentPicture_OnResume-->Called")
        val context = context ?: return
        ScreenTracker.trackScreen(context, "ApplyWPAODFragmentPicture")
        super.onResume()
    }

    /**
     * Only the DigitalClock flags are lowered here; the AnimatedClockView flags set in onResume
     * stay true after the screen pauses.
     */
    override fun onPause() {
        super.onPause()
        if (DigitalClock.aodMode) {
            DigitalClock.aodMode = false
        }
        DigitalClock.previewMode = false
    }

    /**
     * Only the full-screen AOD and text-only titles open a settings screen; every other title just
     * logs.
     */
    override fun bindView(view: View) {
        val navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        when (title) {
            getString(R.string.menu_full_screen_aod) -> {
                navController.navigate(R.id.action_global_bed_time_setting, null)
            }

            getString(R.string.menu_text_only) -> {
                navController.navigate(R.id.action_global_text_only_setting, null)
            }

            else -> {
            }
        }
        Log.d("wallpaper", "settingWallpaper")
    }

    override fun onMenuItemSelected(menuItem: MenuItemModel, position: Int, view: View) {
    }

    /**
     * lastTimestamp is shared through AppUtils, so a click on another screen also counts. For
     * example, a click at 5000 ms followed by one at 5600 ms gives 600 < 1000, and the second
     * click is ignored.
     */
    override fun applyWallpaper(view: View, position: Int) {
        // Prevent multiple clicks if clicked within 1 second
        if (SystemClock.elapsedRealtime() - lastTimestamp < 1000) return
        // Update the last click timestamp
        lastTimestamp = SystemClock.elapsedRealtime()

        Log.d("zorvan", "applyWallpaper rvPos-> $position  /title-> $title   / positionMain-> $positionMain  / positionMainCat-> $positionMainCat")
        logAnalyticsEvent("setWallpaper_backGround_viewWP_applyWP", "setWallpaper_backGround_viewWP_applyWP->click")
        try {
            // An AOD parent takes the permission and ad route below; any other parent takes the
            // wallpaper route and returns before reaching the ad code.
            if (parentMenu == getString(R.string.menu_aod)) {
                // Without overlay permission the click ends here, and onOverlayPermissionResult
                // continues the apply after the user returns from settings.
                if (!Settings.canDrawOverlays(requireContext())) {

                    requestOverlayPermission()

                    return
                }

            } else {
                logAnalyticsEvent(
                    "${movementFrom}_to_${positionMainCat}_apply_for_wallpaper_from_pos_${positionMain + 1}",
                    "openForApply"
                )
                // Settings are saved before the chooser opens, so they are stored even if the user
                // backs out of it.
                viewModel.saveWallpaperSettings(position, wallpaperTitle)
                resetScalePosition()
                // If the intent cannot be built, the method returns without launching anything.
                val intent: Intent = try {
                    Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(
                            requireActivity(), ClockWallpaperServiceNew::class.java
                        )
                    )
                } catch (unused: Exception) {
                    unused.printStackTrace()
                    return
                }
                try {
                    applyWallpaperState()
                    // Request code 200 routes the chooser's outcome to onActivityResult. A launch
                    // failure, such as no activity handling the live-wallpaper action, shows the
                    // not-supported toast instead.
                    @Suppress("DEPRECATION") startActivityForResult(intent, 200)
                } catch (unused5: Exception) {
                    try {
                        ActivityUtils.showFragmentToast(
                            this, getString(R.string.wallpaper_not_support)
                        )
                    } catch (unused6: Exception) {
                        unused6.printStackTrace()
                    }
                }
                return
            }
            // Reached only for an AOD parent with overlay permission. The apply itself runs in the
            // first callback, so it depends on the ad manager calling that callback; the remaining
            // callbacks only log analytics.
            val activity = activity ?: return
            val interstitialManager = InterstitialAdManager(activity, "ApplyWPAODFragment")
            interstitialManager.requestLowAd(
                getString(R.string.fullscreen_apply_btn_l), rewardAdEnabled, {
                    applyWallpaperSetting(position)
                }, {
                    logAnalyticsEvent("ApplyWPAODFragmentPicture_AdShow", "ApplyWPAODFragmentPicture_fullScreenAdShow->click")
                }, {
                    logAnalyticsEvent(
                        "ApplyWPAODFragmentPicture_AdDismissed", "ApplyWPAODFragmentPicture_fullScreenAdDismissed->click"
                    )
                }, {
                    logAnalyticsEvent(
                        "ApplyWPAODFragmentPicture_AdFailedShow", "ApplyWPAODFragmentPicture_fullScreenAdFailedToShow->click"
                    )
                }, {
                    logAnalyticsEvent(
                        "ApplyWPAODFragmentPicture_AdNotAvailable", "ApplyWPAODFragmentPicture_fullScreenAdNotAvailable->click"
                    )
                })
        } catch (unused3: Exception) {
            // Any exception in the apply flow is printed and the click has no further effect.
            unused3.printStackTrace()
        }
    }

    /**
     * Logs the click and does nothing else.
     */
    override fun previewWallpaper(view: View, holder: Boolean, position: Int) {
        Log.d("wallpaper", "previewWallpaper $position  $holder")
        logAnalyticsEvent("setWallpaper_backGround_viewWP_previewWP", "setWallpaper_backGround_viewWP_previewWP->click")
    }

    override fun onArrowClick(view: View) {
        // The host must be LaunchAppActivity, otherwise the cast throws; a missing activity
        // returns without logging.
        val activity = (activity ?: return) as LaunchAppActivity
        activity.popChildFragments()
        logAnalyticsEvent("setWallpaper_backGround_viewWP_arrowBP", "setWallpaper_backGround_viewWP_arrowBP->click")
    }

    override fun setViewState(
        view: View,
        isXLarge: Boolean, holder: Boolean
    ) {
    }

    override fun applyMenuFlags(
        isActive: Boolean,
        isUpcoming: Boolean,
        isBase: Boolean,
        isFolder: Boolean,
        isChecked: Boolean,
        view: View
    ) {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("result_code_apply", "onActivityResult: $requestCode $resultCode $data")
        logAnalyticsEvent("ApplyWPAODPicture_OnActivityResult", "ApplyWPAODFragmentPicture_OnActivityResult-->Called")
        // -1 is Activity.RESULT_OK. Success is written to two separate stores, the
        // PreferenceStore2 flag and the "mY_PREF" file, and the request code is not checked.
        if (resultCode == -1) {
            sharedPref.putBoolean("REMOVE_WALLPAPER", true)
            val edit =
                requireActivity().getSharedPreferences("mY_PREF", Context.MODE_PRIVATE).edit()
            edit.putBoolean("isMainClock", true)
            edit.apply()
            ActivityUtils.showFragmentToast(this, getString(R.string.apply_wallpaper_successfully))
            // The child fragments are popped only while this fragment is still active, so a result
            // delivered after it has gone skips the pop.
            if (isFragmentActive()) {
                val activity = (activity ?: return) as LaunchAppActivity
                activity.popChildFragments()
            }
        }
        // Runs for every result, including a cancelled chooser.
        onOpenAppAdLoaded()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The ActivityResult is ignored and the permission is checked again directly.
     * validationEnabled is switched back on here after requestOverlayPermission switched it off
     * for the trip to settings.
     */
    private fun onOverlayPermissionResult(result: ActivityResult) {
        ScreenTracker.currentScreenName = "ApplyWPAODFragmentPicture"
        AdUtils.validationEnabled = true
        val context = context
        if (context != null && Settings.canDrawOverlays(context)) {
            activity?.let { currentActivity ->
                ActivityUtils.startLockScreenService(currentActivity) {
                    when (it) {
                        false -> {
                            // The apply uses positionMain because the clicked position is not kept
                            // across the permission round trip, and it runs only when the
                            // lock-screen service callback reports false.
                            applyWallpaperSetting(positionMain)
                        }

                        else -> {

                        }
                    }

                }
            }
        }
    }

    private fun requestOverlayPermission() {
        ScreenTracker.currentScreenName = "ApplyWPAODFragmentPicture"
        // Kept false until onOverlayPermissionResult runs, so it spans the whole visit to system
        // settings.
        AdUtils.validationEnabled = false
        // Create the intent
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${requireContext().packageName}")
        )
        overlayPermissionLauncher?.launch(intent)
    }

    /**
     * Each category branch first compares the stored active position and stored category with this
     * screen. When both match, only the already-applied toast is shown and nothing is saved. For
     * example, stored position 3 with a matching category and position 3 gives already-applied,
     * while position 4 saves and reports success.
     */
    private fun applyWallpaperSetting(position: Int) {
        val message = if (positionMainCat == getString(R.string.menu_full_screen_aod)) {

            if (sharedPref.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", 0) == position && (sharedPref.getString(
                    "PREF_OFF_SCREEN_AOD_CAT_NO", getString(R.string.menu_analog_clock1)
                )) == positionMainCat
            ) {
                getString(R.string.already_applied)
            } else {
                // The full-screen AOD branch stores its own category resource and, unlike the
                // other two branches, leaves the scale values untouched.
                viewModel.saveAodSettings(
                    false,
                    position,
                    getString(R.string.menu_full_screen_aod1),
                    false,
                    true
                )
                getString(R.string.applied_successfully, title)
            }

        } else if (positionMainCat == getString(R.string.screen_saver)) {
            resetScalePosition()
            if (sharedPref.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", 0) == position && (sharedPref.getString(
                    "PREF_OFF_SCREEN_AOD_CAT_NO", getString(R.string.menu_analog_clock1)
                )) == positionMainCat
            ) {
                getString(R.string.already_applied)
            } else {
                // The screen-saver branch stores the screen_saver1 title with the fourth flag
                // true.
                viewModel.saveAodSettings(
                    false,
                    position,
                    getString(R.string.screen_saver1),
                    true,
                    false
                )
                getString(R.string.applied_successfully, title)
            }
        } else {
            resetScalePosition()
            if (sharedPref.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", 0) == position && (sharedPref.getString(
                    "PREF_OFF_SCREEN_AOD_CAT_NO", getString(R.string.menu_analog_clock1)
                )) == positionMainCat
            ) {
                getString(R.string.already_applied)
            } else {
                // Every other category stores wallpaperTitle with the first flag true, so an
                // unmapped category saves an empty title.
                viewModel.saveAodSettings(
                    true,
                    position,
                    wallpaperTitle,
                    false,
                    false
                )
                getString(R.string.applied_successfully, title)
            }

        }
        ActivityUtils.showFragmentToast(this, message)
    }

    private fun resetScalePosition() {
        // With the wallpaper menu as parent, the wallpaper scale keys are overwritten; from any
        // other parent the AOD scale keys are. In both cases the same three values are written.
        if (!isNotWallpaperMenu) {
            sharedPref.putFloat("scaleWpPosX", d_2.j0)
            sharedPref.putFloat("scaleWpPosY", d_2.k0)
            sharedPref.putFloat("scaleWpKey", d_2.n0)
        } else {
            sharedPref.putFloat("scaleAodPosX", d_2.j0)
            sharedPref.putFloat("scaleAodPosY", d_2.k0)
            sharedPref.putFloat("scaleAODKey", d_2.n0)
        }
    }

    /**
     * The item callbacks below have empty bodies, so renaming, changing, moving or removing items
     * has no effect on this screen.
     */
    fun onItemRenamed(position: Int, value: String) {
    }

    fun onItemChanged(position: Int, value: String) {
    }

    fun onItemMoved(position: Int, value: String) {
    }

    fun onItemRemoved(position: Int, value: String) {
    }

    companion object {
        /**
         * Always returns 0.
         */
        val placeholder: Int
            get() = 0
    }
}
