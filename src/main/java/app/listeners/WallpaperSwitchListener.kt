/*
 * Passes the switch's checked state to the shared interface under swEnableWPText, then sets live
 * data from that interface's value for the same key.
 */
package app.listeners

import android.widget.CompoundButton
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.WallpaperCommonSettingFragment

class WallpaperSwitchListener(
    private val settingFragment: WallpaperCommonSettingFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        settingFragment.viewModel.sharedInterface.f("swEnableWPText", isChecked)
        // When a returns null, the live data gets false instead.
        settingFragment.viewModel.enableWPTextLiveData.value = (settingFragment.viewModel.sharedInterface.a("swEnableWPText", false)
            ?: false)
    }
}
