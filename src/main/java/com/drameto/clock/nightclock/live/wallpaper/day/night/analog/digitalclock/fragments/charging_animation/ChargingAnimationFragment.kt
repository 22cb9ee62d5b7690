/*
 * Lets the user pick a charging-animation style, previews it, and applies it either through the
 * overlay-based path or as the live wallpaper. onCreate builds the item list, the adapter and the
 * overlay permission launcher, and onViewCreated reads the navigation arguments and wires the
 * back, apply and preview buttons. The adapter's click callback updates selectedPosition and the
 * preview image, and every save and the preview navigation read that field. Each apply path can
 * end in applyWallpaper, which compares the stored active position and category with the current
 * choice and saves through the fragment-scoped WallpaperListViewModel only when they differ.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.charging_animation

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.window.layout.d_2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.rewardAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.WallpaperListViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperServiceNew
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import adapters.ColorAdapter
import viewbinding.ChargingAnimationBinding
import models.ClockItem
import app.util2.LoadingAdDialog
import app.util2.AppUtils.logAnalyticsEvent
import app.util2.AppUtils.setClickAction
import ads.interstitial.InterstitialAdManager
import app.ads2.AdUtils
import tracking.ScreenTracker

/**
 * Hilt generates the Hilt_ChargingAnimationFragment superclass from this annotation, and the
 * fragment's context then arrives as a Hilt FragmentContextWrapper, which the adapter cast in
 * onCreate relies on.
 */
@AndroidEntryPoint
class ChargingAnimationFragment : Hilt_ChargingAnimationFragment() {

    /**
     * Set in onCreateView; every use goes through ?. so a null binding makes that step a silent
     * no-op.
     */
    private var binding: ChargingAnimationBinding? = null
    private var wallpaperAdapter: ColorAdapter? = null
    /**
     * Assigned in onCreate and launched only from requestOverlayPermission.
     */
    private var overlayPermissionLauncher: ActivityResultLauncher<Intent>? = null


    /**
     * Filled from the navigation arguments in onViewCreated; itemTitle chooses the branch in
     * applyWallpaper and the mapping in getLocalizedTitle, and itemParentTitle chooses the apply
     * path.
     */
    private var itemTitle = ""
    private var itemParentTitle = ""
    private var itemPosition = 0
    private var loadingDialog : LoadingAdDialog? = null
    private val TAG = "ChargingAnimationFragment"
    /**
     * Starts at 0, so the first list item is previewed on entry; it is both the list index read in
     * onViewCreated and the value saved and compared as the active position.
     */
    private var selectedPosition: Int = 0

    /**
     * Created as a property initializer so registration happens before the fragment is created;
     * the callback ignores the result code and always runs applyWallpaper when the chooser
     * returns.
     */
    private val wallpaperChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            applyWallpaper()
        }



    /**
     * Shows one toast either way: "applied successfully" after saving, or "already applied" when
     * both stored values already match the current choice.
     */
    private fun applyWallpaper() {
        var message = ""

        // Three branches differ only in the title and boolean flags they save; each uses the same
        // change test against the stored position and category.
        if (itemTitle == getString(R.string.menu_full_screen_aod)) {
            val prefs = wallpaperViewModel.getPrefs()
            // Missing keys default to position 0 and the menu_analog_clock1 string; for example,
            // with a stored position of 2 and selectedPosition 3 the test is true and settings are
            // saved, while equal positions and an equal title skip the save.
            if (prefs.getInt(
                    "PREF_OFF_SCREEN_AOD_ACTIVE_POS",
                    0
                ) != selectedPosition || prefs.getString(
                    "PREF_OFF_SCREEN_AOD_CAT_NO",
                    getString(R.string.menu_analog_clock1)
                ) != itemTitle
            ) {
                // This branch passes false, false, true as the flags, the screen saver branch
                // false, true, false, and the fallback branch true, false, false.
                wallpaperViewModel.saveAodSettings(
                    false, selectedPosition, getString(R.string.menu_full_screen_aod1), false, true
                )
                message = getString(R.string.applied_successfully, itemTitle)
            } else {
                message = getString(R.string.already_applied)
            }
        } else if (itemTitle == getString(R.string.screen_saver)) {
            val prefs = wallpaperViewModel.getPrefs()
            if (prefs.getInt(
                    "PREF_OFF_SCREEN_AOD_ACTIVE_POS",
                    0
                ) != selectedPosition || prefs.getString(
                    "PREF_OFF_SCREEN_AOD_CAT_NO",
                    getString(R.string.menu_analog_clock1)
                ) != itemTitle
            ) {
                wallpaperViewModel.saveAodSettings(
                    false, selectedPosition, getString(R.string.screen_saver1), true, false
                )
                message = getString(R.string.applied_successfully, itemTitle)
            } else {
                message = getString(R.string.already_applied)
            }
        } else {
            val prefs = wallpaperViewModel.getPrefs()
            if (prefs.getInt(
                    "PREF_OFF_SCREEN_AOD_ACTIVE_POS",
                    0
                ) != selectedPosition || prefs.getString(
                    "PREF_OFF_SCREEN_AOD_CAT_NO",
                    getString(R.string.menu_analog_clock1)
                ) != itemTitle
            ) {
                // Any other title is saved under its counterpart from getLocalizedTitle.
                wallpaperViewModel.saveAodSettings(
                    true, selectedPosition, getLocalizedTitle(), false, false
                )
                message = getString(R.string.applied_successfully, itemTitle)
            } else {
                message = getString(R.string.already_applied)
            }
        }

        // ✅ Show message
        ActivityUtils.showFragmentToast(this, message)
    }

    /**
     * Glide's override mutates the options object in place and its return value is dropped, which
     * is what this lint suppression covers.
     */
    @SuppressLint("CheckResult")
    private fun loadPreviewImage(resId: Int) {
        try {

            val imageRes: Int = resId

            val requestOptions = RequestOptions()
            // API 23 gets a fixed 100x100 target; other versions size the load to the image view's
            // current width and height.
            if (Build.VERSION.SDK_INT == 23) {
                requestOptions.override(100, 100)
            } else {
                // Returns without loading if the view is already gone; any exception during the
                // load is only printed.
                val imageView = binding?.selectedImg ?: return
                requestOptions.override(imageView.width, imageView.height)
            }

            val context = context ?: return

            // Set new image
            Glide.with(context)
                .load(imageRes) // <-- Use drawable resource ID here
                .apply(requestOptions)
                .into(binding?.selectedImg ?: return)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the fragment is not attached to an activity yet, onCreate stops here and neither the
        // list nor the adapter nor the overlay launcher is created.
        loadingDialog = LoadingAdDialog(activity ?: return)
        if (context == null) return

        val list = ArrayList<ClockItem>()

        try {
            // The first item is built directly and marked selected, matching the initial
            // selectedPosition of 0.
            val testClock =  ClockItem(
                isSelected = true,
                imageRes = R.drawable.charging_thumb_1,
                borderRes = R.drawable.selected_charging_item_bg,
                id = 1
            )
            list.add(testClock)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each of the five further entries is added only when the call returns non-null, so the
        // list may hold fewer than six items.
        d_2.P(R.drawable.charging_thumb_2, 2)?.let { list += it }
        d_2.P(R.drawable.charging_thumb_3, 3)?.let { list += it }
        d_2.P(R.drawable.charging_thumb_4, 4)?.let { list += it }
        d_2.P(R.drawable.charging_thumb_5, 5)?.let { list += it }
        d_2.P(R.drawable.charging_thumb_6, 6)?.let { list += it }

        val context = context ?: return

        // The cast succeeds only under Hilt's wrapped context; the callback receives the clicked
        // model and its id.
        wallpaperAdapter = ColorAdapter(context as FragmentContextWrapper, list) { model, id ->

            logAnalyticsEvent("setWallpaper_backGround_item_$id", "setWallpaper_backGround_item_$id->click")

            // selectedPosition takes the clicked item's index in the list (0 to 5), the animation's
            // style. This value is what gets saved and compared as the active position.
            selectedPosition = id
            // Only the preview changes here; nothing is saved until apply is pressed.
            loadPreviewImage(model.imageRes)

        }

        // Wrapper for overlay permission result
        overlayPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Runs whatever the settings screen returns; onOverlayPermissionResult re-checks
                // the permission itself.
                onOverlayPermissionResult()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        logAnalyticsEvent("ChargingAnimationFragment_onCreateView", "ChargingAnimationFragment_onCreateView-->Called")
        val v = inflater.inflate(R.layout.fragment_charging_animation, container, false)
        // Keeps the binding so later steps can reach the views without repeated lookups.
        ChargingAnimationBinding.bind(v).also { binding = it }
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logAnalyticsEvent("ChargingAnimationFragment_onViewCreated", "ChargingAnimationFragment_onViewCreated-->Called")

        // Missing arguments fall back to an empty title and position 0, which sends applyWallpaper
        // to its fallback branch.
        itemTitle = arguments?.getString("itemTitle") ?: ""
        itemParentTitle = arguments?.getString("itemParentTitle") ?: ""
        itemPosition = arguments?.getInt("itemPosition") ?: 0

        // Pops child fragments only when the host is LaunchAppActivity; under any other activity
        // the click does nothing.
        binding?.ifvBackArrow?.let { setClickAction(it){
            activity?.let { activity1 ->
                (activity1 as? LaunchAppActivity)?.popChildFragments()
                logAnalyticsEvent("setWallpaper_backGround_arrowBackPress", "setWallpaper_backGround_arrowBackPress->click")
            }
        } }

        try{
            // Publishes the current category to the shared view model before the list is bound.
            wallpaperViewModel.category.value = itemTitle

            binding?.rvFrWPList?.adapter = wallpaperAdapter
            // Restores the preview for the item at selectedPosition when the view is recreated;
            // any exception from the lookup or load is logged and the screen stays usable.
            wallpaperAdapter?.items?.get(selectedPosition)?.let {model ->
                loadPreviewImage(model.imageRes)
                // ✅ Mark apply and preview as selected
                binding?.applyBtn?.isSelected = true
                binding?.previewBtn?.isSelected = true
            }

        }catch (exception: Exception){
            Log.e(TAG,"exception setUIData: ${exception.message}")
            exception.printStackTrace()
        }


        binding?.apply {

            // Apply takes one of two paths, chosen by whether this screen was opened under the AOD
            // parent menu.
            setClickAction(applyBtn){

                logAnalyticsEvent("setWallpaper_backGround_viewWP_applyWP", "setWallpaper_backGround_viewWP_applyWP->click")


                try {
                    if (itemParentTitle == getString(R.string.menu_aod)) {
                        context?.let { ctx ->
                            if (!Settings.canDrawOverlays(ctx)) {
                                Log.d("logActMain", "not canDrawOverlays >= 23")
                                requestOverlayPermission()
                            } else {
                                // Show ad before applying
                                activity?.let { activity1 ->

                                        val adIntro = InterstitialAdManager(
                                            activity1,
                                            screenName = "ApplyWPAODFragment"
                                        )
                                        // Only onFallback calls applyWallpaper; onShow, onDismiss,
                                        // onClose and onCancel only log analytics events.
                                        adIntro.requestLowAd(getString(R.string.fullscreen_apply_btn_l), rewardAdEnabled,
                                        onFallback = {
                                            applyWallpaper()
                                        },
                                            onShow = {
                                                logAnalyticsEvent("ChargingAnimationFragment_AdShow", "ChargingAnimationFragment_fullScreenAdShow->click")

                                            },
                                            onDismiss = {
                                                logAnalyticsEvent("ChargingAnimationFragment_AdDismissed", "ChargingAnimationFragment_fullScreenAdDismissed->click")

                                            },
                                            onClose = {
                                                logAnalyticsEvent("ChargingAnimationFragment_AdFailedShow", "ChargingAnimationFragment_fullScreenAdFailedToShow->click")

                                            },
                                            onCancel = {
                                                logAnalyticsEvent("ChargingAnimationFragment_AdNotAvailable", "ChargingAnimationFragment_fullScreenAdNotAvailable->click")

                                            }
                                        )

                                }
                            }
                        }
                    } else {

                        // The position is logged 1-based, so itemPosition 0 produces an event name
                        // ending in "_pos_1".
                        logAnalyticsEvent("Home_to_${itemTitle}_apply_for_wallpaper_from_pos_${itemPosition + 1}", "openForApply")


                        (activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)
                            ?:false).let { hasSupport ->
                                if (hasSupport) {
                                    // Settings are saved before the system chooser opens, so the
                                    // wallpaper service can read them as soon as it starts.
                                    wallpaperViewModel.saveWallpaperSettings(selectedPosition, getLocalizedTitle())
                                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                                    activity?.let {
                                        // This extra points the live-wallpaper chooser straight at
                                        // ClockWallpaperServiceNew instead of the general list.
                                        intent.putExtra(
                                            "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                            ComponentName(it, ClockWallpaperServiceNew::class.java)
                                        )
                                        // When the chooser returns, the launcher's callback runs
                                        // applyWallpaper to update the AOD settings and show the
                                        // toast.
                                        wallpaperChooserLauncher.launch(intent)
                                    }
                                } else {
                                    // Devices without the live wallpaper feature only get a toast,
                                    // and nothing is saved.
                                    ActivityUtils.showFragmentToast(this@ChargingAnimationFragment, getString(
                                        R.string.wallpaper_not_support)
                                    )
                                }
                            }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            setClickAction(previewBtn){

                // Passes the current selection, not the stored active one, so the preview shows
                // the style picked on screen.
                val bundle = Bundle().apply {
                    putInt("itemPosition", selectedPosition)
                    putString("itemParentTitle", itemParentTitle)
                    putString("itemTitle", itemTitle)
                    putString("PREF_OFF_SCREEN_AOD_CAT_NO", itemTitle)
                }

                activity?.let {
                    Navigation.findNavController(it, R.id.nav_host_fragment)
                        .navigate(R.id.action_charging_anim_preview_fragment, bundle)
                }
            }

        }

    }

    /**
     * Re-enables AdUtils.validationEnabled, which requestOverlayPermission disabled before leaving
     * the app.
     */
    private fun onOverlayPermissionResult() {
        ScreenTracker.currentScreenName = "ChargingAnimationFragment"
        AdUtils.validationEnabled = true
        context?.let {
            // If permission is still denied, the flow ends silently and nothing is applied.
            if (Settings.canDrawOverlays(it)) {

                activity?.let { activityCtx ->
                    ActivityUtils.startLockScreenService(activityCtx) { status ->
                        if (!status) {
                            // applyWallpaper runs only when the service start reports false; a
                            // true status skips it.
                            applyWallpaper()
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each displayed menu title to its "1"-suffixed resource string; for example, an
     * itemTitle equal to menu_edge_clock yields menu_edge_clock1, and an unknown title yields
     * menu_analog_clock1.
     */
    private fun getLocalizedTitle(): String {
        return when {
            itemTitle == getString(R.string.menu_analog_clock) -> getString(R.string.menu_analog_clock1)
            itemTitle == getString(R.string.alarm_clocks) -> getString(R.string.alarm_clocks1)
            itemTitle == getString(R.string.menu_digital_clock) -> getString(R.string.menu_digital_clock1)
            itemTitle == getString(R.string.menu_picture_clock) -> getString(R.string.menu_picture_clock1)
            itemTitle == getString(R.string.menu_3d_clock) -> getString(R.string.menu_3d_clock1)
            itemTitle == getString(R.string.menu_emoji_clock) -> getString(R.string.menu_emoji_clock1)
            itemTitle == getString(R.string.menu_edge_clock) -> getString(R.string.menu_edge_clock1)
            itemTitle == getString(R.string.menu_charging_animation) -> getString(R.string.menu_charging_animation1)
            itemTitle == getString(R.string.menu_themes) -> getString(R.string.menu_themes1)
            itemTitle == getString(R.string.menu_backgrounds) -> getString(R.string.menu_backgrounds1)
            itemTitle == getString(R.string.menu_bright_edge) -> getString(R.string.menu_bright_edge1)
            itemTitle == getString(R.string.menu_text_only) -> getString(R.string.menu_text_only1)
            itemTitle == getString(R.string.menu_full_screen_aod) -> getString(R.string.menu_full_screen_aod1)
            itemTitle == getString(R.string.screen_saver) -> getString(R.string.screen_saver1)
            else -> getString(R.string.menu_analog_clock1)
        }
    }

    private fun requestOverlayPermission() {
        try {
            // Flags are set before the settings screen opens, so on return the screen name is
            // correct and validation stays off until onOverlayPermissionResult turns it back on.
            ScreenTracker.currentScreenName = "ChargingAnimationFragment"
            AdUtils.validationEnabled = false
            // The package: URI opens the overlay permission page for this app alone;
            // requireContext throws when detached, and that exception is caught and printed.
            val packageName = requireContext().packageName
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")
            )
            overlayPermissionLauncher?.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lazy and scoped to this fragment, so its place after the methods does not matter; it is
     * first read in onViewCreated or in a callback.
     */
    private val wallpaperViewModel by viewModels<WallpaperListViewModel>()
    override fun onDestroyView() {
        // Dismisses the loading dialog created in onCreate so it is not left attached to a view
        // that is being destroyed.
        loadingDialog?.dismiss()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onResume() {
        val context = context ?: return
        // Records this screen for tracking each time the fragment returns to the foreground.
        ScreenTracker.trackScreen(context, "ChargingAnimationFragment")
        super.onResume()
    }
}
