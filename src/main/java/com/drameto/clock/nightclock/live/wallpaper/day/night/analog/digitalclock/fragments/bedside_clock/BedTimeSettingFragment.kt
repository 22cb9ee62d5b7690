/*
 * Backs the bedside clock settings screen: five colour rows each open a colour wheel, two option
 * lists pick either a single background colour or a background image, a switch shows the bedtime
 * display state, and a save button stores the element colours. onCreateView loads the saved
 * colours into the timeColor..titleColor fields and paints the preview swatches. The save click in
 * onViewCreated writes those same fields back under the same keys, then pops the fragment. Picking
 * a colour option and picking a background option mirror each other: each stores its choice,
 * clears the other's preference and rebuilds the other list.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.bedside_clock

import android.annotation.SuppressLint
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.d_2

import listeners.ColorChangeListener
import app.ui.listeners.ColorPickerListener as ColorPickListener
import app.ui.listeners.DialogClickListener
import app.ui.listeners.SwitchCheckListener

import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils

import app.binding.BedTimeSettingBinding as FragmentBedTimeSettingBinding
import app.clock.CustomDigitalClockItemModel
import app.di.MultiColorClickListener
import app.util2.AppUtils

import adapters.BackgroundOptionAdapter

import androidx.core.content.ContextCompat as DrawableLoader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.prefs.PreferenceStore2

import tracking.ScreenTracker

class BedTimeSettingFragment : BaseFragment(), MultiColorClickListener {

    /**
     * Read only through ?. everywhere, so any callback that runs before onCreateView assigns it
     * skips its view work.
     */
    var binding: FragmentBedTimeSettingBinding? = null
    /**
     * Option list built with mode 2 and shown in recyclerColor; replaced with a new adapter
     * whenever a background option is picked.
     */
    var colorAdapter: BackgroundOptionAdapter? = null
    /**
     * Option list built with mode 1 and shown in recyclerBackground; replaced when a single colour
     * is picked, and notified in place when a background is picked.
     */
    var backgroundAdapter: BackgroundOptionAdapter? = null
    var preferenceStore: PreferenceStore2? = null
    /**
     * Working ARGB colours for the five clock elements; -1 is opaque white (0xFFFFFFFF) and stays
     * when no stored value is found, and saving writes whatever these hold at that moment.
     */
    var timeColor = -1
    var pmColor = -1
    var dateColor = -1
    var dayColor = -1
    var titleColor = -1


    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * The index says which element the picked colour belongs to, matching the click handlers
         * in onCreateView: 1 time, 2 AM/PM, 3 date, 4 day, 5 title. It travels with the fragment
         * to ColorPickListener on ok.
         */
        fun showColorPicker(index: Int, bedTimeSettingFragment: BedTimeSettingFragment) {
            ColorPickerDialogBuilder.with(bedTimeSettingFragment.requireContext())
                .setTitle("Choose color")
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorChangedListener(ColorChangeListener())
                .setPositiveButton("ok", ColorPickListener(index, bedTimeSettingFragment))
                .setNegativeButton("cancel", DialogClickListener(0))
                .build()
                .show()
        }
    }

    fun onItemChanged(position: Int) {}

    fun onItemSelected(position: Int) {}

    fun onClearSelection() {}

    /**
     * Handles a tap on a single-colour option: colorCode is resolved as a colour resource into an
     * ARGB int and stored as the bed background colour. Single-colour mode is switched on, and
     * KEY_BED_BACKGROUND is set to -1 so no background image stays chosen.
     */
    override fun onClickMultiColor(customDigitalClockItemModel: CustomDigitalClockItemModel, position: Int) {
        ActivityUtils.showFragmentToast(this, getString(R.string.color_selected))
        val preferenceStore = preferenceStore
        if (preferenceStore != null) {
            val color = DrawableLoader.getColor(requireContext(), customDigitalClockItemModel.colorCode)
            if (color!=null)
            {
                preferenceStore.preferences.edit()?.putInt("KEY_BED_BG_COLOR", color)?.apply()
            }

        }
        preferenceStore?.putBoolean("KEY_BED_SINGLE_COLOR", true)
        preferenceStore?.putInt("KEY_BED_BACKGROUND", -1)

        // The background list gets a new adapter because its preference was just cleared;
        // attaching it is posted to the main dispatcher because RecyclerView may only be touched
        // on the main thread.
        lifecycleScope.executeAsyncTask(
            onPreExecute = { },
            doInBackground = {
                backgroundAdapter = BackgroundOptionAdapter(d_2.Q(requireContext()), requireContext(), this, 1)
                CoroutineScope(Dispatchers.Main).launch {
                    binding?.recyclerBackground?.setHasFixedSize(true)
                    binding?.recyclerBackground?.adapter = backgroundAdapter
                }
            },

        onPostExecute = { }
            )
    }


    /**
     * Despite its name, handles a tap on a background option: it stores the position, turns
     * single-colour mode off and resets the colour selection position to -1 in the default shared
     * preferences.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onClickFont(digitalClockModel: CustomDigitalClockItemModel, position: Int) {

        ActivityUtils.showFragmentToast(this, getString(R.string.background_selected))

        preferenceStore?.putBoolean("KEY_BED_SINGLE_COLOR", false)
        preferenceStore?.putInt("KEY_BED_BACKGROUND", position)
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putInt("KEY_NAME_COLOR_POS", -1).apply()
        // Refreshes the background list in place so its highlight follows the new position.
        backgroundAdapter?.notifyDataSetChanged()

        // The colour list gets a new adapter because its selection position was just reset.
        lifecycleScope.executeAsyncTask(
            onPreExecute = { },
            doInBackground = {
                colorAdapter = BackgroundOptionAdapter(d_2.Q(requireContext()), requireContext(), this, 2)
                CoroutineScope(Dispatchers.Main)
                    .launch {
                        binding?.recyclerColor?.setHasFixedSize(true)
                        binding?.recyclerColor?.adapter = colorAdapter
                    }
            },
            onPostExecute = { })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUtils.logAnalyticsEvent("BedTimeSettingFragment_OnCreateView", "BedTimeSettingFragment_OnCreateView-->Called")
        val bindings = FragmentBedTimeSettingBinding.inflate(inflater, container, false)
        binding = bindings
        // Must exist before the binding block below reads the switch state from it.
        preferenceStore = PreferenceStore2(requireContext())

        binding?.let { binding ->

            AppUtils.setClickAction(binding.ifvBackArrow) {
                (requireActivity() as? LaunchAppActivity)?.popChildFragments()
                AppUtils.logAnalyticsEvent("BedTimeSettingFragment_backArrow", "BedTimeSettingFragment_backArrow-->Called")

            }

            // Each colour row opens the picker with its own index, and that index is the only
            // thing that tells the result which element it is for.
            AppUtils.setClickAction(binding.timeColor) {
                showColorPicker(1, this)
                AppUtils.logAnalyticsEvent("BedTimeSettingFragment_timeColor", "BedTimeSettingFragment_timeColor-->Called")

            }

            AppUtils.setClickAction(binding.amPmColor) {
                showColorPicker(2, this)
                AppUtils.logAnalyticsEvent("BedTimeSettingFragment_amPmColor", "BedTimeSettingFragment_amPmColor-->Called")

            }

            AppUtils.setClickAction(binding.dateColor) {
                showColorPicker(3, this)
                AppUtils.logAnalyticsEvent("BedTimeSettingFragment_dateColor", "BedTimeSettingFragment_dateColor-->Called")

            }

            AppUtils.setClickAction(binding.dayColor) {
                showColorPicker(4, this)
                AppUtils.logAnalyticsEvent("BedTimeSettingFragment_dayColor", "BedTimeSettingFragment_dayColor-->Called")

            }

            AppUtils.setClickAction(binding.titleColor) {
                showColorPicker(5, this)
                AppUtils.logAnalyticsEvent("BedTimeSettingFragment_titleColor", "BedTimeSettingFragment_titleColor-->Called")

            }



            val isActiveBedtime = preferenceStore?.getBoolean("isDigitalAODEnable", false)
            binding.bedEnableSwitch.isChecked = isActiveBedtime!!

            binding.bedEnableSwitch.let { switch ->
                if (switch.isChecked) {
                    AppUtils.setSwitchOffTint(switch, requireContext())
                    AppUtils.logAnalyticsEvent("BedTimeSettingFragment_SwitchTrue", "BedTimeSettingFragment_SwitchTrue-->Called")


                } else {
                    AppUtils.setSwitchOnTint(switch, requireContext())
                    AppUtils.logAnalyticsEvent("BedTimeSettingFragment_SwitchFalse", "BedTimeSettingFragment_SwitchFalse-->Called")


                }

                // Attached only after isChecked is restored, so setting the initial state does not
                // fire this listener; the tint above is picked once from that restored state.
                switch.setOnCheckedChangeListener(SwitchCheckListener(this, binding, 0))
            }
        }


        val backgroundList = ArrayList<Any>()


        // Builds both lists the same way the click handlers do: colour options with mode 2 go into
        // recyclerColor and background options with mode 1 go into recyclerBackground, each
        // attached on the main dispatcher.
        lifecycleScope.executeAsyncTask(

            onPreExecute = { },

            doInBackground = {
                colorAdapter = BackgroundOptionAdapter(d_2.Q(requireContext()), requireContext(), this, 2)
                CoroutineScope(Dispatchers.Main)
                    .launch {
                        binding?.recyclerColor?.setHasFixedSize(true)
                        binding?.recyclerColor?.adapter = colorAdapter
                    }
            },

            onPostExecute = { })


        lifecycleScope.executeAsyncTask (
            onPreExecute = { },

            doInBackground = {
                backgroundAdapter = BackgroundOptionAdapter(d_2.Q(requireContext()), requireContext(), this, 1)
                CoroutineScope(Dispatchers.Main)
                    .launch {
                        binding?.recyclerBackground?.setHasFixedSize(true)
                        binding?.recyclerBackground?.adapter = backgroundAdapter
                    }
            },

            onPostExecute = { })


        // Restore the saved colors and show them in the preview items
        preferenceStore?.getColor("KEY_BED_TIME_COLOR")?.toInt()?.let {
            // When a key gives null, the field stays -1 and the swatch is left unpainted, so a
            // later save stores -1 for that element.
            timeColor = it
            binding?.imageTimeItem?.setBackgroundColor(timeColor)
        }


        preferenceStore?.getColor("KEY_BED_PM_COLOR")?.toInt()?.let {
            pmColor = it
            binding?.imageAMPMItem?.setBackgroundColor(pmColor)
        }

        preferenceStore?.getColor("KEY_BED_DATE_COLOR")?.toInt()?.let {
            dateColor = it
            binding?.imageDateItem?.setBackgroundColor(dateColor)
        }

        preferenceStore?.getColor("KEY_BED_DAY_COLOR")?.toInt()?.let {
            dayColor = it
            binding?.imageDayItem?.setBackgroundColor(dayColor)
        }

        preferenceStore?.getColor("KEY_BED_TITLE_COLOR")?.toInt()?.let {
            titleColor = it
            binding?.imageTitleItem?.setBackgroundColor(titleColor)
        }


        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.btnSaveSettings?.let { button ->
            AppUtils.setClickAction(button) {
                AppUtils.logAnalyticsEvent("BedTimeSettingFragment_saveButton", "BedTimeSettingFragment_saveButton-->Clicked")

                // Writes the working colours, including any still at -1, under the same keys
                // onCreateView read them from; the back arrow pops the screen without running
                // these writes.
                preferenceStore?.saveInt("KEY_BED_TIME_COLOR", timeColor)
                preferenceStore?.saveInt("KEY_BED_PM_COLOR", pmColor)
                preferenceStore?.saveInt("KEY_BED_DATE_COLOR", dateColor)
                preferenceStore?.saveInt("KEY_BED_DAY_COLOR", dayColor)
                preferenceStore?.saveInt("KEY_BED_TITLE_COLOR", titleColor)

                (requireActivity() as? LaunchAppActivity)?.popChildFragments()
            }
        }
    }

    override fun onResume() {
        val context = context ?: return
        // Reports the screen under a fixed name on each resume; with no attached context it
        // returns before tracking.
        ScreenTracker.trackScreen(context, "BedTimeSettingFragment")
        super.onResume()
    }

}
