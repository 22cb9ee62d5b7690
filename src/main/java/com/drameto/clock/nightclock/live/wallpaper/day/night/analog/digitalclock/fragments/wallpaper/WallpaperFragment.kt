/*
 * Shows the wallpaper section's menu as a list and sends each tapped entry to its destination
 * screen. onCreate inflates the binding once and registers a back handler that returns to the home
 * menu. onCreateView fills the binding's RecyclerView from a background coroutine and passes this
 * fragment as the click listener. onMenuItemSelected picks a destination by comparing the tapped
 * item's resolved title with known menu strings and checks connectivity for the entries that go
 * online. It then runs the ad step.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.window.layout.d_2
import adapters.MainMenuAdapter
import app.binding.FragmentWallpaperBinding
import app.clock.MenuItemModel
import app.util2.AppUtils
import app.ads2.AdUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.runWhenCounterReached
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.showAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.PreferenceStore2
import app.ui.menu.MenuClickListener
import tracking.ScreenTracker

class WallpaperFragment : BaseFragment(), MenuClickListener {
    /**
     * Created in onCreate rather than onCreateView, so each onCreateView call for this fragment
     * instance returns the same view tree.
     */
    var binding: FragmentWallpaperBinding? = null
    /**
     * Lazy so requireContext() is not called until the first read, which happens only inside
     * onMenuItemSelected while the fragment is attached.
     */
    private val sharedPrefLazy = lazy { PreferenceStore2(requireContext()) }
    override fun applyMenuFlags(
        isAodEnable: Boolean,
        isScreenSaverEnable: Boolean,
        isDigitalAODEnable: Boolean,
        isLandscapeEnable: Boolean,
        isLocationEnable: Boolean,
        view: View
    ) {

    }
    override fun setViewState(toggleView: View, isChecked: Boolean, isUserTriggered: Boolean) {

    }

    override fun bindView(view: View) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("jdoe","onCreate: WallpaperFragment")
        // Inflated without a parent, once per fragment instance; onCreateView only hands back its
        // root and fills its list.
        FragmentWallpaperBinding.inflate(layoutInflater).apply {
            binding = this
        }
        AppUtils.logAnalyticsEvent("WallpaperFragment_onCreate",
            "WallpaperFragment_onCreate-->Called")
        // Enabled from the start and tied to this fragment's lifecycle by addCallback(this, ...),
        // so it intercepts Back only while the fragment is at least started.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true   /* enabled by default */) {
                override fun handleOnBackPressed() {
                   AppUtils.logAnalyticsEvent("WallpaperFragment_onBackPressed",
                        "WallpaperFragment_onBackPressed-->Called")
                    // Popping inclusively removes frMenuHome along with everything above it, so
                    // the following navigate pushes a fresh home entry rather than stacking a
                    // second one.
                    findNavController().popBackStack(R.id.frMenuHome, true)
                    findNavController().navigate(R.id.frMenuHome, null)
                }
            }

        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

            AppUtils.logAnalyticsEvent("WallpaperFragment_onCreateView",
                "WallpaperFragment_onCreateView-->Called")
            val listData = binding?.recyclerView
        // Adapter data is built off the main thread; this scope is not bound to the fragment, so
        // the context check returns early if the fragment has already detached by the time it
        // runs.
        CoroutineScope(Dispatchers.IO).launch {
                val context = context ?: return@launch

                val data = d_2.X(context)
                // This fragment is the MenuClickListener, so row taps arrive in
                // onMenuItemSelected.
                val myAdapter = MainMenuAdapter(data, this@WallpaperFragment, 0, 9)// attached listener

                // The adapter is assigned on the main thread because doing so touches the
                // RecyclerView.
                withContext(Dispatchers.Main) {// prepared adapter for recycler
                    listData?.adapter = myAdapter
                }
                listData?.setHasFixedSize(true)
            }


        // Returns the root built in onCreate; if binding is null, the fragment gets no view.
        return binding?.rootLayout // return inflated view
    }

    override fun onMenuItemSelected(
        menuItemModel: MenuItemModel,
        position: Int,
        it: View
    ) {
        // Spaces become underscores so the title can form part of an event name, e.g. a title
        // "Online Clock" would give setWallPaper_Online_Clock.
        val replaced =
            getString(menuItemModel.title).replace(
                " ",
                "_"
            )
        AppUtils.logAnalyticsEvent(
            "setWallPaper_$replaced",
            "setWallPaper_$replaced->click"
        )
        // One bundle holding the parent title, item title and position is built for every branch,
        // but the online clock branch navigates with null arguments instead.
        val bundle = Bundle().apply {
            putString(
                "itemParentTitle",
                getString(R.string.menu_wallpaper)
            )
            putString("itemTitle", getString(menuItemModel.title))
            putInt("itemPosition", position)
            Log.e(
                "item_position",
                "onMenuItemClick:cat " + getString(menuItemModel.title) + " / position " + position
            )
        }
            // Routing compares displayed strings, so if two menu entries resolved to the same text
            // they would both take the first matching branch.
            if (getString(menuItemModel.title) == getString(R.string.menu_online_clock)) {
                // When offline, the online clock screen still opens if ONLINE_CLOCK_CACHE exists
                // in preferences; otherwise only a no-internet toast and an event are produced.
                if (!AppUtils.isWifiOrCellular((context?:return@onMenuItemSelected))) {
                    val sharedPref: SharedPreferences? = sharedPrefLazy.value.preferences
                    if (sharedPref?.contains("ONLINE_CLOCK_CACHE") == true) {
                        Navigation.findNavController(activity ?: return@onMenuItemSelected, R.id.nav_host_fragment).navigate(
                            R.id.action_global_set_online_clocks,
                            null
                        )
                    } else {
                        ActivityUtils.showFragmentToast(
                            this,getString(R.string.no_internet)
                        )

                        AppUtils.logAnalyticsEvent(
                            "WallpaperFragment_NoInternetConnection",
                            "WallpaperFragment_NoInternetConnection-->Show Toast Message"
                        )
                    }
                } else {
                    Navigation.findNavController(activity ?: return@onMenuItemSelected, R.id.nav_host_fragment).navigate(
                        R.id.action_global_set_online_clocks,
                        null
                    )
                    AppUtils.logAnalyticsEvent(
                        "WallpaperFragment_MoveToNextFragment",
                        "WallpaperFragment_MoveToNextFragment-->Move to Global Set Online Clocks"
                    )
                }
            } else {
                if (getString(menuItemModel.title) == getString(R.string.menu_live_wallpaper)) {
                    // Live wallpaper, backgrounds and picture clock each require a network and
                    // show the same no-internet toast when offline; this check passes the context,
                    // while the next two pass the activity.
                    if (AdUtils.isNetworkAvailable(context?:return@onMenuItemSelected)) {
                        Navigation.findNavController(activity ?: return@onMenuItemSelected, R.id.nav_host_fragment).navigate(
                            R.id.action_global_video_wP_fragment,
                            bundle
                        )
                    } else {
                        ActivityUtils.showFragmentToast(this,getString(R.string.no_internet)
                        )
                        AppUtils.logAnalyticsEvent(
                            "WallpaperFragment_NoInternetConnectionWp",
                            "WallpaperFragment_NoInternetConnection-->No Internet Connection"
                        )
                    }
                } else if (getString(menuItemModel.title) == getString(R.string.menu_backgrounds)
                ) {
                    if (AdUtils.isNetworkAvailable((activity?:return@onMenuItemSelected))) {
                        Navigation.findNavController(activity ?: return@onMenuItemSelected, R.id.nav_host_fragment).navigate(
                            R.id.action_to_background_wallpaper,
                            bundle
                        )
                    } else {
                        ActivityUtils.showFragmentToast(this,getString(R.string.no_internet))

                        AppUtils.logAnalyticsEvent(
                            "WallpaperFragment_NoInternetConnectionWp",
                            "WallpaperFragment-->NoInternet"
                        )
                    }
                }
                else if (getString(menuItemModel.title) == getString(R.string.menu_picture_clock)
                ) {
                    if (AdUtils.isNetworkAvailable((activity?:return@onMenuItemSelected))) {
                        Navigation.findNavController(activity ?: return@onMenuItemSelected, R.id.nav_host_fragment).navigate(
                            R.id.pictureClock,
                            bundle
                        )
                    } else {
                        ActivityUtils.showFragmentToast(this,getString(R.string.no_internet))

                        AppUtils.logAnalyticsEvent(
                            "WallpaperFragment_NoInternetConnectionWp",
                            "WallpaperFragment_NoInternetConnection-->No Internet Connection"
                        )
                    }
                }

                else {
                    // Any title not matched above falls through to the generic wallpaper list,
                    // which receives the bundle.
                    Navigation.findNavController(activity ?: return@onMenuItemSelected, R.id.nav_host_fragment).navigate(
                        R.id.action_global_list_wallpaper,
                        bundle
                    )
                    AppUtils.logAnalyticsEvent(
                        "WallpaperFragment_MoveToNextFragmentWP",
                        "WallpaperFragment_MoveToNextFragment-->Move to Wallpaper"
                    )
                }
            }

            // The ad step runs after every tap, whichever branch was taken, including the
            // toast-only ones; only an early return on a missing context or activity above skips
            // it. With listAdEnabled the capped ad is loaded; otherwise runWhenCounterReached is
            // given a load action and a show action.
            if (listAdEnabled) {
                activity?.let { it.loadCappingAd("WallpaperFragment") }
            } else {
                runWhenCounterReached(
                    { activity?.let { it.loadAd("WallpaperFragment") } },
                    { activity?.let { it.showAd("WallpaperFragment") } }
                )
            }
        // Called last, after navigation and ad handling, with the tapped item and its view.
        MenuClickListener.MenuListenerDefaults.validateMenuItem(menuItemModel, it)
        }


    override fun onResume() {
        val context = context ?: return
        ScreenTracker.trackScreen(context, "WallpaperFragment")
        super.onResume()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards everything the superclass wrote, so a recreated fragment
        // gets back none of that saved state.
        outState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("WallpaperFragment","onViewCreated")
    }

}
