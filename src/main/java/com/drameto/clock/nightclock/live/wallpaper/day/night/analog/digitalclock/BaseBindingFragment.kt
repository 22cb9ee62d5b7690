/*
 * Gives clock-editing fragments a view binding built once per view, plus shared fields for the
 * selected clock pack and each part's chosen index. Subclasses supply createBinding, and
 * onCreateView calls it and returns its root. The alias properties let different screens use their
 * own names for the same fields.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util2.AppUtils
import adapters.ClockElementAdapter
import androidx.viewbinding.ViewBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment

abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {
    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    var isEnabled = false
    var title = ""
    var typeCode = "d"
    var subtitle = ""
    var secondIndex = 0
    var dialIndex = 0
    var hourIndex = 0
    var minuteIndex = 0
    var helper: ClockElementAdapter? = null
    val labels = ArrayList<String>()
    var recyclerPosition = 0

    // The names the online clock screen gives the same state: the pack's folder and name, the part
    // shown (d, h, m, s), whether the first clock was loaded, and the parts' adapter.
    var folderName by ::subtitle
    /**
     * Each alias reads and writes its target directly, so setting clockName to "x" also makes
     * title "x"; elementType and clockElementType both share typeCode.
     */
    var clockName by ::title
    var clockElementType by ::typeCode
    var filesLoaded by ::isEnabled
    var elementAdapter by ::helper
    // The offline clock screen's name for the part shown.
    var elementType by ::typeCode

    /**
     * Children MUST implement this to inflate their own binding.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Final, so subclasses can change inflation only through createBinding.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppUtils.logAnalyticsEvent("BaseBindingFragment_onCreateView", "BaseBindingFragment_onCreateView-->Called")
        binding = createBinding(inflater, container)
        return binding!!.root
    }

  /**
   * Appends the four part names to labels in dial, hour, minute, second order and returns that
   * same list; each call appends again, so two calls leave eight entries.
   */
  fun buildLabels(): ArrayList<String> = labels.apply {
       add(getString(R.string.dial))
        add(getString(R.string.hour))
        add(getString(R.string.minute))
        add(getString(R.string.second))
    }


}
