/*
 * Shows a menu of AOD options in a RecyclerView and sends each selection to a navigation
 * destination. The binding is inflated once in onCreate, and its root is returned from every
 * onCreateView. The menu list is built on an IO coroutine and attached to the RecyclerView on the
 * main thread. onMenuItemSelected builds an argument bundle, picks the destination by the item's
 * localized title, then runs the ad step and finally validateMenuItem. A back press clears the
 * stack down to frMenuHome and opens a fresh frMenuHome.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.d_2
import adapters.MainMenuAdapter
import app.binding.SwitchableRootBinding
import app.clock.MenuItemModel
import app.util2.AppUtils
import tracking.ScreenTracker
import app.ui.menu.MenuClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.runWhenCounterReached
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.showAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment

class AODFragment : BaseFragment(), MenuClickListener {
    private var binding: SwitchableRootBinding? = null
    private val logTag = "AODFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and kept for the fragment's whole life rather than per view, so
        // the same view tree backs each onCreateView.
        binding = SwitchableRootBinding.inflate(layoutInflater, null, false)
        Log.d("jdoe", "onCreate: AODFragment")
        // Registered with the fragment as lifecycle owner, so the callback survives view
        // recreation; inclusive popBackStack removes frMenuHome and everything above it, then
        // navigate pushes a new frMenuHome.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navController = this@AODFragment.findNavController()
                navController.popBackStack(R.id.frMenuHome,true)
                navController.navigate(R.id.frMenuHome, null)

            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // The cast throws if contentView is non-null but not a RecyclerView.
        val menuRecyclerView: RecyclerView? = binding?.contentView as RecyclerView?
        AppUtils.logAnalyticsEvent("aodClock_opened", "openedForView")
        CoroutineScope(Dispatchers.IO).launch {
            // requireContext() runs on the IO thread and needs the fragment still attached when
            // the coroutine reaches it, otherwise it throws IllegalStateException.
            val menuItems = d_2.X(requireContext())
            val adapter = MainMenuAdapter(menuItems, this@AODFragment, 18, 30)
            // The adapter is assigned on the main thread, as RecyclerView requires.
            withContext(Dispatchers.Main) {
                menuRecyclerView?.adapter = adapter
            }
            menuRecyclerView?.setHasFixedSize(true)
        }
        return binding!!.layoutRoot
    }

    override fun onMenuItemSelected(
        menuItemModel: MenuItemModel,
        position: Int,
        view: View,
    ) {
        // The item title is stored under two keys, "itemTitle" and "PREF_OFF_SCREEN_AOD_CAT_NO",
        // next to the parent title and the position.
        val argBundle1 = Bundle().apply {
            putString("itemParentTitle", getString(R.string.menu_aod))
            putString("itemTitle", getString(menuItemModel.title))
            putString("PREF_OFF_SCREEN_AOD_CAT_NO", getString(menuItemModel.title))
            putInt("itemPosition", position)
        }
        Log.e("item_position", "onMenuItemClick: " + getString(menuItemModel.title) + " position: " + position)
        var title = getString(menuItemModel.title)
        // Spaces become underscores in the event name, so a title "Text Only" yields
        // "aodClock_Text_Only_clicked".
        title = title.replace(" ", "_")
        AppUtils.logAnalyticsEvent("aodClock_" + title + "_clicked", "aodClock_" + title + "_clicked->click")
        // Titles are matched against localized strings, so matching follows the current locale;
        // any title that matches none of the four named cases goes to the wallpaper list.
        when (getString(menuItemModel.title)) {
            getString(R.string.menu_text_only) -> {
                // If the activity is gone, return leaves the whole method, so the ad step and
                // validateMenuItem are skipped too.
                val hostActivity = activity ?: return
                Navigation.findNavController(hostActivity, R.id.nav_host_fragment).navigate(
                    R.id.action_text_only_fragment,
                    argBundle1
                )
            }

            getString(R.string.menu_full_screen_aod) -> {
                val hostActivity = activity ?: return
                Navigation.findNavController(hostActivity, R.id.nav_host_fragment).navigate(
                    R.id.action_bedside_clock_fragment,
                    argBundle1
                )
            }

            getString(R.string.menu_bright_edge) -> {
                val hostActivity = activity ?: return
                Navigation.findNavController(hostActivity, R.id.nav_host_fragment).navigate(
                    R.id.action_global_set_edge_notification,
                    argBundle1
                )
            }

            getString(R.string.charging_animation) -> {
                val hostActivity = activity ?: return
                Navigation.findNavController(hostActivity, R.id.nav_host_fragment).navigate(
                    R.id.action_charging_animation_fragment,
                    argBundle1
                )
            }

            else -> {
                Log.d(logTag, "onMenuItemClick -:> else part")
                val hostActivity = activity ?: return
                Navigation.findNavController(hostActivity, R.id.nav_host_fragment).navigate(
                    R.id.action_global_list_wallpaper,
                    argBundle1
                )
            }
        }
        // With listAdEnabled a capping ad is loaded; otherwise runWhenCounterReached receives one
        // lambda that loads and one that shows an ad, and that function decides when each runs.
        if (listAdEnabled) {
            activity?.let {
                it.loadCappingAd("AODFragment")
            }
        } else {
                runWhenCounterReached(
                    fourth = {
                        activity?.let {
                             it.loadAd("AODFragment")
                        }
                    },
                    fifth = {
                        activity?.let {
                             it.showAd("AODFragment")
                        }
                    }
                )
        }
        // Runs after navigation and the ad step for this click.
        MenuClickListener.MenuListenerDefaults.validateMenuItem(menuItemModel, view)
    }

    /**
     * These MenuClickListener callbacks are empty here, so this fragment does nothing for view
     * state, menu flags or view binding.
     */
    override fun setViewState(view: View, state: Boolean, isPremium: Boolean) {

    }

    override fun applyMenuFlags(state: Boolean,longClick: Boolean,isSelected: Boolean,isEasterEgg: Boolean,isTouched: Boolean,touchView: View) {

    }

    override fun bindView(view: View) {

    }

    override fun onResume() {
        // Screen tracking needs a context; without one the method returns early.
        this.context?:return
        ScreenTracker.trackScreen(requireContext(), "AODFragment")
        super.onResume()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Clearing after super removes everything super wrote, so this fragment's saved-state
        // bundle comes back empty on restore.
        super.onSaveInstanceState(outState)
        outState.clear()
    }
}
