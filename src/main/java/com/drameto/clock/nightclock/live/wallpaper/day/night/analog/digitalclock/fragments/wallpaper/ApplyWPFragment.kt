/*
 * Shows a clock preview screen whose data-binding layout calls back into this fragment for clicks,
 * backed by a ClockSettings view model scoped to the fragment. onCreateView inflates the layout,
 * hands the fragment to the binding as both clockState and uiState and the view model as
 * clockSettings, then passes the itemTitle argument to the view model's title LiveData. Preview
 * clicks push one of two fixed setting sets into the view model, while the settings and back
 * clicks leave the screen. Most other listener callbacks are empty here, and every handled action
 * also logs an analytics event.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.binding.ClockWidgetBinding
import listeners.AodSettingsModel
import listeners.MenuClickListener
import app.listeners.ClockSettings
import tracking.ScreenTracker
import app.util2.AppUtils

class ApplyWPFragment : Fragment(), AodSettingsModel, MenuClickListener {

    /**
     * Nullable because it is only assigned in onCreateView; every access goes through ?., so a
     * call made before inflation does nothing.
     */
    var binding: ClockWidgetBinding? = null
    /**
     * Lazy, so the ViewModelProvider lookup happens on first use, which is during onCreateView at
     * the latest. The instance is scoped to this fragment and lives through configuration changes.
     */
    val viewModel: ClockSettings by lazy {
        ViewModelProvider(this).get(ClockSettings::class.java)
    }

    /**
     * Only logs and reports the position; nothing is applied from here.
     */
    override fun onApplyClick(view: View, position: Int) {
        Log.d("wallpaper", "applyWallpaper $position")
        AppUtils.logAnalyticsEvent(
            "VideoWPFragment_applyWallpaper",
            "VideoWPFragment_applyWallpaper-->$position"
        )
    }

    override fun onToggleChanged(view: View, isChecked: Boolean, isToggleChecked: Boolean) {}

    override fun onOptionsChanged(
        isInvertChecked: Boolean,
        isGyroscopeChecked: Boolean,
        isLockedVisible: Boolean,
        isUnlockedVisible: Boolean,
        isUnlockedChecked: Boolean,
        menu: View
    ) {
    }

    override fun onSettingsClick(view: View) {
        androidx.navigation.c_2.b(requireActivity()).l(
            R.id.action_global_aod_SettingFragment,
            null
        )
        Log.d("wallpaper", "settingWallpaper")
        AppUtils.logAnalyticsEvent(
            "VideoWPFragment_settingWallpaper",
            "VideoWPFragment_settingWallpaper-->Called"
        )
    }

    /**
     * flag picks one of two fixed option sets, and isSelected is only logged. Only the true branch
     * also ticks the checkbox, so after the false branch the checkbox keeps whatever state it
     * already had.
     */
    override fun onPreviewClick(view: View, flag: Boolean, isSelected: Int) {
        Log.d("wallpaper", "previewWallpaper $isSelected  $flag")
        if (flag) {
            viewModel.updateClockSettings(
                flipper = 0,
                format = 3,
                theme = 1,
                colPos = 1,
                sePos = 1,
                seek = 1
            )
            binding?.checkbox?.isChecked = true
        } else {
            viewModel.updateClockSettings(
                flipper = 1,
                format = 0,
                theme = 0,
                colPos = 1,
                sePos = 1,
                seek = 0
            )
        }
    }

    override fun onPositionSelected(flows: Int, string: String?) {}

    /**
     * The cast requires the host activity to be LaunchAppActivity; any other host makes it throw
     * ClassCastException.
     */
    override fun onBackClick(view: View) {
        (requireActivity() as LaunchAppActivity).popChildFragments()
        AppUtils.logAnalyticsEvent(
            "VideoWPFragment_onBack",
            "VideoWPFragment_onBack-->Called"
        )
    }

    override fun onResume() {
        // When no context is attached, the method returns before reporting the screen.
        val ctx = context ?: return
        ScreenTracker.trackScreen(ctx, "ApplyWPFragment")
        super.onResume()
    }

    override fun onBgImageSelected(flows: Int, string: String?) {}
    override fun onBgColorSelected(flows: Int, string: String?) {}
    override fun onTextColorSelected(flows: Int, string: String?) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_apply_wp,
            container,
            false
        )
        AppUtils.logAnalyticsEvent(
            "VideoWPFragment_onCreateView",
            "VideoWPFragment_onCreateView-->Called"
        )
        // The lifecycle owner lets LiveData expressions in the layout refresh while this
        // fragment's view is alive.
        binding?.lifecycleOwner = this
        binding?.clockState = this
        binding?.uiState = this
        binding?.clockSettings = viewModel
        // A missing argument bundle or key yields an empty title rather than null.
        val title = arguments?.getString("itemTitle") ?: ""
        viewModel.titleLiveData.l(title)
        binding?.clockView?.setAutoUpdate(true)
        ActivityUtils.setFragmentBarColors(
            this,
            R.color.black_shade,
            R.color.black_shade
        )
        return binding?.root
    }


}
