/*
 * Shows lock-screen clock previews. The time and date views get 24-hour or 12-hour patterns to
 * match the device setting, and a pager is filled from the fragment-scoped ClockViewModel's
 * newClocks list.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import adapters.ClockPagerAdapter
import tracking.ScreenTracker
import app.binding.PanelBinding
import app.util2.AppUtils.logAnalyticsEvent
import app.clock.ClockFace
import app.clock.ClockViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

class LockScreenApplyFragment : Fragment() {

    /**
     * Created on first use with this fragment as its owner, so it lives as long as the fragment.
     */
    private val clockVM: ClockViewModel by lazy {
        ViewModelProvider(this)[ClockViewModel::class.java]
    }
    private var binding: PanelBinding? = null
    private lateinit var clockitem: ArrayList<ClockFace>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_lock_screen_apply, container, false)
        binding = PanelBinding.bind(view)
        logAnalyticsEvent("LockScreenApplyFragment_OnCreate", "LockScreenApplyFragment_OnCreate-->Called")

        // Only the pattern for the active mode is set; for example, at 13:05 a 24-hour device
        // shows "13:05" and a 12-hour one shows "01:05".
        val is24h = DateFormat.is24HourFormat(requireContext())
        if (is24h) {
            binding?.label?.setFormat24Hour("HH:mm")
            binding?.frame?.setFormat24Hour("EE, MMMM yy")
        } else {
            binding?.label?.setFormat12Hour("hh:mm")
            binding?.frame?.setFormat12Hour("EE, MMMM yy")
        }


        clockitem = clockVM.newClocks
        (binding?.progress)?.adapter = ClockPagerAdapter(requireContext(),clockitem)
        (binding?.progress)?.offscreenPageLimit= clockitem.size
        return binding?.layout
    }

    override fun onResume() {
        val context = context ?: return
        ScreenTracker.trackScreen(activity = context, screenName = "LockScreenApplyFragment")
        super.onResume()
    }

}
