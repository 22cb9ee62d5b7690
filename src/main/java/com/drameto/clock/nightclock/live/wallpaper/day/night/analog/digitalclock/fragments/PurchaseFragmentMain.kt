/*
 * Shows the purchase screen and wires its title bar. onCreateView inflates the layout and sets two
 * click actions: the title view only logs a buy event, and the icon view pops child fragments on
 * the host activity. The PurchaseViewModel is fetched in onActivityCreated, and onResume records
 * the screen with ScreenTracker.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.binding.TitleBarBinding
import app.util2.AppUtils.logAnalyticsEvent
import app.util2.AppUtils.setClickAction
import viewmodel.PurchaseViewModel

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity

import tracking.ScreenTracker

class PurchaseFragmentMain : BaseFragment() {

    private var binding: TitleBarBinding? = null
    /**
     * lateinit, so reading it before onActivityCreated runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PurchaseViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logAnalyticsEvent("PurchaseFragmentMain_OnCreateView", "PurchaseFragmentMain_OnCreateView-->Called")
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_purchase_fragment_main, container, false
        )

        binding?.titleView?.setClickAction {
            logAnalyticsEvent("PurchaseFragmentMain_btnBuy", "PurchaseFragmentMain_btnBuy-->Called")
        }

        binding?.iconView?.setClickAction {
            // requireActivity would throw if the fragment were detached when the click arrives, so
            // the handler returns early instead.
            if (!isAdded) {
                return@setClickAction
            }
            logAnalyticsEvent("PurchaseFragmentMain_backArrow", "PurchaseFragmentMain_backArrow-->Called")
            (requireActivity() as LaunchAppActivity).popChildFragments()
        }

        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned for as long as the fragment's
        // ViewModelStore lives.
        viewModel = ViewModelProvider(this)[PurchaseViewModel::class.java]
        logAnalyticsEvent("PurchaseFragmentMain_OnActivityCreated", "PurchaseFragmentMain_OnActivityCreated-->Called")
    }

    override fun onResume() {
        context ?: return
        ScreenTracker.trackScreen(requireContext(), "PurchaseFragmentMain")
        super.onResume()
    }

}
