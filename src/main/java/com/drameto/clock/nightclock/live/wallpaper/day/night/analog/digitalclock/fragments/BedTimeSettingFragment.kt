/*
 * Builds the bed-time clock settings screen. It inflates the layout, wires five color-swatch
 * buttons to a color-wheel dialog, restores a stored enable flag onto a switch, and fills two
 * recycler lists from the same ColorListProvider list: type 2 for recyclerColor and type 1 for
 * recyclerBackground. Picks are saved through PrefsHelper. A plain color sets KEY_BED_SINGLE_COLOR
 * true and KEY_BED_BACKGROUND to -1, while a background stores its position and sets the flag
 * false. After each pick the opposite list gets a fresh adapter, and swatch colors saved by the
 * dialog are read back on each onCreateView.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.m_2
import androidx.core.content.ContextCompat

import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.showMessage

import adapters.BackgroundAdapter

import callbacks.SettingsItemListener

import data.ColorListProvider

import databinding.BedTimeSettingBinding

import app.util2.AppUtils.logAnalyticsEvent as logEvent
import app.util2.AppUtils.setClickAction as setOnClickAction
import app.util2.AppUtils.setSwitchOffTint as setSwitchOffStyle
import app.util2.AppUtils.setSwitchOnTint as setSwitchOnStyle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import listeners.ColorPickerListenerStub
import listeners.DialogCancelListener
import listeners.SwitchCheckListener

import models.ColorItem

import preferences.PrefsHelper

/**
 * Of the overrides, only onCreateView, onColorSelected and onBackgroundSelected do work;
 * onPageSelected, onSettingChanged, onKeyChanged, onTimeChanged and onDateChanged have empty
 * bodies.
 */
class BedTimeSettingFragment : BaseFragment(), SettingsItemListener {

    /**
     * Set in onCreateView and never cleared here; every use goes through ?., so a null binding
     * makes those view updates silent no-ops.
     */
    private var binding: BedTimeSettingBinding? = null
    /**
     * Adapter for recyclerColor, type 2; replaced by a new instance in onCreateView and after each
     * background pick.
     */
    private var colorAdapter: BackgroundAdapter? = null
    /**
     * Adapter for recyclerBackground, type 1; replaced in onCreateView and after each color pick,
     * and notified in place after a background pick.
     */
    private var backgroundAdapter: BackgroundAdapter? = null
    /**
     * Created in onCreateView; showColorPicker's OK handler writes through it, so the dialog only
     * saves once onCreateView has run.
     */
    private var prefs: PrefsHelper? = null

    override fun onPageSelected() {}

    override fun onColorSelected(item: ColorItem, position: Int) {

        showMessage(this, getString(R.string.color_selected))

        // Resolves the resource id item.colorRes to a packed color int and writes it with apply()
        // on the helper's SharedPreferences editor, so the disk write is asynchronous.
        prefs?.let { prefs ->

            val colorValue =
                ContextCompat.getColor(requireContext(), item.colorRes)

            colorValue?.let {
                prefs.sharedPreferences?.edit()?.putInt("KEY_BED_BG_COLOR", it)?.apply()
            }
        }

        // Marks single-color mode: -1 stands for no background position, the reverse of
        // onBackgroundSelected, which stores a position and sets this flag false.
        prefs?.putBoolean("KEY_BED_SINGLE_COLOR", true)
        prefs?.putInt("KEY_BED_BACKGROUND", -1)

        // ⭐ Background adapter refresh
        m_2.O(this).executeAsyncTask({}, {
            // A fresh type-1 adapter is built inside the middle block passed to executeAsyncTask.
            // Attaching it is posted to Dispatchers.Main because RecyclerView must be changed on
            // the main thread.
            backgroundAdapter =
                BackgroundAdapter(ColorListProvider.getColorList(requireContext()), requireContext(),this,
                    1)

            CoroutineScope(Dispatchers.Main).launch {

                binding?.recyclerBackground?.apply {
                    // Lets RecyclerView skip re-measuring itself when adapter contents change.
                    setHasFixedSize(true)
                    adapter = backgroundAdapter
                }
            }
        }) {

        }
    }

    override fun onSettingChanged(position: Int, value: String) {}
    override fun onKeyChanged(key: String) {}
    override fun onTimeChanged(time: Int) {}
    override fun onDateChanged(date: Int) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        logEvent("BedTimeSettingFragment_OnCreateView","BedTimeSettingFragment_OnCreateView-->Called")
        val view = inflater.inflate(R.layout.fragment_bed_time_setting, container, false)
        binding = BedTimeSettingBinding.bind(view)
        // prefs must exist before the switch read and the swatch restores below, and before any
        // dialog OK handler writes through it.
        prefs = PrefsHelper(requireContext())

        binding?.let { binding ->

            binding.ifvBackArrow.setOnClickAction {
                (requireActivity() as LaunchAppActivity).navigateBack()
                logEvent("BedTimeSettingFragment_backArrow","BedTimeSettingFragment_backArrow-->Called")
            }

            // Each swatch passes its own code to showColorPicker. The dialog's OK handler switches
            // on that code to choose the preview view and the preference key.
            binding.timeColor.setOnClickAction {
                showColorPicker(TIME_COLOR,this)
                logEvent("BedTimeSettingFragment_timeColor","BedTimeSettingFragment_timeColor-->Called")
            }

            binding.amPmColor.setOnClickAction {
                showColorPicker(AM_PM_COLOR,this)
                logEvent("BedTimeSettingFragment_amPmColor","BedTimeSettingFragment_amPmColor-->Called")
            }

            binding.dateColor.setOnClickAction {
                showColorPicker(DATE_COLOR,this)
                logEvent("BedTimeSettingFragment_dateColor","BedTimeSettingFragment_dateColor-->Called")
            }

            binding.dayColor.setOnClickAction {
                showColorPicker(DAY_COLOR,this)
                logEvent("BedTimeSettingFragment_dayColor","BedTimeSettingFragment_dayColor-->Called")
            }

            binding.titleColor.setOnClickAction {
                showColorPicker(TITLE_COLOR,this)
                logEvent("BedTimeSettingFragment_titleColor","BedTimeSettingFragment_titleColor-->Called")
            }

            // The switch state comes from isDigitalAODEnable, false when the key is absent.
            val alo_bool = prefs?.getBoolean("isDigitalAODEnable", false)!!

            binding.bedEnableSwitch.isChecked = alo_bool
            // The on or off tint is applied once here to match the restored state.
            if (binding.bedEnableSwitch.isChecked) {
                setSwitchOnStyle(binding.bedEnableSwitch, requireContext())
                logEvent("BedTimeSettingFragment_SwitchTrue","BedTimeSettingFragment_SwitchTrue-->Called")
            } else {
                setSwitchOffStyle(binding.bedEnableSwitch, requireContext())
                logEvent("BedTimeSettingFragment_SwitchFalse","BedTimeSettingFragment_SwitchFalse-->Called")
            }

            // Attached only after isChecked is set, so restoring the stored state does not trigger
            // this listener.
            binding.bedEnableSwitch.setOnCheckedChangeListener(SwitchCheckListener(this,binding))

        }

        val colors = mutableListOf<Int>()

        // Colors Adapter
        m_2.O(this).executeAsyncTask({}, {

            // Same list and context as the background adapter; only the last argument, 2, differs.
            colorAdapter =
                BackgroundAdapter(ColorListProvider.getColorList(requireContext()),requireContext(),this,
                    2)

            CoroutineScope(Dispatchers.Main).launch {

                binding?.recyclerColor?.apply {
                    setHasFixedSize(true)
                    adapter = colorAdapter
                }
            }
        }) {

        }


        // Background Adapter
        m_2.O(this).executeAsyncTask({}, {

            // Type 1 over the same color list; the same construction is repeated in
            // onColorSelected.
            backgroundAdapter =
                BackgroundAdapter(ColorListProvider.getColorList(requireContext()),requireContext(),this,
                    1)

            CoroutineScope(Dispatchers.Main).launch {

                binding?.recyclerBackground?.apply {
                    setHasFixedSize(true)
                    adapter = backgroundAdapter
                }
            }
        }) {

        }

        // Each stored swatch color is painted on its preview. The keys pair with showColorPicker's
        // branches, e.g. KEY_BED_PM_COLOR with imageAMPMItem. This runs synchronously, before
        // either posted adapter attach.
        prefs?.getInt("KEY_BED_TIME_COLOR")?.let { colorValue ->
            binding?.imageTimeItem?.setBackgroundColor(colorValue)
        }
        prefs?.getInt("KEY_BED_PM_COLOR")?.let { colorValue ->
            binding?.imageAMPMItem?.setBackgroundColor(colorValue)
        }
        prefs?.getInt("KEY_BED_DATE_COLOR")?.let { colorValue ->
            binding?.imageDateItem?.setBackgroundColor(colorValue)
        }
        prefs?.getInt("KEY_BED_DAY_COLOR")?.let { colorValue ->
            binding?.imageDayItem?.setBackgroundColor(colorValue)
        }
        prefs?.getInt("KEY_BED_TITLE_COLOR")?.let { colorValue ->
            binding?.imageTitleItem?.setBackgroundColor(colorValue)
        }

        return binding?.root
    }

    /**
     * Silences the lint warning for the full notifyDataSetChanged call below.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onBackgroundSelected(item: ColorItem, position: Int) {

        showMessage(this, getString(R.string.background_selected))

        // Reverses onColorSelected's flags. For example, a tapped position of 2 stores
        // KEY_BED_BACKGROUND = 2 and KEY_BED_SINGLE_COLOR = false.
        prefs?.putBoolean("KEY_BED_SINGLE_COLOR", false)
        prefs?.putInt("KEY_BED_BACKGROUND", position)

        // Written to the default SharedPreferences directly rather than through PrefsHelper,
        // resetting KEY_NAME_COLOR_POS to -1.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .edit()
            .putInt("KEY_NAME_COLOR_POS", -1)
            .apply()

        // Rebinds every row of the existing background adapter, while the color list below gets a
        // new adapter instance.
        backgroundAdapter?.notifyDataSetChanged()

        // ⭐ Color adapter refresh
        m_2.O(this).executeAsyncTask({}, {

            colorAdapter =
                BackgroundAdapter(ColorListProvider.getColorList(requireContext()), requireContext()
                    , this,2)

            CoroutineScope(Dispatchers.Main).launch {

                binding?.recyclerColor?.apply {
                    setHasFixedSize(true)
                    adapter = colorAdapter
                }
            }
        }) {

        }
    }

    companion object {

        const val DEFAULT_POS = 0
        /**
         * Codes 1 to 5 pick the swatch that showColorPicker updates. Any other code makes OK do
         * nothing, because the when has no else branch.
         */
        const val TIME_COLOR = 1
        const val AM_PM_COLOR = 2
        const val DATE_COLOR = 3
        const val DAY_COLOR = 4
        const val TITLE_COLOR = 5

        /**
         * Takes the fragment explicitly and reaches its private binding and prefs, which the
         * companion may access. The dialog shows a flower wheel at density 12. Of this code, only
         * the positive button's handler changes a view or a preference.
         */
        fun showColorPicker(resultCode: Int, fragment: BedTimeSettingFragment) {

            val builder = ColorPickerDialogBuilder.with(fragment.requireContext())
                .setTitle("Choose color")
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(ColorPickerListenerStub())
                .setPositiveButton(
                    "ok",
                    ColorPickerClickListener { d, lastSelectedColor, allColors ->
                        when (resultCode) {
                            // For example, TIME_COLOR (1) paints imageTimeItem and saves
                            // KEY_BED_TIME_COLOR, which onCreateView restores later.
                            TIME_COLOR -> {
                                fragment.binding?.imageTimeItem?.setBackgroundColor(lastSelectedColor)
                                fragment.prefs?.putInt("KEY_BED_TIME_COLOR", lastSelectedColor)
                            }

                            // Saved under KEY_BED_PM_COLOR, the key onCreateView reads for
                            // imageAMPMItem.
                            AM_PM_COLOR -> {
                                fragment.binding?.imageAMPMItem?.setBackgroundColor(lastSelectedColor)
                                fragment.prefs?.putInt("KEY_BED_PM_COLOR", lastSelectedColor)
                            }

                            DATE_COLOR -> {
                                fragment.binding?.imageDateItem?.setBackgroundColor(lastSelectedColor)
                                fragment.prefs?.putInt("KEY_BED_DATE_COLOR", lastSelectedColor)
                            }

                            DAY_COLOR -> {
                                fragment.binding?.imageDayItem?.setBackgroundColor(lastSelectedColor)
                                fragment.prefs?.putInt("KEY_BED_DAY_COLOR", lastSelectedColor)
                            }

                            // TITLE_COLOR (5), the last code, pairs imageTitleItem with
                            // KEY_BED_TITLE_COLOR.
                            TITLE_COLOR -> {
                                fragment.binding?.imageTitleItem?.setBackgroundColor(lastSelectedColor)
                                fragment.prefs?.putInt("KEY_BED_TITLE_COLOR", lastSelectedColor)
                            }
                        }
                    })
                .setNegativeButton("cancel", DialogCancelListener())
                .run {
                    // build() returns the dialog itself, so the value named builder is a dialog,
                    // and show() displays it.
                    build()
                }
            builder.show()

        }
    }

}
