/*
 * Lets the user build an analog clock from bundled dial, hour, minute and second images and
 * preview the result. Each tab choice in the element list sets elementType, refills previewIds
 * with that type's twelve drawable ids and rebuilds the preview adapter, passing the four selected
 * indices so the adapter gets the chosen item of each type. Picking a preview stores its drawable
 * in one of the d_2 fields, records its index, saves its name under a per-type preference key and
 * redraws the clock view through applyClockDrawables. The isEnabled flag, cleared when the view is
 * created and destroyed, makes the first finished load seed every element with its first image.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom.online_offline_clocks

import adapters.ClockElementAdapter
import adapters.ClockPreviewAdapter2
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.window.layout.d_2
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.BaseBindingFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import databinding.OfflineClocksBinding
import app.prefs.PreferenceStore
import tracking.ScreenTracker
import app.util2.AppUtils.logAnalyticsEvent
import app.util2.AppUtils.setClickAction

class OfflineClocksFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * Drawable resource ids for the type currently shown. The pre-execute step clears this single
     * shared list before each load refills it, so after a load of any type it holds twelve ids.
     */
    private val previewIds = ArrayList<Int>()
    /**
     * Rebuilt on every load and kept as a field so its select callback can be set right after it
     * is assigned.
     */
    private var adapter: ClockPreviewAdapter2? = null
    /**
     * Created on first use, which happens inside a select callback while the fragment is attached,
     * so requireContext never runs during construction.
     */
    private val sharedPref by lazy {
        PreferenceStore(requireContext())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return OfflineClocksBinding.inflate(inflater, container, false)
    }

    /**
     * Clearing isEnabled here means the next view of this fragment seeds the default drawables
     * again instead of keeping the flag from the earlier view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isEnabled = false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        logAnalyticsEvent(
            "customizeClock_offlineClocks_opened",
            "openedForView"
        )
        Log.d("Logger", "OfflineClocksFragment")
        // Every visit starts with the first item of each type selected, which matches the analog_1
        // drawables seeded on the first load.
        dialIndex = defaultIndex
        hourIndex = defaultIndex
        secondIndex = defaultIndex
        minuteIndex = defaultIndex

        // Bound to viewLifecycleOwner, so the callback goes away with the view and repeated view
        // creations do not stack handlers.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                    if (listAdEnabled) {
                        activity?.loadCappingAd("onBackPress")
                    }
                }
            })

        // The base class builds the binding through createBinding, so this cast holds for every
        // binding this fragment creates.
        val viewBinding = binding!! as OfflineClocksBinding
        viewBinding.ifvBackArrow.setClickAction {
            // Skips the click once the fragment is detached, since requireActivity would throw
            // then. The cast in this block assumes the host is LaunchAppActivity.
            if (isAdded) {
                logAnalyticsEvent(
                    "customizeClock_offlineClocks_arrowBack",
                    "customizeClock_offlineClocks_arrowBack->click"
                )
                (requireActivity() as LaunchAppActivity).popChildFragments()
                if (listAdEnabled) {
                    activity?.loadCappingAd("onBackPress")
                }
            }
        }
        // Reset before the first load so that its post-execute step applies the default drawables.
        isEnabled = false
        // The screen opens on the dial list. The selector callback below switches this to "h", "m"
        // or "s".
        elementType = "d"
        // Clearing in the pre-execute step matters because the loaders only append. Without it a
        // second load would leave 24 ids, twelve from the old type and twelve from the new one.
        executeAsyncTask(lifecycleScope, onPreExecute = {
            previewIds.clear()
        }, doInBackground = {
            try {
                // An elementType other than these four letters loads nothing and leaves previewIds
                // empty, which gives an adapter with no items.
                when (elementType) {
                    "d" -> loadDialIds()
                    "h" -> loadHourIds()
                    "m" -> loadMinuteIds()
                    "s" -> loadSecondIds()
                }
            } catch (e: Exception) {
                e.stackTrace
            }
        }, onPostExecute = {
            try {
                // The current indices go to the adapter along with elementType. For example, after
                // the third hour image is picked, hourIndex is 2 and the hour list is built with
                // that value.
                adapter = ClockPreviewAdapter2(requireContext(),previewIds, elementType, dialIndex, hourIndex, minuteIndex, secondIndex)
                (binding!! as OfflineClocksBinding).clockElementsRecycler.adapter = adapter
                Log.d("Logger", "clockElementPreviewArrayList: ${previewIds.size}")
                // Runs once per view: the flag becomes true here, so later loads for other tabs
                // keep the drawables the user already picked.
                if (!isEnabled) {
                    isEnabled = true
                    // The fields are filled as t0 dial, q0 hour, r0 minute and s0 second, the same
                    // mapping that applyClockDrawables reads back.
                    d_2.t0 = ContextCompat.getDrawable(requireContext(),R.drawable.d_analog_1)
                    d_2.q0 = ContextCompat.getDrawable(requireContext(),R.drawable.h_analog_1)
                    d_2.r0 = ContextCompat.getDrawable(requireContext(),R.drawable.m_analog_1)
                    d_2.s0 = ContextCompat.getDrawable(requireContext(),R.drawable.s_analog_1)
                    applyClockDrawables()
                }
                // prefKey decides which field, index and preference key change. For example, a
                // minute pick with index 4 sets r0, sets minuteIndex to 4 and saves the name under
                // "minuteFile". An unknown key changes nothing but still redraws the clock.
                adapter?.selectCallback = { drawable, prefKey, index, name ->
                    when (prefKey) {
                        "d" -> {
                            d_2.t0 = drawable
                            dialIndex = index
                            sharedPref.saveValue("dialFile", name)
                        }
                        "h" -> {
                            d_2.q0 = drawable
                            hourIndex = index
                            sharedPref.saveValue("hourFile", name)
                        }
                        "s" -> {
                            d_2.s0 = drawable
                            secondIndex = index
                            sharedPref.saveValue("secondFile", name)
                        }
                        "m" -> {
                            d_2.r0 = drawable
                            minuteIndex = index
                            sharedPref.saveValue("minuteFile", name)
                        }
                    }
                    applyClockDrawables()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        viewBinding.apply {
            // The element selector shows the labels from buildLabels. Its positions 0 to 3 map to
            // "d", "h", "m" and "s".
            helper = ClockElementAdapter(requireContext(), buildLabels())
            recyclerSelectElements.adapter = helper
            helper?.onSelectListener = { indexSelected ->
                when (indexSelected) {
                    0 -> {
                        logAnalyticsEvent("customizeClock_offlineClocks_date","customizeClock_offlineClocks_date->click")
                        elementType = "d"
                    }
                    1 -> {
                        logAnalyticsEvent("customizeClock_offlineClocks_hour","customizeClock_offlineClocks_hour->click")
                        elementType = "h"
                    }
                    2 -> {
                        elementType = "m"
                        logAnalyticsEvent("customizeClock_offlineClocks_minute","customizeClock_offlineClocks_minute->click")
                    }
                    3 -> {
                        elementType = "s"
                        logAnalyticsEvent("customizeClock_offlineClocks_second","customizeClock_offlineClocks_second->click")
                    }
                }

                executeAsyncTask(lifecycleScope, onPreExecute = {
                    previewIds.clear()
                }, doInBackground = {
                    try {
                        // Follows the same sequence as the initial load: clear, fill for the new
                        // type, then rebuild the adapter with the retained indices.
                        when (elementType) {
                            "d" -> loadDialIds()
                            "h" -> loadHourIds()
                            "m" -> loadMinuteIds()
                            "s" -> loadSecondIds()
                        }
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                }, onPostExecute = {
                    try {
                        adapter = ClockPreviewAdapter2(requireContext(),previewIds, elementType, dialIndex, hourIndex, minuteIndex, secondIndex)
                        (binding!! as OfflineClocksBinding).clockElementsRecycler.adapter = adapter
                        Log.d("Logger", "clockElementPreviewArrayList: ${previewIds.size}")
                        // isEnabled is normally already true here because the initial load set it.
                        // Defaults are seeded here only if that load has not finished yet.
                        if (!isEnabled) {
                            isEnabled = true
                            d_2.t0 = ContextCompat.getDrawable(requireContext(),R.drawable.d_analog_1)
                            d_2.q0 = ContextCompat.getDrawable(requireContext(),R.drawable.h_analog_1)
                            d_2.r0 = ContextCompat.getDrawable(requireContext(),R.drawable.m_analog_1)
                            d_2.s0 = ContextCompat.getDrawable(requireContext(),R.drawable.s_analog_1)
                            applyClockDrawables()
                        }
                        // Uses the same mapping as the initial callback. Each load replaces the
                        // adapter, so the new one needs its own callback.
                        adapter?.selectCallback = { drawable, prefKey, index, name ->
                            when (prefKey) {
                                "d" -> {
                                    d_2.t0 = drawable
                                    dialIndex = index
                                    sharedPref.saveValue("dialFile", name)
                                }
                                "h" -> {
                                    d_2.q0 = drawable
                                    hourIndex = index
                                    sharedPref.saveValue("hourFile", name)
                                }
                                "s" -> {
                                    d_2.s0 = drawable
                                    secondIndex = index
                                    sharedPref.saveValue("secondFile", name)
                                }
                                "m" -> {
                                    d_2.r0 = drawable
                                    minuteIndex = index
                                    sharedPref.saveValue("minuteFile", name)
                                }
                            }
                            applyClockDrawables()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            }


            // Leaves this screen through the global action to the online clocks preview, with an
            // empty bundle: the preview requires arguments and reads each with a default.
            applyBtn.setClickAction {
                d_2.v0 = true
                logAnalyticsEvent(
                    "customizeClock_offlineClocks_apply",
                    "customizeClock_offlineClocks_apply->click"
                )
                // The nav controller is looked up from the activity's nav_host_fragment rather
                // than from this fragment, so the global action runs on the host graph.
                val anchorView = requireActivity()
                Navigation.findNavController(anchorView, R.id.nav_host_fragment)
                    .navigate(R.id.action_global_set_online_clocks_preview, Bundle())
            }
        }
    }


    // Shows the selected dial and hands only once all four drawables are available
    private fun applyClockDrawables() {
        // Any null field ends the call with nothing drawn, for example before the first load seeds
        // the fields. setDrawables takes hour, minute, second and dial, which is not the order the
        // fields are read here.
        val dial = d_2.t0 ?: return
        val minute = d_2.r0 ?: return
        val hour = d_2.q0 ?: return
        val second = d_2.s0 ?: return

        (binding!! as OfflineClocksBinding).commonClockView.setDrawables(
            hour,
            minute,
            second,
            dial
        )
    }


    /**
     * Appends twelve dial ids in order, so adapter position 0 holds d_analog_1 and position 11
     * holds d_analog_12. The returned list is the shared field itself, and the callers ignore the
     * return value.
     */
    private fun loadDialIds(): ArrayList<Int> {
        return previewIds.apply {
            add(R.drawable.d_analog_1)
            add(R.drawable.d_analog_2)
            add(R.drawable.d_analog_3)
            add(R.drawable.d_analog_4)
            add(R.drawable.d_analog_5)
            add(R.drawable.d_analog_6)
            add(R.drawable.d_analog_7)
            add(R.drawable.d_analog_8)
            add(R.drawable.d_analog_9)
            add(R.drawable.d_analog_10)
            add(R.drawable.d_analog_11)
            add(R.drawable.d_analog_12)
        }
    }

    /**
     * Follows the dial loader's pattern for minute images: position n holds m_analog_(n+1). It
     * relies on the caller having cleared previewIds first.
     */
    private fun loadMinuteIds(): ArrayList<Int> {
        return previewIds.apply {
            add(R.drawable.m_analog_1)
            add(R.drawable.m_analog_2)
            add(R.drawable.m_analog_3)
            add(R.drawable.m_analog_4)
            add(R.drawable.m_analog_5)
            add(R.drawable.m_analog_6)
            add(R.drawable.m_analog_7)
            add(R.drawable.m_analog_8)
            add(R.drawable.m_analog_9)
            add(R.drawable.m_analog_10)
            add(R.drawable.m_analog_11)
            add(R.drawable.m_analog_12)
        }
    }


    /**
     * Appends the twelve second-hand ids. Like the other loaders, it leaves the list at twelve
     * items only when the list starts empty.
     */
    private fun loadSecondIds(): ArrayList<Int> {
        return previewIds.apply {
            add(R.drawable.s_analog_1)
            add(R.drawable.s_analog_2)
            add(R.drawable.s_analog_3)
            add(R.drawable.s_analog_4)
            add(R.drawable.s_analog_5)
            add(R.drawable.s_analog_6)
            add(R.drawable.s_analog_7)
            add(R.drawable.s_analog_8)
            add(R.drawable.s_analog_9)
            add(R.drawable.s_analog_10)
            add(R.drawable.s_analog_11)
            add(R.drawable.s_analog_12)
        }
    }

    /**
     * Appends the twelve hour-hand ids, so hourIndex 0 refers to h_analog_1, the drawable seeded
     * as the default hour hand.
     */
    private fun loadHourIds(): ArrayList<Int> {
        return previewIds.apply {
            add(R.drawable.h_analog_1)
            add(R.drawable.h_analog_2)
            add(R.drawable.h_analog_3)
            add(R.drawable.h_analog_4)
            add(R.drawable.h_analog_5)
            add(R.drawable.h_analog_6)
            add(R.drawable.h_analog_7)
            add(R.drawable.h_analog_8)
            add(R.drawable.h_analog_9)
            add(R.drawable.h_analog_10)
            add(R.drawable.h_analog_11)
            add(R.drawable.h_analog_12)
        }
    }

    /**
     * Reports this screen by name on every resume, before the base resume runs.
     */
    override fun onResume() {
        context?.let {
            ScreenTracker.trackScreen(it, "OfflineClocksFragment")
        } ?: return
        super.onResume()
    }

    companion object {
        /**
         * The index given to all four element types when the view is created, meaning the first
         * image of each list.
         */
        const val defaultIndex= 0

    }
}
