/*
 * Shows wallpaper categories as tabs over a ViewPager2, fed by an activity-scoped view model whose
 * categories LiveData emits one-shot events. A Success with data builds a WallpaperPagerAdapter
 * from the category list, attaches a TabLayoutMediator to name the tabs, and adds spacing around
 * each tab view. An Error hides the progress bar and shows a toast. A NetworkLiveData created in
 * onCreate is observed once the view exists; each unhandled event checks connectivity off the main
 * thread, then either requests the categories again or warns the user.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.background_wallpaper

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.LocalWallpaperCategories
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils.showFragmentToast
import tracking.ScreenTracker
import dagger.hilt.android.AndroidEntryPoint
import app.binding.HomeTabsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.pager.WallpaperPagerAdapter
import app.util2.NetworkLiveData
import util.Resource
import app.util2.AppUtils.isInternetAvailable
import app.util2.AppUtils.setClickAction

@AndroidEntryPoint(Fragment::class)
class BackgroundWallpaper : Hilt_BackgroundWallpaper() {
    /**
     * Scoped to the activity, so it and its categories LiveData outlive this fragment's view,
     * which is why a recreated view can meet an already consumed event.
     */
    private val viewModel: BackgroundWallpaperViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through safe calls.
     */
    private var binding: HomeTabsBinding? = null
    private lateinit var adapter: WallpaperPagerAdapter
    /**
     * Stays null if onCreate ran without an activity, and then the network observer is never
     * registered.
     */
    private var viewModelFactory: NetworkLiveData? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            HomeTabsBinding.inflate(layoutInflater)
        Log.e("BackgroundWallpaper", "onCreateView: ", )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("BackgroundWallpaper", "onViewCreated: ", )
        // Tied to viewLifecycleOwner, so the callback is removed with the view; while the view
        // exists, it takes over every back press.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                    if (listAdEnabled) activity?.let { loadCappingAd(it, "onBackPress") }
                }
            })

        // getContentIfNotHandled yields the content only the first time, so a re-delivered event
        // returns here without another connectivity check.
        viewModelFactory?.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled() ?: return@observe
            lifecycleScope.launch(Dispatchers.IO) {
                val isInternetAvailable = isInternetAvailable()
                // Switches back to the main thread for the view model request and the Toast.
                withContext(Dispatchers.Main) {
                    when (isInternetAvailable) {
                        true -> {
                            viewModel.getCategories()

                        }

                        false -> {
                            withContext(Dispatchers.Main) {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.please_check_your_internet_connection),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
            }
        }

        binding?.pageIndicator?.setClickAction {
            findNavController().navigateUp()
            if (listAdEnabled) activity?.let { loadCappingAd(it, "onBackPress") }
        }
        // Stays visible until a Success or an Error event hides it.
        binding?.progressBar?.visibility = View.VISIBLE
        viewModel.categories.observe(viewLifecycleOwner) { event ->
            val wallCategoryEvent = event?.getContentIfNotHandled() ?: run {
                // A recreated view finds the shared event already consumed, so request the
                // categories again to get a fresh one.
                if (event != null) viewModel.getCategories()
                return@observe
            }
            when (wallCategoryEvent) {
                is Resource.Success -> {
                    binding?.progressBar?.visibility = View.GONE
                    // If the data is null, nothing is built and the pager stays empty, with the
                    // progress bar already hidden.
                    val categories = wallCategoryEvent.data as LocalWallpaperCategories?
                    categories?.let { local ->
                        val categoryList = local.dir
                        adapter = WallpaperPagerAdapter(
                            categoryList, childFragmentManager, viewLifecycleOwner.lifecycle
                        )
                        // Keeps one page on each side of the current page alive.
                        binding?.viewPager?.offscreenPageLimit = 1
                        binding?.viewPager?.adapter = adapter
                        binding?.tabLayout?.let { tabs ->
                            binding?.viewPager?.let {
                                // The mediator calls this once per page position; for example, if
                                // the formatted name is "Nature Wallpaper", the tab shows
                                // "Nature".
                                val tabConfiguringStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                                    binding?.viewPager?.setCurrentItem(tab.position, false)
                                    // A category without a file leaves its tab without text.
                                    val category = categoryList[position].file
                                        ?: return@TabConfigurationStrategy
                                    val tabName = viewModel.getCategoryNameWithProperFormatting(category)
                                        .replace("Wallpaper", "")
                                        .trim()
                                    tab.text = tabName
                                }
                                // Attaching creates one tab per adapter item, so tabCount below
                                // matches the category count.
                                TabLayoutMediator(tabs, it, tabConfiguringStrategy).attach()
                                // Horizontal spacing between the tab views
                                for (i in 0 until tabs.tabCount) {
                                    // The tab views are taken from the TabLayout's first child,
                                    // and index i there is tab i.
                                    val tab: View? = tabs.getChildAt(0).run {
                                        val tabView = (this as ViewGroup)
                                        tabView.getChildAt(i)
                                    }
                                    val layoutParams = tab?.layoutParams
                                    val marginParams: ViewGroup.MarginLayoutParams =
                                        layoutParams as ViewGroup.MarginLayoutParams
                                    // Values are in pixels, so adjacent tabs end up 20 px apart.
                                    marginParams.setMargins(10, 0, 10, 0)
                                    tab?.requestLayout()
                                }
                            }
                        }
                        // Opens on the first category each time a Success arrives.
                        binding?.viewPager?.setCurrentItem(DEFAULT_INDEX, false)
                    }
                }

                is Resource.Error -> {
                    binding?.progressBar?.visibility = View.GONE
                    val errorMessage: String = getString(R.string.something_went_wrong)
                    // The pager is left as it was, so a failure after an earlier success keeps the
                    // old tabs.
                    showFragmentToast(this@BackgroundWallpaper, errorMessage)
                }

                else -> {}
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("BackgroundWallpaper", "onCreate: ", )
        // Returns early when the fragment has no activity, leaving viewModelFactory null.
        val application = activity?.application ?: return
        viewModelFactory = NetworkLiveData(application)
    }


    override fun onDestroyView() {
        // Drops the view references so the fragment does not hold a destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        val context = context ?: return
        // Records the screen on every resume, not just the first.
        ScreenTracker.trackScreen(context, "BackgroundWallpaper")
        super.onResume()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
