/*
 * onViewCreated checks for internet off the main thread. Online, it requests the pack list through
 * ModelService, whose ClocksCallback shows the list and saves it as JSON; offline, it falls
 * straight back on the cached copy. The adapter's download action resets downloadIndex, shows the
 * progress dialog and calls downloadClocks, which fetches one part and relies on
 * DownloadCountCallback to call it again for the next part. downloadIndex, progressPercent,
 * binding2 and progressDialog carry that state between calls. The dialog is built before any list
 * appears, because downloadClocks writes its progress into binding2.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom.online_offline_clocks

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiService
import app.binding.IncludedLayoutBinding
import app.binding.NativeExitMediaBinding
import app.clock.online.DismissClickListener
import app.clock.online.DownloadCountCallback
import app.clock.online.ResetClickListener
import app.prefs.PreferenceStore2
import app.util2.AppUtils
import at.grabner.circleprogress.CircleProgressView
import com.downloader.PRDownloader
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.adapters.OnlineClocksAdapter
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api.ModelService
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api.OnlineClockData
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The online clock packs (R.id.action_global_set_online_clocks): the list the server's
 * TheNightClocks/5/ listing gives, kept as ONLINE_CLOCK_CACHE so that it also opens offline. A pack is
 * downloaded part by part into the clock cache folder under a progress dialog, then opened in
 * OnlineClockViewFragment to choose its dial and hands.
 */
class OnlineClockFragment : BaseFragment() {
    var progressDialog: Dialog? = null
    var binding2: NativeExitMediaBinding? = null
    /**
     * The share of the pack's parts already finished, from 0 to 100, shown in the dialog as text
     * and on the ring.
     */
    var progressPercent = 0f
    /**
     * Index of the next part to fetch; it equals the part count once all parts are done.
     */
    var downloadIndex = 0
    private var list: RecyclerView? = null
    private var progressBar: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_online_clock, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logAnalyticsEvent("online_clocks_screen_created", "openedForView")
        list = view.findViewById(R.id.recyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        view.findViewById<View>(R.id.ifvBackArrow).setOnClickListener { handleBackClick() }
        // The system back action and the on-screen arrow take the same path.
        registerBackCallback { handleBackClick() }
        createProgressDialog()
        // The server is asked off the main thread; without it the cached list is shown.
        executeAsyncTask(lifecycleScope, { progressBar?.visibility = View.VISIBLE }, { AppUtils.isInternetAvailable() }) { available ->
            isNetworkAvailable = available == true
            // Because the flag is set from available == true, a null result from the check counts
            // as offline.
            if (isNetworkAvailable) {
                ApiClient.client.create(ModelService::class.java).fetchOnlineClocks().enqueue(ClocksCallback(this))
            } else {
                showCachedClocks()
            }
        }
    }

    /** The clocks stored by the last successful load, or the no-internet message when there are none. */
    fun showCachedClocks() {
        progressBar?.visibility = View.GONE
        // The list shown is the onlineClocks field, not the value that loadCachedClocks returns.
        isCacheLoaded = loadCachedClocks().isNotEmpty()
        if (isCacheLoaded) showClocks(onlineClocks) else ActivityUtils.showFragmentToast(this, getString(R.string.please_check_your_internet_connection))
    }

    fun showClocks(clocks: List<OnlineClockData>) {
        progressBar?.visibility = View.GONE
        val adapter = OnlineClocksAdapter(requireActivity(), clocks)
        // Every download starts again at part 0, so the dialog opens at 0%.
        adapter.onDownloadListener = { clock, name, position ->
            downloadIndex = 0
            progressDialog?.show()
            downloadClocks(this, clock, name, position)
        }
        adapter.onOpenListener = { clock, name, position -> openClock(clock, name, position) }
        list?.adapter = adapter
        // Bundle.getInt gives 0 when the key is absent, so without a saved position the list
        // starts at the top.
        arguments?.getInt("recyclerPosition")?.let { list?.scrollToPosition(it) }
    }

    fun openClock(clock: OnlineClockData, name: String, position: Int) {
        val bundle = Bundle()
        // The pack's name is both its cache folder and a path segment of its download address, as
        // downloadClocks uses it.
        bundle.putString("folderName", clock.name)
        bundle.putString("clockName", name)
        bundle.putInt("recyclerPosition", position)
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.action_global_set_online_clocks_view, bundle)
    }

    private fun createProgressDialog() {
        // The layout is inflated without a parent because the dialog becomes its parent.
        val root = layoutInflater.inflate(R.layout.dialog_download_clock, null, false) as ConstraintLayout
        binding2 = NativeExitMediaBinding(
            root, root.findViewById<ImageView>(R.id.closeIcon), root.findViewById<MaterialButton>(R.id.btnCancel),
            root.findViewById<TextView>(R.id.title), root.findViewById<FrameLayout>(R.id.layoutAdFrame),
            root.findViewById<CircleProgressView>(R.id.progress), IncludedLayoutBinding(), root.findViewById<TextView>(R.id.bodyText)
        )
        progressDialog = Dialog(requireContext()).apply {
            setContentView(root)
            // The dialog cannot be cancelled: back presses and outside taps are ignored, so only
            // its own buttons or the end of the download close it.
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding2?.adView?.setOnClickListener(DismissClickListener(this))
        binding2?.callToAction?.setOnClickListener(ResetClickListener(this))
    }

    override fun onDestroyView() {
        // The dialog is closed here so its window does not outlive the fragment's view.
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    /** Shows the served clocks and keeps them for offline use; a failed request falls back on the cache. */
    class ClocksCallback(private val fragment: OnlineClockFragment) : Callback<List<OnlineClockData>> {
        override fun onResponse(call: Call<List<OnlineClockData>>, response: Response<List<OnlineClockData>>) {
            val clocks = response.body()
            // The reply can arrive after the fragment has left its activity, and requireContext
            // would then throw.
            if (!fragment.isAdded) return
            // A non-2xx status or an empty body is handled like a failure and shows the cache.
            if (!response.isSuccessful || clocks == null) return fragment.showCachedClocks()
            fragment.onlineClocks = clocks.toMutableList()
            // Each successful load replaces the stored copy with the list just received.
            PreferenceStore2(fragment.requireContext()).putString("ONLINE_CLOCK_CACHE", Gson().toJson(clocks))
            fragment.showClocks(clocks)
        }

        override fun onFailure(call: Call<List<OnlineClockData>>, t: Throwable) {
            if (fragment.isAdded) fragment.showCachedClocks()
        }
    }

    companion object {
        /**
         * Downloads part [OnlineClockFragment.downloadIndex] of the pack [data] into its cache folder;
         * each finished part starts the next (DownloadCountCallback). After the last one the dialog
         * closes and the pack opens.
         */
        fun downloadClocks(fragment: OnlineClockFragment, data: OnlineClockData, tag: String, position: Int) {
            val parts = data.subCategory ?: return
            // downloadClocks is called again from download callbacks, which may fire after the
            // fragment is gone.
            if (!fragment.isAdded) return
            // With 4 parts and index 1 this gives 25%; once the index reaches 4 it gives 100%.
            fragment.progressPercent = fragment.downloadIndex * 100f / parts.size
            fragment.binding2?.bodyText?.text = "${fragment.progressPercent.toInt()}%"
            (fragment.binding2?.progressView as CircleProgressView?)?.setValue(fragment.progressPercent)
            if (fragment.downloadIndex < parts.size) {
                val name = parts[fragment.downloadIndex].name
                // The address is the fetchOnlineClocks path followed by the pack and part names.
                // The file keeps the part's name inside the pack's cache folder.
                PRDownloader.download("${ApiService.BASE_URL}TheNightClocks/5/${data.name}/$name", fragment.getCacheFile(data.name).path, name)
                    .build().start(DownloadCountCallback(fragment, data, tag, position))
            } else {
                fragment.progressDialog?.dismiss()
                // The dialog closes first, then the pack opens with the name and list position the
                // user tapped.
                fragment.openClock(data, tag, position)
            }
        }
    }
}
