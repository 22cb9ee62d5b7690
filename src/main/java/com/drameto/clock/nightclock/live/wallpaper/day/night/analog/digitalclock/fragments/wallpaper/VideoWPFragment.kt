/*
 * Lists live video wallpapers fetched from a remote folder, downloads the chosen video into an
 * app-specific external directory while a progress dialog is shown, and opens the system live
 * wallpaper chooser for GLWallpaperService. onCreateView builds the data binding and the download
 * dialog, then starts the model request only when the internet check passes. onItemClick starts a
 * PRDownloader download and keeps its id in downloadId, which the dialog button uses to pause or
 * resume it. A connectivity receiver lives from onStart to onStop and cancels all downloads when
 * the network drops. onActivityResult handles the chooser's result by recording success in
 * preferences.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper

import android.app.Activity
import android.app.Dialog
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Status
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.applyWallpaperState
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.onOpenAppAdLoaded
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.video_wp_module.GLWallpaperService

import app.api.ApiService
import app.clock.CustomDigitalClockItemModel
import app.clock.ui.ViewClickDispatcher
import app.di.MultiColorClickListener
import app.binding.PanelBinding
import at.grabner.circleprogress.CircleProgressView
import app.binding.WallpaperListBaseBinding
import app.listeners.AdStateModel
import app.listeners.VideoWallpaperCallback
import app.util2.AppUtils

import java.io.File

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api.ModelService
import network.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.prefs.PreferenceStore2

import menu.MenuClickListener

import tracking.ScreenTracker

/**
 * Acts as the presenter for the wallpaper list layout and as the click target for its items,
 * toggles and menu actions; several of those interface callbacks are left empty.
 */
class VideoWPFragment : BaseFragment(), MenuClickListener, MultiColorClickListener {
    /**
     * Holds the inflated list layout, set in onCreateView; it stays null before that.
     */
    var binding: WallpaperListBaseBinding? = null
    /**
     * Wraps the views of the download dialog. It is built in onCreateView, so it already exists
     * when onViewCreated attaches the pause/resume listener.
     */
    var dialogBinding: PanelBinding? = null
    /**
     * This is non-null only between onStart and onStop, because onStop unregisters it and clears
     * it.
     */
    var connectivityReceiver: ConnectivityReceiver? = null
    /**
     * Stays empty until onCreateView fills it with the download folder.
     */
    private var saveDir = ""
    /**
     * Holds the PRDownloader id of the most recent download, or 0 before any download. The
     * pause/resume button and the connectivity log both query this id.
     */
    private var downloadId = 0
    /**
     * Created lazily and scoped to this fragment; onCreateView binds it as the layout's item
     * handler.
     */
    private val viewModel: AdStateModel by lazy {
        ViewModelProvider(this).get(AdStateModel::class.java)
    }
    /**
     * Reads the "itemTitle" argument and falls back to an empty string when it is absent.
     */
    private val title: String by lazy {
        arguments?.getString("itemTitle") ?: ""
    }
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val sharedPref: PreferenceStore2 by lazy {
        PreferenceStore2(requireContext())
    }

    /**
     * Runs the same pop-and-ad steps as the system back callback in onViewCreated, and also logs
     * an analytics event.
     */
    override fun onBackArrowClick(view: View) {
        (requireActivity() as LaunchAppActivity).popChildFragments()
        if (listAdEnabled)
            activity?.loadCappingAd("onBackPress")
        AppUtils.logAnalyticsEvent(
            "live_wallpaper_screen_arrowBackPress",
            "live_wallpaper_screen_arrowBackPress->click"
        )

    }

    /**
     * Shows the spinner, requests the models under the LiveWallpaper folder and enqueues the call
     * with VideoWallpaperCallback. If modelService is null, callback becomes null and no request
     * is sent.
     */
    private fun initVideoView(fragment: VideoWPFragment) {
        fragment.binding?.progressBar?.visibility = View.VISIBLE
        fragment.callback = fragment.modelService?.fetchModels("TheNightClocks/LiveWallpaper/")
        fragment.callback?.enqueue(VideoWallpaperCallback(fragment))
    }

    /**
     * The item's number selects the file. For example, path 3 downloads BASE_URL +
     * "TheNightClocks/LiveWallpaper/v3.mp4" into saveDir/v3.mp4.
     */
    override fun onItemClick(path: Int) {
        AppUtils.logAnalyticsEvent(
            "live_wallpaper_screen_item_$path",
            "live_wallpaper_screen_item_$path->click"
        )
        val remoteUri = "${ApiService.BASE_URL}TheNightClocks/LiveWallpaper/v$path.mp4";

        // The dialog is shown and its ring reset to 0 before the download starts, so a previous
        // download's percentage never shows.
        exitDialog?.show()
        Log.e("onClickMultiColor", "onClickMultiColor: $remoteUri   $saveDir${File.separator}v$path.mp4" )
        (dialogBinding?.progress as CircleProgressView?)?.setValue(0.0f)
        // The returned id is stored because pause, resume and the status queries all need it.
        this.downloadId = PRDownloader.download(remoteUri, saveDir, "v$path.mp4").build()
            .apply {
                setOnStartOrResumeListener {}
                setOnPauseListener {}
                setOnCancelListener {}
                // Long division happens before toFloat, so the percentage is whole. For example,
                // 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25, which becomes
                // 25.0f. Only values above DEFAULT_VALUE update the ring.
                setOnProgressListener { progressData ->
                    val progress = (progressData.currentBytes * 100 / progressData.totalBytes).toFloat()
                    if (progress > DEFAULT_VALUE) {
                        (dialogBinding?.progress as CircleProgressView?)?.setValue(progress)
                    }
                }
            }
            .start(object : OnDownloadListener {
                // When the download finishes, the model list is requested again and then the
                // dialog closes.
                override fun onDownloadComplete() {
                    initVideoView(this@VideoWPFragment)
                    exitDialog?.dismiss()
                }

                // The toast is shown only while the fragment still has a context, so a detached
                // fragment just closes the dialog.
                override fun onError(error: Error) {
                    Log.e("onClickMultiColor", "onError: $error")
                    exitDialog?.dismiss()
                    context?.let {
                        Toast.makeText(it, getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show()
                    }
                }
            })
    }

    override fun onViewStateChanged(view: View, isChecked: Boolean, isUserAction: Boolean) {

    }

    /**
     * Receives request code 100 from openWallpaperChooser. RESULT_OK stores REMOVE_WALLPAPER as
     * true and shows the success toast; any other result shows the not-applied toast. Both paths
     * then call onOpenAppAdLoaded.
     */
    override fun onActivityResult(requestCode: Int, result: Int, data: Intent?) {
        Log.e("result_code_apply", "onActivityResult: $requestCode $result $data")
        if (result == Activity.RESULT_OK) {
            AppUtils.logAnalyticsEvent("VideoWPFragment_onActivityResult","VideoWPFragment_onActivityResult-->Called");
            sharedPref.put("REMOVE_WALLPAPER", true)
            ActivityUtils.showFragmentToast(
                this,
                getString(R.string.apply_wallpaper_successfully)
            )
        } else {
            ActivityUtils.showFragmentToast(
                this,
                getString(R.string.wallpaper_not_apply)
            )
        }
        onOpenAppAdLoaded()
        super.onActivityResult(requestCode, result, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Log.e("rowan", "onCreateView: VWP")
        AppUtils.logAnalyticsEvent(
            "live_wallpaper_screen_created",
            "openedForView"
        )

        // Inflates the list layout with data binding. The fragment is set as lifecycle owner so
        // LiveData in viewModel drives the views.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_video_wp, container, false)
        binding?.lifecycleOwner = this
        binding?.itemHandler = viewModel
        binding?.presenter = this
        viewModel.titleState.value = title

        // Files are stored in a SpeakingNightClock subfolder of the app's external files
        // directory.
        saveDir = "${context?.getExternalFilesDir(null)}${File.separator}SpeakingNightClock"
        modelService = ApiClient.client.create(ModelService::class.java)
        // The internet check runs on the IO dispatcher, then work returns to Main before views
        // change or a toast appears. The model request therefore starts only when the check
        // succeeds.
        lifecycleScope.launch(Dispatchers.IO) {
            val isInternetAvailable = AppUtils.isInternetAvailable()
            withContext(Dispatchers.Main) {
                if (isInternetAvailable){
                    initVideoView(this@VideoWPFragment)
                }else{
                    withContext(Dispatchers.Main){
                        Toast.makeText(this@VideoWPFragment.requireContext(),getString(R.string.please_check_your_internet_connection),Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        // The dialog has no title and cannot be cancelled, so back presses and outside taps do not
        // close it during a download. Completion, error, loss of connectivity and onDestroyView
        // dismiss it here.
        exitDialog = Dialog(requireContext())
        exitDialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
        }
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_download_video, null, false)
        // The dialog binding is built by hand from dialog_download_video. Each required view
        // throws a NullPointerException that names the missing resource id.
        dialogBinding = PanelBinding(
            view.rootView as LinearLayoutCompat,
            view.findViewById(R.id.adViewLine)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.adViewLine)}"
                ),
            view.findViewById(R.id.btnRetry)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.btnRetry)}"
                ),
            view.findViewById(R.id.closeIcon)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.closeIcon)}"
                ),
            view.findViewById(R.id.layoutAdFrame)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.layoutAdFrame)}"
                ),
            view.findViewById(R.id.progressDownloadPercent)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.progressDownloadPercent)}"
                ),
            view.findViewById(R.id.txtDownloadedTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.txtDownloadedTitle)}"
                )
        )
        // If the binding has no group, the method returns the root early, and the window styling
        // and close listener are not applied.
        exitDialog?.setContentView(dialogBinding?.group ?: return binding?.root)
        exitDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        exitDialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The close icon routes its click through ViewClickDispatcher with the code 8 and this
        // fragment.
        dialogBinding?.icon?.setOnClickListener(ViewClickDispatcher(this, 8));

        return binding?.root
    }

    /**
     * Unregistering is wrapped in try/catch because unregisterReceiver throws for a receiver that
     * is not registered. onStop normally clears the field before this runs. A download still
     * running while the dialog is visible is cancelled, and the dialog is dismissed along with the
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.logAnalyticsEvent("VideoWPFragment_onDestroyView","VideoWPFragment_onDestroyView-->Called");
        try {
            connectivityReceiver?.let {
                if (AppUtils.isFragmentActive(this)) {
                    requireActivity().unregisterReceiver(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (exitDialog?.isShowing == true) {
            PRDownloader.cancelAll()
            exitDialog?.dismiss()
        }
    }

    /**
     * The field is cleared after unregistering so that onStart always registers a fresh receiver
     * and onDestroyView skips it.
     */
    override fun onStop() {
        connectivityReceiver?.let {
            try {
                requireActivity().unregisterReceiver(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        connectivityReceiver = null
        super.onStop()
    }

    /**
     * A new receiver is registered for CONNECTIVITY_ACTION on every start, and only while the
     * fragment is active.
     */
    override fun onStart() {
        super.onStart()
        connectivityReceiver = ConnectivityReceiver()
        AppUtils.logAnalyticsEvent("VideoWPFragment_OnStart","VideoWPFragment_OnStart-->Called");
        if (AppUtils.isFragmentActive(this)) {
            requireActivity().registerReceiver(
                connectivityReceiver, IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION
                )
            )
        }
    }

    override fun onToggleChanged(
        isUser: Boolean,
        isSeconds: Boolean,
        leftCircleOnly: Boolean,
        rightCircleOnly: Boolean,
        centerCircleOnly: Boolean,
        view: View
    ) {
    }
    override fun onItemBound(item: CustomDigitalClockItemModel, position: Int) {
    }

    override fun onItemRecycled(item: CustomDigitalClockItemModel, position: Int) {

    }

    /**
     * Opens the live wallpaper chooser with GLWallpaperService preselected, after calling
     * applyWallpaperState. Request code 100 returns through onActivityResult. Any exception while
     * building or launching the intent shows the not-supported toast.
     */
    override fun openWallpaperChooser() {
        try {
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(requireActivity(), GLWallpaperService::class.java)
            )
            applyWallpaperState()
            startActivityForResult(intent, 100);
        } catch (e: Exception) {
            e.stackTrace
            ActivityUtils.showFragmentToast(
                this,
                getString(R.string.wallpaper_not_support)
            )
        }
    }

    override fun onResume() {
        // Records a screen view on every resume while the fragment has a context.
        context?.let { ScreenTracker.trackScreen(it, "VideoWPFragment") } ?: return
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logAnalyticsEvent("VideoWPFragment_OnViewCreated","VideoWPFragment_OnViewCreated-->Called");
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and does not stack across view recreations.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (requireActivity() as LaunchAppActivity).popChildFragments()
                    if (listAdEnabled)
                        activity?.loadCappingAd("onBackPress")
                }
            }
        )

        // Pauses a running download and resumes a paused one
        dialogBinding?.button?.let {
            AppUtils.setClickAction(it) {
                // An UNKNOWN status is paused first. The RUNNING/PAUSED branch below then reads
                // the status again, so a running download is paused and a paused one resumed with
                // each tap.
                val status = Status.UNKNOWN
                if (status == PRDownloader.getStatus(downloadId)) {
                    PRDownloader.pause(downloadId)
                    Log.d("Logger", "pauseDownload->unknown")
                }
                if (Status.RUNNING == PRDownloader.getStatus(downloadId)) {
                    PRDownloader.pause(downloadId)
                    Log.d("Logger", "pauseDownload")
                } else if (Status.PAUSED == PRDownloader.getStatus(downloadId)) {
                    PRDownloader.resume(downloadId)
                    Log.d("Logger", "resumeDownload")
                }
            }
        }
    }
    /**
     * Uses the fragment's own context rather than the broadcast one, so a detached fragment counts
     * as offline. Regaining connectivity only logs the status and does not restart a download.
     * Losing it cancels every PRDownloader task while the dialog is visible.
     */
    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            AppUtils.logAnalyticsEvent("VideoWPFragment_onReceive","VideoWPFragment_onReceive-->Called");
            val fragmentContext = this@VideoWPFragment.context
            if (fragmentContext != null && AppUtils.isWifiOrCellular(fragmentContext)) {
                Log.d("Logger",
                    "checkDownloadStatus()?.name: ${PRDownloader.getStatus(downloadId).name}"
                )
                Log.d("Logger", "Online Connect Internet ")
            } else {
                Log.d("Logger", "Connectivity Failure !!! ")
                if ( exitDialog?.isShowing == true) {
                    PRDownloader.cancelAll()
                    exitDialog?.dismiss()
                }
            }
        }
    }
    companion object {
        /**
         * Progress at or below this percentage does not update the download ring.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onPageChanged(page: Int) {

    }
}
