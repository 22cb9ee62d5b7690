/*
 * Lists the clock items of one category, previews the chosen one and applies it as an
 * always-on-display mode or as a live wallpaper. onCreate builds the item list on an IO thread and
 * publishes it through menuItemsFlow. onViewCreated collects that flow into the shared menuItems
 * list, refreshes the adapter and previews the item at selectedPosition. Taps on items update
 * selectedPosition, which the apply button, the save button and applySelectedCategory all read.
 * For the AOD parent, applying passes through an overlay-permission check and an interstitial ad
 * before the view model's preferences are written. For other parents, the live wallpaper chooser
 * is opened for ClockWallpaperServiceNew.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.window.layout.ClockPosition
import com.bumptech.glide.Glide
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.applyWallpaperState
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.rewardAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ClockWallpaperServiceNew
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.ads2.AdUtils
import app.binding.WallpaperListBinding
import app.clock.MenuItemModel
import app.util2.AppUtils
import app.util2.AppUtils.setClickAction
import app.util2.LoadingAdDialog
import adapters.WallpaperAdapter
import ads.interstitial.InterstitialAdManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.menu.MenuClickListener
import tracking.ScreenTracker

/**
 * Hosts the item list and acts as its MenuClickListener, so item taps and the back arrow arrive
 * here through onMenuItemSelected and bindView.
 */
class WallpaperListFragment : Hilt_WallpaperListFragment(), MenuClickListener {

    /**
     * Inflated in onCreateView; every access uses safe calls, so work that runs after the view is
     * gone does nothing.
     */
    private var binding: WallpaperListBinding? = null
    /**
     * Created once in onCreate and attached again to each new RecyclerView, so it outlives the
     * fragment's views.
     */
    private var wallpaperAdapter: WallpaperAdapter? = null

    /**
     * Index into menuItems of the current item; starts at 0, so the first item is previewed until
     * the user taps another.
     */
    private var selectedPosition = 0
    /**
     * Result handler for the overlay permission screen; it runs onOverlayPermissionGranted
     * whatever result code comes back.
     */
    private var intentLauncher: ActivityResultLauncher<Intent>? = null

    private val viewModelDelegate by viewModels<WallpaperListViewModel>()
    /**
     * Category title from the "itemTitle" argument; it is compared with string resources to pick
     * the category, so it must match those texts exactly.
     */
    var title = ""
    var parentTitle = ""
    /**
     * Used only to build an analytics event name, where it is shifted to be one-based.
     */
    var itemPosition: Int = DEFAULT_POSITION
    /**
     * The same list instance is handed to the adapter, so clearing and refilling it changes what
     * the adapter shows.
     */
    private val menuItems = ArrayList<MenuItemModel>()
    /**
     * Holds null until the background build finishes; a StateFlow replays its latest value, so a
     * collector started later still receives the list.
     */
    private val menuItemsFlow = MutableStateFlow<ArrayList<MenuItemModel>?>(null)
    private val TAG = "WallpaperListFragment"

    /**
     * The result is ignored; this launcher only opens the live wallpaper chooser.
     */
    private val overlayLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an activity, the early return skips everything below, including creating the
        // adapter and registering intentLauncher.
        val mainActivity = activity ?: return
        loadingDialog = LoadingAdDialog(mainActivity) // Use the class-level variable
        title = arguments?.getString("itemTitle").orEmpty()
        val menuTitle = title

        // Builds the list off the main thread and switches back to Main only to publish it.
        lifecycleScope.launch(Dispatchers.IO) {
            // The fragment may have been detached by the time this runs; in that case no list is
            // published.
            val menuContext = context ?: return@launch
            val menuItemList =
                ClockPosition.buildMenuItems(menuContext as ViewComponentManager.FragmentContextWrapper, menuTitle)

            withContext(Dispatchers.Main) {
                menuItemsFlow.emit(menuItemList)
            }
        }
        wallpaperAdapter = WallpaperAdapter(this)
        // Registered during onCreate because activity result launchers must be registered before
        // the fragment is started.
        intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onOverlayPermissionGranted(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUtils.logAnalyticsEvent("WallpaperListFragment_onCreateView",
            "WallpaperListFragment_onCreateView-->Called")
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallpaper_list, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logAnalyticsEvent("WallpaperListFragment_onViewCreated",
            "WallpaperListFragment_onViewCreated-->Called")
        parentTitle = arguments?.getString("itemParentTitle").orEmpty()
        Log.e(TAG, "onViewCreated: "+parentTitle )
        // getInt already returns 0 for a missing key; the elvis only covers missing arguments, and
        // both cases give DEFAULT_POSITION.
        itemPosition = arguments?.getInt("itemPosition") ?: DEFAULT_POSITION

        // Lets the layout's bindings follow this fragment's lifecycle and reach the view model and
        // the click handler.
        binding?.lifecycleOwner = this@WallpaperListFragment
        binding?.viewModel = getWallpaperViewModel()
        binding?.listHandler = this@WallpaperListFragment
        getWallpaperViewModel().category.value = title
        binding?.recyclerView?.adapter = wallpaperAdapter
        binding?.addButton?.isSelected = true
        binding?.saveButton?.isSelected = true


        // Collects in the fragment's lifecycleScope, so this collector lives until the fragment
        // itself is destroyed, not only its view.
        lifecycleScope.launch {
            menuItemsFlow.collect { newList ->
                try {
                    menuItems.clear()
                    // The first value the flow holds is null, so the non-null assertion throws and
                    // the catch below swallows it; nothing is shown until the real list arrives.
                    menuItems.addAll(newList!!)
                    wallpaperAdapter?.let { adapter ->
                        adapter.menuItems = menuItems
                        // The whole list is rebound because it was replaced wholesale.
                        adapter.notifyDataSetChanged()
                    }
                    // Throws IndexOutOfBounds if selectedPosition is past the end, for example on
                    // an empty list; the catch below absorbs it and no preview is loaded.
                    val menuItem = menuItems[selectedPosition]

                    // Items without an icon leave the previous preview in place.
                    val drawable = menuItem.icon ?: return@collect
                    loadPreview(drawable)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        binding?.apply {
            setClickAction(addButton) {
                AppUtils.logAnalyticsEvent("setWallpaper_backGround_viewWP_applyWP",
                    "setWallpaper_backGround_viewWP_applyWP->click")
                try {
                    // AOD categories need the draw-over-other-apps permission; every other parent
                    // goes to the live wallpaper branch.
                    if (parentTitle == getString(R.string.menu_aod)) {
                        val context = context ?: return@setClickAction
                        // Without the permission, the settings screen opens, and the apply
                        // continues in onOverlayPermissionGranted once the user returns.
                        if (!Settings.canDrawOverlays(context)) {
                            Log.d("logActMain", "not canDrawOverlays >= 23")
                            openOverlaySettings()
                        } else {
                            val activity = activity ?: return@setClickAction
                            val interstitialAdManager =
                                InterstitialAdManager(activity, "ApplyWPAODFragment")
                            val fullScreenAdId = getString(R.string.fullscreen_apply_btn_l)
                            // Dismissing the ad is what applies the category, so the choice is
                            // saved only after the ad flow ends through this callback.
                            fun onAdDismissed() {
                                applySelectedCategory(this@WallpaperListFragment)
                            }

                            // Only the first callback applies the category; the other four only
                            // log analytics events.
                            interstitialAdManager.requestLowAd(
                                fullScreenAdId,
                                rewardAdEnabled,
                                {
                                    onAdDismissed()
                                },
                                {
                                    AppUtils.logAnalyticsEvent("WallpaperListFragment_AdShow",
                                        "WallpaperListFragment_fullScreenAdShow->click")
                                },
                                {
                                    AppUtils.logAnalyticsEvent("WallpaperListFragment_AdDismissed",
                                        "WallpaperListFragment_fullScreenAdDismissed->click")
                                },
                                {
                                    AppUtils.logAnalyticsEvent("WallpaperListFragment_AdFailedShow",
                                        "WallpaperListFragment_fullScreenAdFailedToShow->click")
                                },
                                {
                                    AppUtils.logAnalyticsEvent("WallpaperListFragment_AdNotAvailable",
                                        "WallpaperListFragment_fullScreenAdNotAvailable->click")
                                }
                            )
                        }
                    } else {
                        // For example, title "Digital" at itemPosition 0 logs
                        // "Home_to_Digital_apply_for_wallpaper_from_pos_1".
                        AppUtils.logAnalyticsEvent("Home_to_${title}_apply_for_wallpaper_from_pos_${(itemPosition + 1)}",
                            "openForApply")
                        // Comparing with true turns a missing activity or package manager into
                        // false, so that case shows the unsupported toast.
                        val hasSupport =
                            activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER) == true
                        if (hasSupport) {
                            // The selection is stored under its resolved category name before the
                            // chooser opens.
                            getWallpaperViewModel().saveWallpaperSettings(selectedPosition,
                                resolveCategoryName())
                            val intent =
                                Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                            val mActivity = activity ?: return@setClickAction
                            val componentName =
                                ComponentName(mActivity,
                                    ClockWallpaperServiceNew::class.java)
                            intent.putExtra(
                                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                componentName
                            )
                            applyWallpaperState()
                            overlayLauncher.launch(intent)
                        } else {
                            val msg = getString(R.string.wallpaper_not_support)
                            ActivityUtils.showFragmentToast(this@WallpaperListFragment, msg)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            setClickAction(saveButton) {
                // Passes on the same keys this fragment reads, plus the title under
                // PREF_OFF_SCREEN_AOD_CAT_NO, so the next screen knows the item and category.
                val args = Bundle()
                args.putInt("itemPosition", selectedPosition)
                args.putString("itemParentTitle", parentTitle)
                args.putString("itemTitle", title)
                args.putString("PREF_OFF_SCREEN_AOD_CAT_NO", title)
                activity?.let { activity ->

                    Navigation.findNavController(activity, R.id.nav_host_fragment)
                        .navigate(R.id.action_global_set_wallpaper_aod_picture, args)
                }

            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view; while enabled it
        // replaces the default back behaviour with navigateUp followed by an optional capped ad.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                    if (listAdEnabled) {
                        val activity = activity ?: return
                        activity.loadCappingAd("onBackPress")
                    }
                }
            })
    }

    /**
     * Single access point for the view model, used by the binding, the click handlers and the
     * companion.
     */
    fun getWallpaperViewModel(): WallpaperListViewModel  {
        return viewModelDelegate
    }

    /**
     * Created in onCreate and only dismissed in onDestroyView.
     */
    private var loadingDialog: LoadingAdDialog? = null
    /**
     * Maps a display title to its matching "1" resource, checking the branches in order; for
     * example, the emoji clock title yields menu_emoji_clock1, and any unknown title falls back to
     * menu_analog_clock1.
     */
    private fun resolveCategoryName(): String {
        return when (title) {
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
            else -> getString(R.string.menu_analog_clock1)
        }
    }

    /**
     * Takes the fragment explicitly so the companion can call it. Each branch compares the stored
     * position and category with selectedPosition and title. If either differs, it saves and
     * reports success; if both match, it reports that the item is already applied.
     */
    private fun applySelectedCategory(fragment: WallpaperListFragment) {
        val result = when (fragment.title) {
            fragment.getString(R.string.menu_full_screen_aod) -> {
                val prefs = fragment.getWallpaperViewModel().getPrefs()
                // With no stored values, the defaults are position 0 and the analog clock
                // category. For example, a stored position of 2 against a selected position of 3
                // triggers a save.
                val pattern = prefs.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", 0)
                val category = prefs.getString(
                    "PREF_OFF_SCREEN_AOD_CAT_NO",
                    fragment.getString(R.string.menu_analog_clock1)
                )
                if (pattern != fragment.selectedPosition || category != fragment.title) {
                    // The branches differ only in the category string and the first, fourth and
                    // fifth flags: full-screen AOD passes false/false/true, screen saver passes
                    // false/true/false, and every other title passes true/false/false.
                    fragment.getWallpaperViewModel().saveAodSettings(
                        false,
                        fragment.selectedPosition,
                        fragment.getString(R.string.menu_full_screen_aod1),
                        false,
                        true
                    )
                    // The success text is formatted with the current title.
                    fragment.getString(R.string.applied_successfully, fragment.title)
                } else {
                    fragment.getString(R.string.already_applied)
                }
            }

            fragment.getString(R.string.screen_saver) -> {
                val prefs = fragment.getWallpaperViewModel().getPrefs()
                val pattern = prefs.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", 0)
                val category = prefs.getString(
                    "PREF_OFF_SCREEN_AOD_CAT_NO",
                    fragment.getString(R.string.menu_analog_clock1)
                )
                if (pattern != fragment.selectedPosition || category != fragment.title) {
                    fragment.getWallpaperViewModel().saveAodSettings(
                        false,
                        fragment.selectedPosition,
                        fragment.getString(R.string.screen_saver1),
                        true,
                        false
                    )
                    fragment.getString(R.string.applied_successfully, fragment.title)
                } else {
                    fragment.getString(R.string.already_applied)
                }
            }

            else -> {
                // Any other cases
                val prefs = fragment.getWallpaperViewModel().getPrefs()
                val pattern = prefs.getInt("PREF_OFF_SCREEN_AOD_ACTIVE_POS", 0)
                val category = prefs.getString(
                    "PREF_OFF_SCREEN_AOD_CAT_NO",
                    fragment.getString(R.string.menu_analog_clock1)
                )
                if (pattern != fragment.selectedPosition || category != fragment.title) {
                    fragment.getWallpaperViewModel().saveAodSettings(
                        true,
                        fragment.selectedPosition,
                        fragment.resolveCategoryName(),
                        false,
                        false
                    )
                    fragment.getString(R.string.applied_successfully, fragment.title)
                } else {
                    fragment.getString(R.string.already_applied)
                }
            }
        }
        // Show result toast
        ActivityUtils.showFragmentToast(fragment, result)
    }


    override fun onDestroyView() {
        // Dismiss the loading dialog when the view is destroyed
        loadingDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onResume() {
        // Tracking needs a context; without one, the method returns early.
        val activity = context ?: return
        ScreenTracker.trackScreen(activity, "WallpaperListFragment")
        super.onResume()
    }


    @SuppressLint("CheckResult")
    private fun loadPreview(drawable: Drawable) {
        // Empty options, so Glide's defaults apply.
        val requestOptions = RequestOptions()
        val mActivity = context ?: return
        val request = Glide.with(mActivity).load(drawable).apply(requestOptions)
        // After the view is destroyed, no target exists and the load is skipped.
        val preview = binding?.preview ?: return
        // Glide.with(context) ties the request to that context's lifecycle.
        request.into(preview)
    }

    private fun openOverlaySettings() {
        ScreenTracker.currentScreenName = "WallpaperListFragment"
        // Turned off while the system settings screen is open and turned back on in
        // onOverlayPermissionGranted when the result arrives.
        AdUtils.validationEnabled = false
        val myIntent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${requireContext().packageName}")
        )
        // If onCreate returned early, the launcher is null and the settings screen never opens.
        intentLauncher?.launch(myIntent)
    }

    /**
     * Called with the adapter position of the tapped item. Storing it makes later apply and save
     * actions use this item. An item without an icon returns before validateMenuItem runs.
     */
    override fun onMenuItemSelected(menuItem: MenuItemModel, position: Int, view: View) {
        AppUtils.logAnalyticsEvent("setWallpaper_backGround_item_$position",
            "setWallpaper_backGround_item_$position->click")
        selectedPosition = position
        val drawable = menuItem.icon ?: return
        loadPreview(drawable)
        MenuClickListener.MenuListenerDefaults.validateMenuItem(menuItem, view)
    }

    override fun applyMenuFlags(
        isSelected: Boolean,
        isFocused: Boolean,
        isPressed: Boolean,
        isEnabled: Boolean,
        isFirst: Boolean,
        view: View
    ) {
    }

    override fun setViewState(view: View, hasFocus: Boolean, isFirst: Boolean) {
    }

    /**
     * Handles the in-layout back arrow: it pops child fragments on the host, logs the event and
     * may load a capped ad. The cast throws if the host is not LaunchAppActivity.
     */
    override fun bindView(view: View) {
        val activity = activity ?: return
        (activity as LaunchAppActivity).popChildFragments()
        val event = "setWallpaper_backGround_arrowBackPress"
        AppUtils.logAnalyticsEvent(event, "$event->click")
        if (listAdEnabled) {
            activity.loadCappingAd("onBackPress")
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Result of the overlay permission screen: re-enables validation and, if the overlay
         * permission is granted, starts the lock screen service and applies the selected category.
         */
        fun onOverlayPermissionGranted(fragment: WallpaperListFragment) {
            ScreenTracker.currentScreenName = "WallpaperListFragment"
            // Restores the flag cleared in openOverlaySettings before checking the result.
            AdUtils.validationEnabled = true
            val context = fragment.context
            // Checks the permission again, because the user may have left the settings screen
            // without granting it; in that case nothing is applied.
            if (context != null && Settings.canDrawOverlays(context)) {
                val activity = fragment.activity
                if (activity != null) {
                    ActivityUtils.startLockScreenService(activity) {
                        // The category is applied only when the service start callback reports
                        // false.
                        if (!(it as Boolean)) {
                            fragment.applySelectedCategory(fragment)
                        }
                    }
                }
            }
        }
    }
}
