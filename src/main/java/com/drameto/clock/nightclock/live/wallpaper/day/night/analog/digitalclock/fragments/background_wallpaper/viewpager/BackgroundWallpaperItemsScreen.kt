/*
 * Shows the wallpapers in one directory as a list and, when one is tapped, gets its image and
 * opens the apply screen. onCreate reads the navigation arguments and builds the download dialog
 * and the adapter with its tap callback. onViewCreated attaches that adapter, then triggers a load
 * through the view model on each network event and fills the list from the view model's wallpapers
 * state. A tapped image is taken from the cache folder if it is already there, otherwise it is
 * downloaded with progress shown in the dialog. Either way its path is saved to preferences before
 * navigating on, so the adapter must exist before the view is created.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.background_wallpaper.viewpager

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.downloader.PRDownloader
import app.binding.ProgressListBaseBinding
import app.util2.NetworkLiveData
import util.Resource as UiState
import app.util2.AppUtils
import app.wallpaper.ui.WallpaperAdapter as PocketDetector
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs.ImageDownloadingDialog
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.Dir
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.LocalWallpaperCategories
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import at.grabner.circleprogress.CircleProgressView
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import tracking.ScreenTracker
import helpers.extractDir

@AndroidEntryPoint
class BackgroundWallpaperItemsScreen: Hilt_BackgroundWallpaperItemsScreen() {

     /**
      * Supplies the cache folder, the preferences, the downloader and the wallpapers state used
      * below.
      */
     private val viewModel: BackgroundItemViewModel by viewModels()

    /**
     * Set in onCreateView and only read through safe calls, so a missing view is simply skipped.
     */
    private var binding: ProgressListBaseBinding? = null
    /**
     * Built in onCreate only when both the directory and its file name are present; otherwise it
     * stays null and the list stays empty.
     */
    private var wallpaperAdapter: PocketDetector? = null
    private var downloadDialog: ImageDownloadingDialog? = null
    /**
     * Read from the arguments; its file value names the sub-folder of the cache path where images
     * are stored.
     */
    private var dir: Dir? = null

    private var networkMonitor: NetworkLiveData? = null

    /**
     * Passed on unchanged to the picture screen; it is 0 when no arguments were given.
     */
    private var itemPosition = 0
    private var itemParentTitle: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        c: ViewGroup?,
        s: Bundle?,
    ): View? {
        // Inflated without the container, so the root is not attached here and is returned for the
        // fragment to attach.
        binding = ProgressListBaseBinding.inflate(layoutInflater)
        binding?.let {
            // creates the activity-scoped view model up front
            viewModel
            it.updateViews()
        }
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("BackgroundWallpaperItemsScreen", "onCreate: ")
        activity?.application?.let { application ->
            networkMonitor = NetworkLiveData(application)
            // getInt itself returns 0 for a missing key, so the fallback only matters when
            // arguments are null.
            itemPosition = arguments?.getInt("itemPosition") ?: 0
            itemParentTitle = arguments?.getString("itemParentTitle")
            dir = arguments?.extractDir()
            activity?.let {
                // Cancelling the dialog cancels every PRDownloader download, not only the current
                // one.
                downloadDialog = ImageDownloadingDialog(it) {
                    // makes sure the lazy downloader exists before cancelAll() runs
                    viewModel.imageDownloader
                    PRDownloader.cancelAll()
                }
            }
            activity?.let { ac ->
                if (dir != null) {
                    dir?.let { directory ->
                        directory.file?.let { dir ->
                            wallpaperAdapter = PocketDetector(ac, dir) { item, imageUrl ->
                                if (AppUtils.isNetworkConnected(activity)) {
                                    downloadDialog?.show()
                                    item.file?.let { fileName ->
                                       this@BackgroundWallpaperItemsScreen.dir?.let { dir1->
                                           val currentDir = dir1.file
                                           if(currentDir != null){
                                               // For example, cache path "/c", folder "nature" and
                                               // file "a.jpg" give "/c/nature/a.jpg".
                                               val filePath = "${viewModel.cachePath}${File.separator}${currentDir}${File.separator}${fileName}"
                                               // An already cached image skips the download and
                                               // goes straight to onSuccess.
                                               val fileExists = File(filePath).exists()

                                               // Saves the local path under
                                               // BACKGROUND_WALLPAPER_PATH, closes the dialog, then
                                               // navigates.
                                               fun onSuccess(path: String) {
                                                   viewModel.pref.edit().putString("BACKGROUND_WALLPAPER_PATH",path).apply()
                                                   downloadDialog?.let { dialog -> dialog.dismiss() }
                                                   openPictureFragment()
                                               }

                                               fun onDismiss() {
                                                   downloadDialog?.let { it.dismiss() }
                                               }

                                               // The progress is cut to a whole number before
                                               // display, so 42.7 is shown as 42.
                                               fun progressListener(progress: Number) {
                                                   downloadDialog?.let {
                                                       (it.binding.secondView as CircleProgressView).setValue(progress.toInt().toFloat())
                                                   }
                                               }

                                               when {
                                                   fileExists -> onSuccess(filePath)
                                                   else -> viewModel.downloadImage(
                                                       imageUrl, currentDir, fileName,
                                                       ::progressListener, ::onSuccess, ::onDismiss
                                                   )
                                               }
                                           }
                                       }
                                    }
                                } else {
                                    ActivityUtils.showFragmentToast(this@BackgroundWallpaperItemsScreen, getString(R.string.no_internet))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards the position and parent title, and sets both itemTitle and
     * PREF_OFF_SCREEN_AOD_CAT_NO to the backgrounds menu label.
     */
    private fun openPictureFragment() {
        val bundle = Bundle()
        bundle.putInt("itemPosition", itemPosition)
        bundle.putString("itemParentTitle", itemParentTitle)
     bundle.putString("itemTitle", getString(R.string.menu_backgrounds))
        bundle.putString("PREF_OFF_SCREEN_AOD_CAT_NO", getString(R.string.menu_backgrounds))

        activity?.let {
            Navigation.findNavController(it, R.id.nav_host_fragment).navigate(R.id.applyAODWallpaperFragmentPicture, bundle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.e("BackgroundWallpaperItemsScreen", "onViewCreated: ")

        // Each network event is consumed once, and any event, connected or not, asks the view
        // model to reload the directory.
        networkMonitor?.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { isConnected ->
                androidx.activity.n_2.l("onViewCreated: Internet ", isConnected, "BackgroundWallpaper")
                dir?.let { directory ->
                    viewModel.getWallpapers(directory) }

            }

        }

        // Assigned here because the adapter was created in onCreate, before the view existed.
        binding?.recyclerView?.adapter = wallpaperAdapter
        // The spinner stays visible until a Success or Error state arrives; other states leave it
        // unchanged.
        binding?.progressBar?.visibility =  View.VISIBLE

        viewModel.wallpapers.observe(viewLifecycleOwner) { state->
            when (state) {
                is UiState.Success -> {
                    binding?.progressBar?.visibility =  View.GONE
                    wallpaperAdapter?.let {  adapter ->
                      state.data?.let {data->
                          adapter.items = (data as LocalWallpaperCategories).dir
                          adapter.notifyDataSetChanged()
                      }
                    }
                }
                is UiState.Error -> {
                    binding?.progressBar?.visibility =  View.GONE
                    activity?.let { ac->
                        state.message?.let {
                            // A toast appears only when the error carries a message.
                            ActivityUtils.showToast(ac, it) }
                    }
                }
                else -> {}
            }

        }

    }


    override fun onDestroyView() {
        networkMonitor?.removeObservers(this@BackgroundWallpaperItemsScreen)
        // Closes the dialog with the view so it is not left showing after the screen is gone.
        downloadDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onResume() {
        // Reports this screen by name on every resume, but only when a context is available.
        ScreenTracker.trackScreen(context?: return,"BackgroundWallpaperItemsScreen")
        super.onResume()
    }
}
