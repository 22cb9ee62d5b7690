/*
 * Shows a menu of clock types and sends each pick to the matching clock setup screen. The binding
 * is inflated once in onCreate. onCreateView builds a MainMenuAdapter on an IO coroutine, passing
 * this fragment as its MenuClickListener, and attaches it to the preview list on the main thread.
 * onMenuItemSelected logs an event, navigates by matching the item's resolved title text, then
 * runs the ad step and the listener's default validation. A back callback returns to the home
 * menu.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom

import adapters.MainMenuAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.window.layout.d_2
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.runWhenCounterReached
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.showAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.binding.AnalogClockItemBinding
import app.util2.AppUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.menu.MenuClickListener
import app.clock.MenuItemModel
import app.prefs.PreferenceStore2
import tracking.ScreenTracker

class CustomClockFragment : BaseFragment() , MenuClickListener {
    private var binding: AnalogClockItemBinding? = null
    /**
     * Lazy, so it is created on first use in onMenuItemSelected, and requireContext means that use
     * must happen while the fragment is attached.
     */
    private val sharedPref by lazy { PreferenceStore2(requireContext()) }

    override fun bindView(view: View) {
    }

    override fun setViewState(view: View,nativeFrame: Boolean, rvCustomClockFr: Boolean) {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("robin", "onCreate: CustomClockFragment")
        super.onCreate(savedInstanceState)
        // Inflated here with a null parent rather than in onCreateView, so the same binding and
        // root view are returned each time onCreateView runs for this instance.
        binding = AnalogClockItemBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_custom_clock,
                null,
                false
            )
        )
        AppUtils.logAnalyticsEvent("CustomClockFragment_onCreate","CustomClockFragment_onCreate-->Called")
        // Tied to this fragment's lifecycle, so it is active only while the fragment is at least
        // started. Popping frMenuHome inclusively and then navigating to it leaves one fresh home
        // entry rather than returning to an older one.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppUtils.logAnalyticsEvent("customizeClock_phoneBackPress","phoneBackPress->click")
                    findNavController().popBackStack(R.id.frMenuHome,true)
                    findNavController().navigate(R.id.frMenuHome, null)
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUtils.logAnalyticsEvent("CustomClockFragment_OnCreateView","CustomClockFragment_OnCreateView-->Called")
        // The binding exposes clockPreviewCard with a wider type, so it is cast to RecyclerView. A
        // null binding leaves rvClock null, and the adapter calls below are then skipped.
        val rvClock = binding?.clockPreviewCard as androidx.recyclerview.widget.RecyclerView?
        AppUtils.logAnalyticsEvent("customizeClock_opened", "openedForView")
        // Build the adapter in the background, then attach it on the main thread
        val adapterContext = requireContext()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The adapter is built off the main thread with the context captured above; the
            // coroutine is cancelled when the fragment's view is destroyed.
            val adapter = MainMenuAdapter(
                d_2.X(adapterContext),
                this@CustomClockFragment, 15, 18
            )
            // RecyclerView changes belong on the main thread, so the finished adapter is handed
            // over with withContext before it is set.
            withContext(Dispatchers.Main) {
                rvClock?.adapter = adapter
            }
            rvClock?.setHasFixedSize(true)
        }
        return binding?.root!!
    }

    override fun applyMenuFlags(
        loadingNativeFlag: Boolean,
        nativeFlag: Boolean,
        offlineFlag: Boolean,
        onlineFlag: Boolean,
        sharedClockFlag: Boolean,
        view: View
    ) {


    }

    override fun onMenuItemSelected(
        menuItemModel: MenuItemModel,
        itemPosition: Int,
        view: View
    ) {
        val bundle = Bundle()
        // title holds a string resource id. Each branch below resolves it with getString and
        // compares the resulting text, not the id, with the menu strings.
        val titleNames = menuItemModel.title
        var title =  getString((titleNames))
        bundle.putInt("itemPosition", itemPosition)
        bundle.putString("itemTitle", getString((titleNames)))

        // Spaces become underscores for the event name; for example, a title text of Online Clock
        // gives the event customizeClock_Online_Clock.
        title = title.replace(" ", "_")
        AppUtils.logAnalyticsEvent("customizeClock_$title","customizeClock_$title->click")

        if (getString((titleNames)) == getString(R.string.menu_digital_clock)){

            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                .navigate(R.id.action_global_set_custom_digital_clock, bundle)
        }
        else if (getString((titleNames)) == getString(R.string.menu_analog_clock)) {

            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(
                R.id.action_global_set_offline_clocks, null
            )
        }
        else if (getString((titleNames)) == getString(R.string.menu_online_clock)){
            // The online pick is refused only when there is no Wi-Fi or cellular connection and no
            // ONLINE_CLOCK_CACHE entry. The != true check also treats a null result from contains
            // as no cache.
            if (!AppUtils.isWifiOrCellular(requireContext()) && sharedPref.contains(
                    "ONLINE_CLOCK_CACHE") != true){
                ActivityUtils.showFragmentToast(this, getString(R.string.no_internet))
                AppUtils.logAnalyticsEvent("CustomCLockFragment_NoInternetConnection","CustomCLockFragment_NoInternetConnection-->Called")
            }
            else{
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.action_global_set_online_clocks, null)
            }
        }

        // The ad step runs on every selection, including a refused online pick or a title that
        // matches no branch. With listAdEnabled the capping ad is loaded. Otherwise
        // runWhenCounterReached gets a load callback and a show callback, and each does nothing if
        // there is no activity.
        if (listAdEnabled) activity?.let {

            it.loadCappingAd(
                "CustomCLockFragment"
            )

        } else {
            runWhenCounterReached(
                { activity?.let {
                    it.loadAd(
                        "CustomCLockFragment"
                    )

                } },
                { activity?.let {
                    it.showAd(
                        "CustomCLockFragment"
                    )

                } })
        }

        // Runs after navigation and the ad step have been requested.
        MenuClickListener.MenuListenerDefaults.validateMenuItem(
            menuItemModel,
            view
        )
    }
    override fun onResume() {
        val context = context ?: return
        ScreenTracker.trackScreen(context, "CustomClockFragment")
        super.onResume()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Cleared after super, so the entries the superclass just wrote are dropped as well.
        outState.clear() // Clear the Bundle to prevent saving fragment states
    }


}
