/*
 * Shows a data-bound settings screen whose layout gets this fragment as both clickHandler and
 * listener and a fragment-scoped ClockSettings view model as dataModel. On inflation, the
 * "itemTitle" argument, or an empty string when it is absent, is passed to
 * viewModel.currentMenu.l. Preview clicks push one of two fixed six-value states into the view
 * model through setCustomState. The settings action hands R.id.action_global_aod_SettingFragment
 * to c_2, and back goes through the hosting LaunchAppActivity. Most other callbacks from
 * AodSettingsModel and MenuClickListener are empty or only log.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.c_2
import tracking.ScreenTracker
import app.binding.BaseCheckItemBinding
import app.clock.MenuItemModel
import app.handlers.AodSettingsModel
import app.handlers.MenuClickListener
import app.listeners.ClockSettings
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity

class ApplyDigitalWPFragment : Fragment(), AodSettingsModel, MenuClickListener {

    /**
     * Lazy, so the lookup first runs in onCreateView; scoped to this fragment, so the same
     * ClockSettings instance is returned for as long as the fragment's ViewModelStore lives.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(ClockSettings::class.java)
    }

    /**
     * Assigned only in onCreateView; every access uses ?., so calls made before inflation do
     * nothing.
     */
    var mBinding: BaseCheckItemBinding? = null

    override fun openSettings(view: View) {
        c_2.b(requireActivity()).l(R.id.action_global_aod_SettingFragment, null)

        Log.d("wallpaper", "settingWallpaper")

    }

    override fun onSelectionChanged(view: View, expanded: Boolean, selected: Boolean) {

    }
    override fun onTemplateBound(
        item: MenuItemModel?,
        position: Int,
        view: View?
    ) {
        // Forwards to MenuClickListener's default body unchanged.
        super<MenuClickListener>.onTemplateBound(item, position, view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.e("ApplyDigitalWPFragment", "onCreateView:  ", )

        mBinding = DataBindingUtil.inflate<BaseCheckItemBinding?>(
            inflater,
            R.layout.fragment_apply_digital_wp,
            container,
            false
        )
        // A lifecycle owner lets lifecycle-aware values bound in the layout refresh while this
        // fragment is active.
        mBinding?.lifecycleOwner = this
        // Both handler slots point at this fragment, so the layout's events arrive at the
        // overrides below.
        mBinding?.clickHandler = this
        mBinding?.listener = this
        mBinding?.dataModel = viewModel

        AppUtils.logAnalyticsEvent(
            "ApplyDigitalWPFragment_onCreateView",
            "ApplyDigitalWPFragment_onCreateView-->Called"
        )

        viewModel.currentMenu.l(arguments?.getString("itemTitle") ?: "")
        return mBinding?.root
    }

    override fun onStateChanged(
        expanded: Boolean,
        aodEnabled: Boolean,
        seConAodEnable: Boolean,
        isFullScreen: Boolean,
        modeEnabled: Boolean,
        view: View
    ) {
    }



    override fun onPreviewClicked(
        view: View,
        selected: Boolean,
        postion: Int
    ) {
        Log.d("wallpaper", "previewWallpaper $postion  $selected")
        // selected=true sends 0,3,1,1,1,1 and forces the checkbox on; selected=false sends
        // 1,0,0,0,0,0 and leaves the checkbox as it is.
        if (selected){
            viewModel.setCustomState(0, 3, 1, 1, 1, 1)
            mBinding?.checkBox?.isChecked = true
        }else{
            viewModel.setCustomState(1, 0, 0, 0, 0, 0)

        }
    }

    override fun onBackClicked(view: View) {
        (requireActivity() as LaunchAppActivity).popChildFragments()

        AppUtils.logAnalyticsEvent(
            "ApplyDigitalWPFragment_onBack",
            "ApplyDigitalWPFragment_onBack-->Called"
        )
    }

    override fun onItemSelected(postion: Int, name: String?) {
    }

    override fun onResume() {
        // Records the screen under the fixed name "ApplyDigitalWPFragment" before the superclass
        // resumes.
        context?.let { ScreenTracker.trackScreen(it, "ApplyDigitalWPFragment") } ?: return
        super.onResume()
    }

    override fun onPageChanged(position: Int, name: String?) {
    }

    override fun applyWallpaper(view: View, postion: Int) {
        // Only logs the position; nothing is applied here.
        Log.d("wallpaper", "applyWallpaper $postion")
    }

    override fun onItemLongClick(postion: Int, name: String?) {
    }

    override fun onEventReceived(postion: Int, name: String?) {
    }
}
