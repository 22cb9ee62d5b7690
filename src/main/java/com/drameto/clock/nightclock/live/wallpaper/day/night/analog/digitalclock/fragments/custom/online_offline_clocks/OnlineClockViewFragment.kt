/*
 * Shows the parts of one downloaded clock, lets the user swap its dial, hour, minute and second
 * images, and passes the clock on to a preview screen. When the view is created, a background task
 * lists the PNG files of the selected element type from the clock's cache folder, sorts them, and
 * hands a copy to a fresh ClockPreviewAdapter. The first pass also loads a complete set of four
 * images through loadFirstClock. Tapping a preview stores that file in one of four shared drawable
 * slots, records its name in preferences, and redraws the clock through applyClockImages. Choosing
 * another element type in the element list reruns the same listing for that type and replaces the
 * adapter.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom.online_offline_clocks

import adapters.ClockElementAdapter
import adapters.ClockPreviewAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.d_2
import binding.FragmentOnlineClockViewBinding
import app.util2.AppUtils
import app.util2.AppUtils.setClickAction
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.BaseBindingFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import app.prefs.PreferenceStore
import tracking.ScreenTracker

class OnlineClockViewFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * Lazy, because requireContext() throws until the fragment is attached; the store is built on
     * the first getSharedPref() call, which comes from a click or a finished load.
     */
    private val sharedPrefLazy = lazy { PreferenceStore(requireContext()) }
    private var clockAdapter: ClockPreviewAdapter? = null
    /**
     * Sorted files of the current element type, refilled by every load; loadFirstClock reads its
     * first entry.
     */
    private val clockFiles = ArrayList<File>()
    /**
     * Common stem shared by the four part files of one clock, set by loadFirstClock together with
     * the four full names below it.
     */
    private var baseFileName = ""

    private var dialFileName = ""
    private var secondFileName = ""
    private var minuteFileName = ""
    private var hourFileName = ""

    companion object {
        /**
         * Starting selection for all four element types, applied again each time the view is
         * created.
         */
        private const val defaultIndex = 0
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding =
        FragmentOnlineClockViewBinding.inflate(inflater, group, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logAnalyticsEvent("online_clock_details_screen_created", "openedForView")
        // All four indices go back to the first preview whenever the view is rebuilt, so
        // selections from an earlier view of this fragment are not carried over.
        dialIndex = defaultIndex
        hourIndex = defaultIndex
        secondIndex = defaultIndex
        minuteIndex = defaultIndex
        requireArguments().apply {
            folderName = getString("folderName").toString()
            // If the arguments have no clock name, the title falls back to the string resource.
            clockName = getString("clockName", getString(R.string.menu_online_clock)).toString()
            recyclerPosition = getInt("recyclerPosition", 0)
            Log.d("Logger", "folderName: $folderName")
            Log.d("Logger", "clockName: $clockName")
        }
        (binding as FragmentOnlineClockViewBinding).apply {
            tvTitle.text = clockName

            filesLoaded = false
            // The first listing always shows dials, which matches element index 0 in the element
            // list.
            clockElementType = "d"
            executeAsyncTask(lifecycleScope,
                onPreExecute = {
                    clockFiles.clear()
                },
                doInBackground = {
                    // Each task lists into its own list, so a second task started meanwhile
                    // neither mixes its files in nor touches the list an adapter shows.
                    val found = ArrayList<File>()
                    try {
                        // If the folder is missing or unreadable, listFiles() returns null and the
                        // !! throws; the catch then leaves found empty, so the adapter shows no
                        // previews and loadFirstClock does nothing.
                        for (file in getCacheFile(folderName).listFiles()!!) {
                            if (file.isFile) {
                                // Parts are named "<base>_<type>.png", so only the suffix tells
                                // the type; "dial1_h.png" is an hour hand.
                                if (file.name.endsWith("_$clockElementType.png")) {
                                    found.add(file)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                    found
                },
                onPostExecute = { found ->
                    clockFiles.clear()
                    clockFiles.addAll(found as ArrayList<File>)
                    if (clockFiles.size > 1) {
                        // Plain string order on the full name, so "dial10_d.png" sorts before
                        // "dial2_d.png".
                        clockFiles.sortWith { o1, o2 -> o1.name.compareTo(o2.name) }
                    }
                    try {
                        // Each new adapter gets the four current indices so it is built with the
                        // choices made so far, plus its own copy of the list, which later clears
                        // of clockFiles cannot empty.
                        clockAdapter = ClockPreviewAdapter(
                            requireContext(),
                            ArrayList(clockFiles),
                            clockElementType,
                            dialIndex,
                            hourIndex,
                            minuteIndex,
                            secondIndex
                        )
                        (binding as FragmentOnlineClockViewBinding).clockElementsRecycler.adapter = clockAdapter
                        Log.d("Logger", "clockElementPreviewArrayList: ${clockFiles.size}")
                        // The flag makes sure the full set of images loads only once for each
                        // view; onDestroyView clears it so a rebuilt view loads again.
                        if (!filesLoaded) {
                            filesLoaded = true
                            loadFirstClock()
                        }
                        // The key tells which slot the tapped preview fills; it writes the
                        // drawable, remembers the index for the next adapter, and saves the name
                        // under the same preference key that loadFirstClock uses, then redraws.
                        clockAdapter?.onPreviewSelected = { previewFile, positionKey, mIndex, previewName ->
                            when (positionKey) {
                                "d" -> {
                                    d_2.t0 = previewFile
                                    dialIndex = mIndex
                                    getSharedPref().put("dialFile", previewName)
                                }

                                "h" -> {
                                    d_2.q0 = previewFile
                                    hourIndex = mIndex
                                    getSharedPref().put("hourFile", previewName)
                                }

                                "m" -> {
                                    d_2.r0 = previewFile
                                    minuteIndex = mIndex
                                    getSharedPref().put("minuteFile", previewName)
                                }

                                "s" -> {
                                    d_2.s0 = previewFile
                                    secondIndex = mIndex
                                    getSharedPref().put("secondFile", previewName)
                                }
                            }
                            applyClockImages()
                        }
                    } catch (e: Exception) {
                        e.stackTrace
                    }

                })

            // The on-screen arrow pops child fragments through the activity, while the system back
            // button navigates to the clock list instead.
            ifvBackArrow.setClickAction {
                AppUtils.logAnalyticsEvent("online_clock_details_arrowBackPress", "online_clock_details_arrowBackPress->click")
                if (isAdded) {
                    (requireActivity() as LaunchAppActivity).popChildFragments()
                }
            }



            // The four labels map, in order, to dial, hour, minute and second; the select listener
            // below relies on that order.
            elementAdapter =
                ClockElementAdapter(requireContext(), buildLabels())
            recyclerSelectElements.adapter = elementAdapter
            // An index outside 0 to 3 keeps the previous element type, but the reload below still
            // runs for it.
            elementAdapter?.onSelectListener = { index ->
                when (index) {
                    0 -> {
                        clockElementType = "d"
                    }

                    1 -> {
                        clockElementType = "h"
                    }

                    2 -> {
                        clockElementType = "m"
                    }

                    3 -> {
                        clockElementType = "s"
                    }
                }
                // This runs the same load as the first pass, but for the newly chosen element
                // type. It refills clockFiles and then replaces the adapter, which gets its own copy,
                // so the old adapter's listener is no longer used.
                executeAsyncTask(lifecycleScope,
                    onPreExecute = {
                        clockFiles.clear()
                    },
                    doInBackground = {
                        val found = ArrayList<File>()
                        try {
                            for (file in getCacheFile(folderName).listFiles()!!) {
                                if (file.isFile) {
                                    if (file.name.endsWith("_$clockElementType.png")) {
                                        found.add(file)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.stackTrace
                        }
                        found
                    },
                    onPostExecute = { found ->
                        clockFiles.clear()
                        clockFiles.addAll(found as ArrayList<File>)
                        if (clockFiles.size > 1) {
                            clockFiles.sortWith { o1, o2 -> o1.name.compareTo(o2.name) }
                        }
                        try {
                            clockAdapter = ClockPreviewAdapter(
                                requireContext(),
                                ArrayList(clockFiles),
                                clockElementType,
                                dialIndex,
                                hourIndex,
                                minuteIndex,
                                secondIndex
                            )
                            (binding as FragmentOnlineClockViewBinding).clockElementsRecycler.adapter = clockAdapter
                            Log.d("Logger", "clockElementPreviewArrayList: ${clockFiles.size}")
                            // Usually already true after the first pass; if it is not,
                            // loadFirstClock takes the stem from this type's first file, and
                            // "dial1_h.png" still gives all four "dial1_" names.
                            if (!filesLoaded) {
                                filesLoaded = true
                                loadFirstClock()
                            }
                            // Same handler as in the first pass; it has to be attached again
                            // because each load creates a new adapter.
                            clockAdapter?.onPreviewSelected = { previewFile, positionKey, mIndex, previewName ->
                                when (positionKey) {
                                    "d" -> {
                                        d_2.t0 = previewFile
                                        dialIndex = mIndex
                                        getSharedPref().put("dialFile", previewName)
                                    }

                                    "h" -> {
                                        d_2.q0 = previewFile
                                        hourIndex = mIndex
                                        getSharedPref().put("hourFile", previewName)
                                    }

                                    "m" -> {
                                        d_2.r0 = previewFile
                                        minuteIndex = mIndex
                                        getSharedPref().put("minuteFile", previewName)
                                    }

                                    "s" -> {
                                        d_2.s0 = previewFile
                                        secondIndex = mIndex
                                        getSharedPref().put("secondFile", previewName)
                                    }
                                }
                                applyClockImages()
                            }
                        } catch (e: Exception) {
                            e.stackTrace
                        }

                    })
            }

            applyBtn.setClickAction {
                AppUtils.logAnalyticsEvent("online_clock_apply_for_preview_btn", "applyForPreview")
                // The preview screen gets the folder, title and list position, plus a flag marking
                // the clock as an online one.
                Bundle().apply {
                    putBoolean("isOnline", true)
                    putString("folderName", folderName)
                    putString("clockName", clockName)
                    putInt("recyclerPosition", recyclerPosition)
                    androidx.navigation.Navigation.findNavController(
                        requireActivity(), R.id.nav_host_fragment
                    )
                        .navigate(
                            R.id.action_global_set_online_clocks_preview,
                            this
                        )

                }
            }
        }

    }

    private fun loadFirstClock() {
        // Only the first sorted file is used, because the loop breaks after one pass; with an
        // empty list nothing is loaded or saved.
        for (file in clockFiles) {
            val tempName = file.name.split("_")[0]//Something like "file1_d.png" get "file1" from this
            baseFileName = tempName
            Log.d("Logger", "tempName: $baseFileName")
            // All four names are built from the stem alone, so the set is complete only if every
            // "<base>_<type>.png" file exists in the folder.
            dialFileName = "${baseFileName}_d.png"
            secondFileName = "${baseFileName}_s.png"
            minuteFileName = "${baseFileName}_m.png"
            hourFileName = "${baseFileName}_h.png"
            // Drawable.createFromPath returns null for a file that is missing or cannot be
            // decoded, and applyClockImages then skips the redraw.
            d_2.t0 = Drawable.createFromPath(
                getCacheFile(folderName).absolutePath +
                        File.separator + dialFileName
            )
            d_2.q0 = Drawable.createFromPath(
                getCacheFile(folderName).absolutePath +
                        File.separator + hourFileName
            )
            d_2.r0 = Drawable.createFromPath(
                getCacheFile(folderName).absolutePath +
                        File.separator + minuteFileName
            )
            d_2.s0 = Drawable.createFromPath(
                getCacheFile(folderName).absolutePath +
                        File.separator + secondFileName
            )
            // Saves the full names and the folder under the same keys the preview handler updates,
            // so later taps overwrite these one at a time.
            getSharedPref().put("dialFile", dialFileName)
            getSharedPref().put("secondFile", secondFileName)
            getSharedPref().put("minuteFile", minuteFileName)
            getSharedPref().put("hourFile", hourFileName)
            getSharedPref().put("folderName", folderName)
            applyClockImages()
            break
        }
    }

    /**
     * Clears the flag so that the next onViewCreated, for example after returning from the
     * preview, runs loadFirstClock again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        filesLoaded = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as the lifecycle owner, so the dispatcher turns the
        // callback on only while the fragment is started and removes it when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppUtils.logAnalyticsEvent("online_clock_details_phoneBackPress", "online_clock_details_phoneBackPress->click")
                if (isAdded) {
                    // Returns to the online clock list with the saved position so that the list
                    // can use it when it opens.
                    Bundle().apply {
                        putInt("recyclerPosition", recyclerPosition)
                        androidx.navigation.Navigation.findNavController(
                            requireActivity(), R.id.nav_host_fragment
                        )
                            .navigate(
                                R.id.action_global_set_online_clocks,
                                this
                            )
                    }
                }
            }
        })
    }

    /**
     * Reads the lazy holder, so the first call creates the store and later calls reuse it.
     */
    private fun getSharedPref() : PreferenceStore = sharedPrefLazy.value

    // Shared clock drawables: t0 dial, q0 hour, r0 minute, s0 second
    private fun applyClockImages() {
        // Redraws only when all four slots are set; if any slot is null, the clock view keeps what
        // it showed before. setDrawables takes them in hour, minute, second, dial order.
        if (d_2.t0 != null &&
            d_2.r0 != null &&
            d_2.q0 != null &&
            d_2.s0 != null
        ) {
            (binding as FragmentOnlineClockViewBinding).commonClockView
                .setDrawables(
                    d_2.q0!!,
                    d_2.r0!!,
                    d_2.s0!!,
                    d_2.t0!!
                )
        }
    }

    override fun onResume() {
        // Tracks the screen only when the fragment still has a context.
        val context = context ?: return
        ScreenTracker.trackScreen(context, "OnlineClockViewFragment")
        super.onResume()
    }
}
