/*
 * Settings screen for the wallpaper clock. Each picker writes its choice to PreferenceStore2
 * through the view model and then pushes a ToggleItemModel into the matching LiveData, so the
 * bound layout redraws. onCreateView binds the layout to the view model and to this fragment as
 * list and click handler. It also saves the typed text on every change and fills a font-size
 * spinner whose selection is restored from and saved to the preferences. Position choices
 * additionally compute clock coordinates from the stored screen size and scale and write them to
 * d_2.j0/k0 and to the preferences.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.binding.WallpaperCommonSettingBinding
import listeners.AodSettingsModel
import listeners.MenuClickListener
import app.clock.ToggleItemModel
import app.listeners.WallpaperSwitchListener
import tracking.ScreenTracker
import app.util2.AppUtils
import util.ItemSelectedListener
import util.TextChangeWatcher

class WallpaperCommonSettingFragment : Fragment(), MenuClickListener, AodSettingsModel {

    /**
     * Nullable because it is only assigned in onCreateView; all uses go through ?. and do nothing
     * before inflation.
     */
    var binding: WallpaperCommonSettingBinding? = null
    /**
     * Lazy and fragment-scoped, so the preference-seeded LiveData values are read once and then
     * kept across configuration changes.
     */
    val viewModel: WallpaperCommonSettingViewModel by lazy {
        ViewModelProvider(this).get(WallpaperCommonSettingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wallpaper_common_setting,
            container,
            false
        )
        AppUtils.logAnalyticsEvent(
            "WallpaperCommonFragment_onCreateView",
            "WallpaperCommonFragment_onCreateView-->Called"
        )
        ActivityUtils.setFragmentBarColors(
            this,
            R.color.black_shade,
            R.color.black_shade
        )
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        binding?.listHandler = this
        binding?.clickHandler = this
        // Every text change overwrites wPTextSaved. The view model reads this key back as the
        // starting value of savedTextLiveData the next time it is created.
        binding?.searchInput?.addTextChangedListener(TextChangeWatcher { text ->
            viewModel.sharedInterface.putString("wPTextSaved", text)
        })
        binding?.enableSwitch?.setOnCheckedChangeListener(
            WallpaperSwitchListener(
                this
            )
        )
        // The adapter holds Ints, and the selection handler turns the chosen item back into a
        // number with toString().toInt(), so every entry must stay an integer.
        val dataAdapter = ArrayAdapter(requireContext(), R.layout.item_font_size, arrayListOf(9, 10, 11, 12, 13, 14))
        binding?.sortSpinner?.adapter = dataAdapter
        // With isClicked false, updateFontItem writes nothing and only returns the stored index,
        // or 0 if none exists, so the spinner reopens on the last saved size.
        binding?.sortSpinner?.setSelection(viewModel.updateFontItem(0,0,false))
        binding?.sortSpinner?.onItemSelectedListener = ItemSelectedListener { parent, position ->
            run {
                // Example: position 3 holds 12, so fontSize 12 and index 3 are both saved.
                val fontSize = parent?.getItemAtPosition(position).toString().toInt()
                viewModel.updateFontItem(fontSize, position, true)
            }
        }
        return binding?.root
    }

    /**
     * flows is saved as the index and string picks the placement, while the toggle flag is always
     * stored as false. The saved item is then published so the list highlights the choice.
     */
    override fun onPositionSelected(flows: Int, string: String?) {
        val item = ToggleItemModel(
            isSelected = flows,
            stringText = string,
            isToggleChecked = false
        )
        viewModel.sharedInterface.putInt("position_value", flows)
        viewModel.sharedInterface.putString("position_string", string)
        viewModel.sharedInterface.putBoolean("position_boolean", false)
        // Missing size keys fall back to 0 and a missing scale falls back to 0.5, so with no
        // stored size the clock size and both limits come out as 0.
        val deviceHeight = viewModel.sharedInterface.getInt("deviceHeight", 0) ?: 0
        val deviceWidth = viewModel.sharedInterface.getInt("deviceWidth", 0) ?: 0
        val scale = viewModel.sharedInterface.getFloat("scaleKey", 0.5f) ?: 0.5f
        // Example: scale 0.5 and width 1080 give 0.5 * 10 * (1080 / 5 / 2) = 5 * 108 = 540.
        val clockSize = (scale * 10 * (deviceWidth / 5.0f / 2)).toInt()
        val maxX = (deviceWidth - clockSize).toFloat()
        // Example: height 1920, width 1080 and clock size 540 give 960 - 540 + 1080 = 1500, while
        // maxX is 1080 - 540 = 540.
        val maxY = deviceHeight / 2f - clockSize + deviceWidth
        // Moves the clock to the chosen screen position and stores it
        when (string) {
            "1" -> {
                // Each branch first sets d_2.j0/k0 and then stores those same values as
                // scalePosX/scalePosY, so the fields and the preferences always hold the same
                // pair.
                androidx.window.layout.d_2.j0 = 0.0f
                androidx.window.layout.d_2.k0 = maxY / 2
                viewModel.sharedInterface.putFloat("scalePosX", androidx.window.layout.d_2.j0)
                viewModel.sharedInterface.putFloat("scalePosY", androidx.window.layout.d_2.k0)
            }
            "2" -> {
                androidx.window.layout.d_2.j0 = maxX / 2
                androidx.window.layout.d_2.k0 = 0.0f
                viewModel.sharedInterface.putFloat("scalePosX", androidx.window.layout.d_2.j0)
                viewModel.sharedInterface.putFloat("scalePosY", androidx.window.layout.d_2.k0)
            }
            "3" -> {
                // With the example numbers, choice "3" gives x = 270 and y = 750.
                androidx.window.layout.d_2.j0 = maxX / 2
                androidx.window.layout.d_2.k0 = maxY / 2
                viewModel.sharedInterface.putFloat("scalePosX", androidx.window.layout.d_2.j0)
                viewModel.sharedInterface.putFloat("scalePosY", androidx.window.layout.d_2.k0)
            }
            "4" -> {
                androidx.window.layout.d_2.j0 = maxX / 2
                androidx.window.layout.d_2.k0 = maxY
                viewModel.sharedInterface.putFloat("scalePosX", androidx.window.layout.d_2.j0)
                viewModel.sharedInterface.putFloat("scalePosY", androidx.window.layout.d_2.k0)
            }
            "5" -> {
                androidx.window.layout.d_2.j0 = maxX
                androidx.window.layout.d_2.k0 = maxY / 2
                viewModel.sharedInterface.putFloat("scalePosX", androidx.window.layout.d_2.j0)
                viewModel.sharedInterface.putFloat("scalePosY", androidx.window.layout.d_2.k0)
            }
            else -> {}
        }
        // Runs for every string, including null and values outside "1" to "5", so the selection is
        // saved and shown even when no coordinates change.
        viewModel.positionLiveData.l(item)
        AppUtils.logAnalyticsEvent(
            "WallpaperSettingPosition",
            "WallpaperCommonFragment_settingPosition-->Called"
        )
    }

    override fun onApplyClick(view: View, flows: Int) {

    }

    override fun onOptionsChanged(
        isInvertChecked: Boolean,
        isGyroscopeChecked: Boolean,
        isLockedVisible: Boolean,
        isUnlockedVisible: Boolean,
        isUnlockedChecked: Boolean,
        menu: View
    ) {
    }

    /**
     * Uses the same save-then-publish order as onPositionSelected under the textBgImage_ keys,
     * which the view model reads when it is created.
     */
    override fun onBgImageSelected(flows: Int, string: String?) {
        val item = ToggleItemModel(
            isSelected = flows,
            stringText = string,
            isToggleChecked = false
        )
        viewModel.sharedInterface.putInt("textBgImage_value", flows)
        viewModel.sharedInterface.putString("textBgImage_string", string)
        viewModel.sharedInterface.putBoolean("textBgImage_boolean", false)
        viewModel.bgImageLiveData.l(item)
        AppUtils.logAnalyticsEvent(
            "WallpaperSettingBgWallpaperImage",
            "WallpaperCommonFragment_WallpaperSettingBgWallpaperImage-->Called"
        )
    }

    /**
     * Stores under the textColor_ keys, which seed textColorLiveData on the next view model
     * creation, then publishes the item.
     */
    override fun onTextColorSelected(flows: Int, string: String?) {
        val item = ToggleItemModel(
            isSelected = flows,
            stringText = string,
            isToggleChecked = false
        )
        viewModel.sharedInterface.putInt("textColor_value", flows)
        viewModel.sharedInterface.putString("textColor_string", string)
        viewModel.sharedInterface.putBoolean("textColor_boolean", false)
        viewModel.textColorLiveData.l(item)
        AppUtils.logAnalyticsEvent(
            "WallpaperSettingTextColor",
            "WallpaperCommonFragment_settingTextColor-->Called"
        )
    }

    /**
     * Stores under the textBgColor_ keys, which seed bgColorLiveData, then publishes the item.
     */
    override fun onBgColorSelected(flows: Int, string: String?) {
        val item = ToggleItemModel(
            isSelected = flows,
            stringText = string,
            isToggleChecked = false
        )
        viewModel.sharedInterface.putInt("textBgColor_value", flows)
        viewModel.sharedInterface.putString("textBgColor_string", string)
        viewModel.sharedInterface.putBoolean("textBgColor_boolean", false)
        viewModel.bgColorLiveData.l(item)
        AppUtils.logAnalyticsEvent(
            "WallpaperSettingBgWallpaperColor",
            "WallpaperCommonFragment_settingBgWallpaperColor-->Called"
        )
    }

    override fun onPreviewClick(view: View, flag: Boolean, isSelected: Int) {}
    override fun onSettingsClick(view: View) {}
    override fun onToggleChanged(view: View, isChecked: Boolean, isToggleChecked: Boolean) {}

    companion object {
        const val defaultIndex = 0
    }

    /**
     * The cast requires LaunchAppActivity as host; any other activity makes it throw
     * ClassCastException.
     */
    override fun onBackClick(view: View) {
        (requireActivity() as LaunchAppActivity).popChildFragments()
        AppUtils.logAnalyticsEvent(
            "WallpaperCommonFragment_onBack",
            "WallpaperCommonFragment_onBack-->Called"
        )
    }

    override fun onResume() {
        // When no context is attached, the method returns before reporting the screen.
        val ctx = context ?: return
        ScreenTracker.trackScreen(ctx, "WallpaperCommonSettingFragment")
        super.onResume()
    }
}
