/*
 * Shows a guide list of menu entries and turns a tap on one entry into navigation to that entry's
 * screen, choosing the destination by comparing the tapped entry's resolved title text with the
 * app's menu title strings. onCreate builds the preference store and back handling, and
 * onViewCreated then wires the back arrow, creates the adapter, installs the tap router and, after
 * a short delay, observes the view model's menu list to fill the adapter. The preference store
 * from onCreate is read later by the online clock branch, and the adapter field lets the observer
 * reach the same adapter the router belongs to. Most clock categories share one wallpaper list
 * destination and differ only in the title, category key and position they put in the bundle.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.binding.IntroGuideBinding
import app.clock.ui.MenuViewModel
import app.clock.ui.NotificationSettingsClickListener
import app.prefs.PreferenceStore2
import tracking.ScreenTracker
import app.util2.AppUtils
import app.util2.AppUtils.setClickAction
import adapters.IntroGuideAdapter
import app.clock.MenuItem
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.BaseBindingFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntroGuideFragment : BaseBindingFragment<IntroGuideBinding>() {

    /**
     * Scoped to this fragment by ViewModelProvider(this), so the same instance serves every view
     * this fragment recreates while the fragment lives.
     */
    private var viewModel: MenuViewModel? = null
    /**
     * Kept as a field so the LiveData observer, which runs later, can reach the adapter created in
     * onViewCreated.
     */
    private var adapter: IntroGuideAdapter? = null
    /**
     * Set in onCreate only when a context is attached; stays null otherwise, and the online clock
     * branch then treats the cache as absent.
     */
    private var prefsManager: PreferenceStore2? = null


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): IntroGuideBinding {
        // Logs an analytics event, then inflates with attachToRoot false so the framework, not
        // this call, adds the view to the container.
        AppUtils.logAnalyticsEvent("IntroGuideFragment_inflateBinding", "IntroGuideFragment_inflateBinding-->Called")
        return IntroGuideBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[MenuViewModel::class.java]

        AppUtils.logAnalyticsEvent("IntroGuideFragment_onViewCreated", "IntroGuideFragment_onViewCreated-->Called")

        // The arrow runs the shared back handling first and logs afterwards; the system back
        // callback in onCreate logs first.
        binding.ifvBackArrow.setClickAction {
            handleBackClick()
            AppUtils.logAnalyticsEvent("IntroGuideFragment_backArrow", "IntroGuideFragment_backArrow-->Called")
        }


        // The local value shadows the field; both point at the same adapter after the next two
        // lines.
        val adapter = IntroGuideAdapter(requireContext())
        binding.introGuideRecycler.adapter = adapter
        this.adapter = adapter


        // Matching works on text, not resource ids: getString(it.titleGuide) is compared in order
        // with each menu string, the first equal branch runs, and a title matching no branch does
        // nothing because the when has no else.
        adapter.onItemClick = onItemClick@{
            // A fresh bundle is built for every tap, defaulting the parent title to the AOD menu
            // string; only the live wallpaper branch replaces it.
            val bundle = Bundle()
            bundle.putString("itemParentTitle", getString(R.string.menu_aod))
            val selectedMenu = getString(it.titleGuide)
            when (selectedMenu) {
                getString(R.string.menu_analog_clock) -> {
                    bundle.putString("itemTitle", getString(R.string.menu_analog_clock))
                    bundle.putString(
                        "PREF_OFF_SCREEN_AOD_CAT_NO",
                        getString(R.string.menu_analog_clock)
                    )
                    // Position follows the branch order, so analog is 0, digital 1 and so on up to
                    // screen saver at 11; the receiving screen gets it under "itemPosition".
                    bundle.putInt("itemPosition", 0)
                    // Navigation goes through the activity's nav host and is skipped when the
                    // fragment has no activity.
                    activity?.let { it1 ->
                        Navigation.findNavController(it1, R.id.nav_host_fragment)
                            .navigate(R.id.action_global_list_wallpaper, bundle)
                    }
                }

                getString(R.string.menu_digital_clock) -> {
                    bundle.putString("itemTitle", getString(R.string.menu_digital_clock))
                    bundle.putString(
                        "PREF_OFF_SCREEN_AOD_CAT_NO",
                        getString(R.string.menu_digital_clock)
                    )
                    bundle.putInt("itemPosition", 1)
                    activity?.let { it1 ->
                        Navigation.findNavController(it1, R.id.nav_host_fragment)
                            .navigate(R.id.action_global_list_wallpaper, bundle)
                    }
                }

                getString(R.string.menu_picture_clock) -> {
                    bundle.putString("itemTitle", getString(R.string.menu_picture_clock))
                    bundle.putString(
                        "PREF_OFF_SCREEN_AOD_CAT_NO",
                        getString(R.string.menu_picture_clock)
                    )
                    bundle.putInt("itemPosition", 2)
                    activity?.let { it1 ->
                        Navigation.findNavController(it1, R.id.nav_host_fragment)
                            .navigate(R.id.action_global_list_wallpaper, bundle)
                    }
                }

                getString(R.string.menu_emoji_clock) -> {
                    bundle.putString("itemTitle", getString(R.string.menu_emoji_clock))
                    bundle.putString(
                        "PREF_OFF_SCREEN_AOD_CAT_NO",
                        getString(R.string.menu_emoji_clock)
                    )
                    bundle.putInt("itemPosition", 3)
                    activity?.let { it1 ->
                        Navigation.findNavController(it1, R.id.nav_host_fragment)
                            .navigate(R.id.action_global_list_wallpaper, bundle)
                    }
                }

                getString(R.string.menu_3d_clock) -> {
                    bundle.putString("itemTitle", getString(R.string.menu_3d_clock))
                    bundle.putString("PREF_OFF_SCREEN_AOD_CAT_NO", getString(R.string.menu_3d_clock))
                    bundle.putInt("itemPosition", 4)
                    activity?.let { it1 ->
                        Navigation.findNavController(it1, R.id.nav_host_fragment)
                            .navigate(R.id.action_global_list_wallpaper, bundle)
                    }
                }

                getString(R.string.menu_edge_clock) -> {
                    bundle.putString("itemTitle", getString(R.string.menu_edge_clock))
                    bundle.putString("PREF_OFF_SCREEN_AOD_CAT_NO", getString(R.string.menu_edge_clock))
                    bundle.putInt("itemPosition", 5)
                    activity?.let { it1 ->
                        Navigation.findNavController(it1, R.id.nav_host_fragment)
                            .navigate(R.id.action_global_list_wallpaper, bundle)
                    }
                }

                // The charging entry sends the AOD menu string as both title and category key,
                // with position 6, to the same wallpaper list.
                getString(R.string.charging) -> {
                    bundle.putString("itemTitle", getString(R.string.menu_aod))
                    bundle.putString("PREF_OFF_SCREEN_AOD_CAT_NO", getString(R.string.menu_aod))
                    bundle.putInt("itemPosition", 6)
                    activity?.let { it1 ->
                        Navigation.findNavController(it1, R.id.nav_host_fragment)
                            .navigate(R.id.action_global_list_wallpaper, bundle)
                    }
                }

                // The entry is matched by the theme string but sends the themes menu string as
                // title and key.
                getString(R.string.theme) -> {
                    bundle.putString("itemTitle", getString(R.string.menu_themes))
                    bundle.putString("PREF_OFF_SCREEN_AOD_CAT_NO", getString(R.string.menu_themes))
                    bundle.putInt("itemPosition", 7)
                    activity?.let { it1 ->
                        Navigation.findNavController(it1, R.id.nav_host_fragment)
                            .navigate(R.id.action_global_list_wallpaper, bundle)
                    }
                }

                getString(R.string.menu_bright_edge) -> {
                    bundle.putString("itemTitle", getString(R.string.menu_bright_edge))
                    bundle.putString("PREF_OFF_SCREEN_AOD_CAT_NO", getString(R.string.menu_bright_edge))
                    bundle.putInt("itemPosition", 8)
                    // Reads the system's colon-separated list of enabled notification listeners;
                    // the package name is looked for with a substring test on that list.
                    val isServiceEnabled = Settings.Secure.getString(
                        context?.contentResolver, "enabled_notification_listeners"
                    )
                    val settingsPackage = context?.packageName
                    // A null list, no context, or a list without this package leads to the prompt;
                    // only a list containing the package navigates to the edge notification screen
                    // with the bundle.
                    if (isServiceEnabled == null || settingsPackage == null || !isServiceEnabled.contains(
                            settingsPackage
                        )
                    ) {
                        // The positive button's listener receives this fragment; the dialog can be
                        // cancelled, so dismissing it leaves the user here.
                        val builder =
                            AlertDialog.Builder(context)
                        builder.setMessage("Please enable Edge Notification!")
                            .setCancelable(true)
                            .setPositiveButton("OK", NotificationSettingsClickListener(this))
                        val alert = builder.create()
                        alert.show()
                    } else {
                        activity?.let { it1 ->
                            Navigation.findNavController(it1, R.id.nav_host_fragment)
                                .navigate(R.id.action_global_set_edge_notification, bundle)
                        }
                    }
                }

                // Text only and full screen AOD both go to the AOD picture destination rather than
                // the wallpaper list, with positions 9 and 10.
                getString(R.string.menu_text_only) -> {
                    bundle.putString("itemTitle", getString(R.string.menu_text_only))
                    bundle.putString("PREF_OFF_SCREEN_AOD_CAT_NO", getString(R.string.menu_text_only))
                    bundle.putInt("itemPosition", 9)
                    activity?.let { it1 ->
                        Navigation.findNavController(it1, R.id.nav_host_fragment)
                            .navigate(R.id.action_global_set_wallpaper_aod_picture, bundle)
                    }
                }

                getString(R.string.menu_full_screen_aod) -> {
                    bundle.putString("itemTitle", getString(R.string.menu_full_screen_aod))
                    bundle.putString(
                        "PREF_OFF_SCREEN_AOD_CAT_NO",
                        getString(R.string.menu_full_screen_aod)
                    )
                    bundle.putInt("itemPosition", 10)
                    activity?.let { it1 ->
                        Navigation.findNavController(it1, R.id.nav_host_fragment)
                            .navigate(R.id.action_global_set_wallpaper_aod_picture, bundle)
                    }
                }

                getString(R.string.screen_saver) -> {
                    bundle.putString("itemTitle", getString(R.string.screen_saver))
                    bundle.putString("PREF_OFF_SCREEN_AOD_CAT_NO", getString(R.string.screen_saver))
                    bundle.putInt("itemPosition", 11)
                    activity?.let { it1 ->
                        Navigation.findNavController(it1, R.id.nav_host_fragment)
                            .navigate(R.id.action_global_list_wallpaper, bundle)
                    }
                }

                // The offline clock screen gets no arguments; the bundle built above is discarded.
                getString(R.string.menu_offline_clock) -> {
                    activity?.let { it1 ->
                        Navigation.findNavController(it1, R.id.nav_host_fragment).navigate(
                            R.id.action_global_set_offline_clocks,
                            null
                        )
                    }
                }

                getString(R.string.menu_online_clock) -> {
                    // If the fragment is detached the tap is ignored, because the network check
                    // below needs a context.
                    val context = context ?: return@onItemClick
                    // Without Wi-Fi or cellular, the online screen opens only if the preferences
                    // hold the "ONLINE_CLOCK_CACHE" key; a null store or preferences make the ==
                    // true test false, so the no-internet toast shows.
                    if (!AppUtils.isWifiOrCellular(context)) {
                        val hasOnlineClockCache =
                            prefsManager?.preferences?.contains("ONLINE_CLOCK_CACHE") == true
                        if (!hasOnlineClockCache) {
                            ActivityUtils.showFragmentToast(
                                this@IntroGuideFragment, resources.getString(R.string.no_internet)
                            )
                        } else {
                            activity?.let { it1 ->
                                Navigation.findNavController(it1, R.id.nav_host_fragment)
                                    .navigate(R.id.action_global_set_online_clocks, null)
                            }
                        }
                    } else {
                        // With a connection the online clock screen opens at once, without
                        // checking the cache.
                        activity?.let { it1 ->
                            Navigation.findNavController(it1, R.id.nav_host_fragment)
                                .navigate(R.id.action_global_set_online_clocks, null)
                        }
                    }
                }

                // These utility screens are reached through the fragment's own nav controller and
                // take no arguments.
                getString(R.string.alarm_clocks) -> {
                    findNavController().navigate(R.id.action_global_alarm, null)
                }

                getString(R.string.menu_world_clock) -> {
                    findNavController().navigate(R.id.action_global_world_clock, null)
                }

                getString(R.string.counter) -> {
                    findNavController().navigate(R.id.action_global_counter, null)
                }

                getString(R.string.reminder) -> {
                    findNavController().navigate(R.id.action_global_reminder, null)
                }

                getString(R.string.menu_stop_watch) -> {
                    findNavController().navigate(R.id.action_global_stop_watch, null)
                }

                getString(R.string.speaking_clock) -> {
                    findNavController().navigate(R.id.action_global_speak_time, null)
                }

                // Live wallpaper overrides the parent title with the wallpaper menu string and
                // uses position 6, the same number as charging but under a different parent and
                // destination.
                getString(R.string.menu_live_wallpaper) -> {
                    bundle.putString("itemParentTitle", getString(R.string.menu_wallpaper))
                    bundle.putString("itemTitle", getString(R.string.menu_live_wallpaper))
                    bundle.putInt("itemPosition", 6)
                    activity?.let { it1 ->
                        Navigation.findNavController(it1, R.id.nav_host_fragment)
                            .navigate(R.id.action_global_video_wP_fragment, bundle)
                    }
                }
            }
        }

        // Load intro guide view on list
        viewLifecycleOwner.lifecycleScope.launch {
            // Short delay off the main thread before observing the menu items
            withContext(Dispatchers.IO) {
                // The coroutine belongs to the view lifecycle, so if the view is destroyed during
                // this 50 ms wait the observer is never registered; after the wait the block
                // resumes on the scope's main dispatcher before observing.
                delay(50)
            }
            // Registered with viewLifecycleOwner, so updates stop when the view is destroyed and
            // the latest list is delivered once the view is at least started.
            viewModel?.menuItemsLiveData?.observe(viewLifecycleOwner, FunctionObserver {
                // The cast requires every emitted value to be an ArrayList or null; after it, it
                // is smart-cast to that list type for the lines below.
                it as ArrayList<MenuItem>?
                Log.d("Logger", "IntroGuideModel: ${it?.size}")
                // A null emission leaves the adapter showing whatever it already had.
                if (it != null) {
                    // The previous list is cleared, the emitted list is assigned, and a full
                    // refresh redraws every row.
                    this@IntroGuideFragment.adapter?.apply {
                        this.items?.clear()
                        this.items = it
                        this.notifyDataSetChanged()
                    }
                }
            })
        }

    }


    /**
     * context ?: return skips both the preference store and the back callback when the fragment is
     * not attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context ?: return
        prefsManager = PreferenceStore2(requireContext())
        AppUtils.logAnalyticsEvent("IntroGuideFragment_onCreate", "IntroGuideFragment_onCreate-->Called")

        // The callback logs a back-press event before running the same back handling the arrow
        // uses.
        registerBackCallback {
            AppUtils.logAnalyticsEvent("IntroGuideFragment_backPressed", "IntroGuideFragment_backPressed-->Called")
            handleBackClick()
        }
    }


    /**
     * The screen is tracked before super.onResume runs, and only when a context is attached.
     */
    override fun onResume() {
        context ?: return
        ScreenTracker.trackScreen(requireContext(), "IntroGuideFragment")
        super.onResume()
    }

    // Observer that forwards each value to the wrapped function
    private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            function(value)
        }

        /**
         * Two wrappers are equal only when both are FunctionObserver and hold equal functions, so
         * wrappers around the same function instance compare and hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*>) {
                return other is FunctionObserver && function == other.function
            }
            return false
        }

        /**
         * Hashes on the wrapped function to stay consistent with equals.
         */
        override fun hashCode(): Int = function.hashCode()
    }

    companion object {
        const val START_INDEX = 0
    }
}
