/*
 * Settings screen for an edge-lighting notification. It reads the stored border thickness, corner
 * size, position, animation speed, show time, on/off state and single colour from the default
 * shared preferences, and uses them to seed a switch and five seek bars. Each user change is
 * written back under the same key. After each write the binding's edgeLightView is told to reload
 * its settings or restart its animation, so the preview follows what was stored. onCreateView
 * inflates and wires the views first. onViewCreated then builds the colour list and attaches
 * EdgeColorAdapter, whose picks come back through onColorSelected.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification

import android.annotation.SuppressLint
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import adapters.ColorPickClickListener
import adapters.EdgeColorAdapter
import app.binding.EdgeNotificationSettingsBinding
import app.clock.CustomDigitalClockItemModel
import app.clock.MenuItemModel
import app.clock.MenuItemModelEdge
import app.di.MultiColorClickListener
import app.listener.ActionClickListener
import app.listeners.ClockSettings
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import callbacks.AodSettingsModel
import tracking.ScreenTracker
import app.util2.AppUtils.isFragmentActive
import app.util2.AppUtils.logAnalyticsEvent
import app.util2.AppUtils.setSwitchOffTint
import app.util2.AppUtils.setSwitchOnTint

/**
 * Serves as the MultiColorClickListener handed to EdgeColorAdapter and is also passed to the
 * binding's setViewListener, so clicks from both the list and the layout land in this fragment.
 */
class EdgeNotificationFragment : Fragment(), MultiColorClickListener, AodSettingsModel {
    /**
     * Set in onCreateView. Every later access goes through ?., so a call made before inflation
     * does nothing instead of throwing.
     */
    private var binding: EdgeNotificationSettingsBinding? = null
    private val items: ArrayList<MenuItemModelEdge> = arrayListOf()
    private var adapter: EdgeColorAdapter? = null
    /**
     * ViewModelProvider(this) scopes the ViewModel to this fragment. It is created lazily on first
     * access, which happens in onCreateView.
     */
    private val viewModel: ClockSettings by lazy {
        ViewModelProvider(this)[ClockSettings::class.java]
    }
    /**
     * Read once from the fragment arguments under "itemTitle". If the arguments or the key are
     * absent, orEmpty yields an empty string instead of null.
     */
    private val title: String by lazy {
        arguments?.getString("itemTitle").orEmpty()
    }

    /**
     * Builds the whole screen. It inflates the layout, seeds each control from preferences, and
     * then attaches the listeners. Text is built by concatenation, which is why the SetTextI18n
     * lint check is suppressed.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logged on every inflation, including when the view is recreated after a back navigation
        // or a configuration change.
        logAnalyticsEvent(
            "EdgeNotificationFragment_onCreateView",
            "EdgeNotificationFragment_onCreateView-->Called"
        )

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edge_notification, container, false)
        // The ViewModel is handed to the layout as its light listener. Its title value is then
        // filled from the fragment arguments.
        binding?.setLightListener(viewModel)
        logAnalyticsEvent("edgeNotification_opened", "openedForView")
        binding?.setViewListener(this)
        viewModel.title.value = title

        // The lambda's non-null binding shadows the nullable field. Every listener below captures
        // this reference.
        binding?.let { binding ->
            val borderSize =
                PreferenceManager.getDefaultSharedPreferences(context).getInt("edge_notification_border_size", 0)
            binding.seekBarFour.progress = borderSize

            val borderCornerSize =
                PreferenceManager.getDefaultSharedPreferences(context).getFloat("EdgeCornerNotification", 30.0f).toInt()
            binding.seekBarThree.progress = borderCornerSize

            val allPositionSize =
                PreferenceManager.getDefaultSharedPreferences(context).getFloat("allPositionEdgeNotification", 0.0f).toInt()
            binding.seekBarOne.progress = allPositionSize

            val animationSpeed =
                PreferenceManager.getDefaultSharedPreferences(context).getInt("edge_animation_speed", 1)
            binding.seekBarTwo.progress = animationSpeed

            val switchStatus =
                PreferenceManager.getDefaultSharedPreferences(context).getBoolean("KEY_EDGE_NOTIFICATION_SWITCH", false)
            // isChecked is set before the change listener is attached below. The initial value is
            // therefore not written back to preferences.
            binding.toggleSwitch.isChecked = switchStatus

            // The tint pairing here matches the one in the change listener, so the switch looks
            // the same on first display as after a toggle.
            if (binding.toggleSwitch.isChecked) {
                // isFragmentActive is checked before requireContext, which throws when the
                // fragment is not attached.
                if (isFragmentActive()) {
                    setSwitchOffTint(binding.toggleSwitch, requireContext())
                }
            } else {
                if (isFragmentActive()) {
                    setSwitchOnTint(binding.toggleSwitch, requireContext())
                }
            }

            // Each toggle is persisted at once. The core-ktx edit block uses apply by default, so
            // the write is asynchronous but the in-memory value updates immediately.
            binding.toggleSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                if (isChecked) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit {
                        putBoolean(
                            "KEY_EDGE_NOTIFICATION_SWITCH",
                            true
                        )
                    }
                    if (isFragmentActive()) {
                        setSwitchOffTint(binding.toggleSwitch, requireContext())
                    }
                } else {
                    PreferenceManager.getDefaultSharedPreferences(context).edit {
                        putBoolean(
                            "KEY_EDGE_NOTIFICATION_SWITCH",
                            false
                        )
                    }
                    if (isFragmentActive()) {
                        setSwitchOnTint(binding.toggleSwitch, requireContext())
                    }
                }

            }

            // Border thickness slider. The progress value is stored as-is under the same Int key
            // it was seeded from.
            binding.seekBarFour.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(fontScaleSlider: SeekBar, progress: Int, fromUser: Boolean) {
                    logAnalyticsEvent(
                        "seekBorderThickness_onProgressChanged",
                        "seekBorderThickness_onProgressChanged-->Called"
                    )
                    // Only drags by the user are persisted. Programmatic progress changes still
                    // log the event but write nothing.
                    if (fromUser) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit {
                            putInt("edge_notification_border_size", progress)
                        }
                        // The preview is refreshed only after the new value has been stored.
                        binding.edgeLightView.loadSettings()

                    }
                }

                override fun onStartTrackingTouch(fontScaleSlider: SeekBar) {
                    logAnalyticsEvent(
                        "seekBorderThickness_onStartTrackingTouch",
                        "seekBorderThickness_onStartTrackingTouch-->Called"
                    )
                }

                override fun onStopTrackingTouch(fontScaleSlider: SeekBar) {
                    logAnalyticsEvent(
                        "seekBorderThickness_onStopTrackingTouch",
                        "seekBorderThickness_onStopTrackingTouch-->Called"
                    )
                }
            })

            // Corner slider. The integer progress is stored as a Float to match the getFloat read
            // above, so 45 becomes 45.0f.
            binding.seekBarThree.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(fontScaleSlider: SeekBar, progress: Int, fromUser: Boolean) {
                    logAnalyticsEvent(
                        "seekBorderCorner_onProgressChanged",
                        "seekBorderCorner_onProgressChanged-->Called"
                    )
                    if (fromUser) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit {
                            putFloat("EdgeCornerNotification", progress.toFloat())
                        }
                        binding.edgeLightView.loadSettings()

                    }
                }

                override fun onStartTrackingTouch(fontScaleSlider: SeekBar) {
                    logAnalyticsEvent(
                        "seekBorderCorner_onStartTrackingTouch",
                        "seekBorderCorner_onStartTrackingTouch-->Called"
                    )
                }

                override fun onStopTrackingTouch(fontScaleSlider: SeekBar) {
                    logAnalyticsEvent(
                        "seekBorderCorner_onStopTrackingTouch",
                        "seekBorderCorner_onStopTrackingTouch-->Called"
                    )
                }
            })

            // Position slider. It is stored as a Float in the same way as the corner value.
            binding.seekBarOne.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(fontScaleSlider: SeekBar, progress: Int, fromUser: Boolean) {
                    logAnalyticsEvent(
                        "seekAllSize_onProgressChanged",
                        "seekAllSize_onProgressChanged-->Called"
                    )
                    if (fromUser) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit {
                            putFloat("allPositionEdgeNotification", progress.toFloat())
                        }
                        binding.edgeLightView.loadSettings()

                    }
                }

                override fun onStartTrackingTouch(fontScaleSlider: SeekBar) {
                    logAnalyticsEvent(
                        "seekAllSize_onStartTrackingTouch",
                        "seekAllSize_onStartTrackingTouch-->Called"
                    )
                }

                override fun onStopTrackingTouch(fontScaleSlider: SeekBar) {
                    logAnalyticsEvent(
                        "seekAllSize_onStopTrackingTouch",
                        "seekAllSize_onStopTrackingTouch-->Called"
                    )
                }
            })

            // Animation speed slider. It calls restartAnimation rather than loadSettings so the
            // new speed takes effect on the running preview.
            binding.seekBarTwo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(fontScaleSlider: SeekBar, progress: Int, fromUser: Boolean) {
                    logAnalyticsEvent(
                        "seekAnimationSpeed_onProgressChanged",
                        "seekAnimationSpeed_onProgressChanged-->Called"
                    )
                    if (fromUser) {
                        // When the user lands on 4, the bar is moved to 5. That programmatic set
                        // re-enters onProgressChanged with fromUser false, so the nested call only
                        // logs.
                        if (progress == 4) {
                            binding.seekBarTwo.progress = 5
                            PreferenceManager.getDefaultSharedPreferences(context).edit {
                                putInt(
                                    "edge_animation_speed",
                                    progress
                                )
                            }
                        } else {
                            PreferenceManager.getDefaultSharedPreferences(context).edit {
                                putInt(
                                    "edge_animation_speed",
                                    progress
                                )
                            }
                        }
                        // The preview animation is restarted after either branch has written the
                        // speed.
                        binding.edgeLightView.restartAnimation()
                    }
                }

                override fun onStartTrackingTouch(fontScaleSlider: SeekBar) {
                    logAnalyticsEvent(
                        "seekAnimationSpeed_onStartTrackingTouch",
                        "seekAnimationSpeed_onStartTrackingTouch-->Called"
                    )
                }

                override fun onStopTrackingTouch(fontScaleSlider: SeekBar) {
                    logAnalyticsEvent(
                        "seekAnimationSpeed_onStopTrackingTouch",
                        "seekAnimationSpeed_onStopTrackingTouch-->Called"
                    )
                }
            })

            // The label shows the stored show time plus one. With the default stored value of 1,
            // it reads the show_time string, then "-2", then the second string.
            binding.titleText.text =
                (getString(R.string.show_time).toString() + " -"
                        + (PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Edge_Show_Time", 1).toInt() + 1)
                        + " " + getString(R.string.second))

            // The bar is seeded with the stored value plus one, so the default of 1 gives progress
            // 2.
            binding.seekBarFive.progress =
                (PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Edge_Show_Time", 1).toInt() + 1)

            binding.seekBarFive.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(fontScaleSlider: SeekBar, progress: Int, fromUser: Boolean) {
                    logAnalyticsEvent(
                        "seekShowTime_onProgressChanged",
                        "seekShowTime_onProgressChanged-->Called"
                    )
                    if (fromUser) {
                        Log.d("Logger", "progress: $progress")
                        // Any progress of 18 or more snaps the bar to 20 and stores 20. For
                        // example, a drag to 19 stores 20 and the label then reads "-21".
                        if (progress >= 18) {
                            binding.seekBarFive.progress = 20
                            PreferenceManager.getDefaultSharedPreferences(context).edit {
                                putInt(
                                    "KEY_Edge_Show_Time",
                                    20
                                )
                            }
                            // The label is re-read from preferences right after the edit. apply
                            // updates the in-memory map synchronously, so the new value is already
                            // visible here.
                            binding.titleText.text =
                                (getString(R.string.show_time).toString() + " -"
                                        + (PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Edge_Show_Time", 1).toInt() + 1)
                                        + " " + getString(R.string.second))
                        } else {
                            // Below 18, the progress is stored unchanged. A drag to 7 stores 7 and
                            // the label reads "-8".
                            PreferenceManager.getDefaultSharedPreferences(context).edit {
                                putInt(
                                    "KEY_Edge_Show_Time",
                                    progress
                                )
                            }
                            binding.titleText.text =
                                (getString(R.string.show_time).toString() + " -"
                                        + (PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Edge_Show_Time", 1).toInt() + 1)
                                        + " " + getString(R.string.second))
                        }
                        // The preview animation restarts after every user change to show time,
                        // whichever branch ran.
                        binding.edgeLightView.restartAnimation()
                    }
                }

                override fun onStartTrackingTouch(fontScaleSlider: SeekBar) {
                    logAnalyticsEvent(
                        "seekShowTime_onStartTrackingTouch",
                        "seekShowTime_onStartTrackingTouch-->Called"
                    )
                }

                override fun onStopTrackingTouch(fontScaleSlider: SeekBar) {
                    logAnalyticsEvent(
                        "seekShowTime_onStopTrackingTouch",
                        "seekShowTime_onStopTrackingTouch-->Called"
                    )
                }
            })
            // The stored single colour is shown as the swatch background, with 0 used when none
            // has been saved.
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            binding.leftImage.setBackgroundColor(
                sharedPreferences.getInt(
                    "notificationEdgeSingleColorCode",
                    0
                )
            )
            // Both click listeners receive this fragment and the binding, so they can act on this
            // screen's views.
            binding.previewImage.setOnClickListener(ColorPickClickListener(3, this, binding))
            binding.actionButton.setOnClickListener(ActionClickListener(6, binding, this))
        }
        // Returns null only if inflation left binding unset.
        return binding?.root
    }


    /**
     * Builds the colour list once the view exists, because it needs requireContext and the
     * inflated recycler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logAnalyticsEvent(
            "EdgeNotification_onViewCreated",
            "EdgeNotification_onViewCreated-->Called"
        )
        // A fresh local list is built on each view creation. Recreating the view therefore builds
        // a new adapter instead of appending to old entries.
        val list = ArrayList<MenuItemModelEdge>()
        // Six entries share the bg_menu background and differ only by icon, ic_s1 through ic_s6.
        // The adapter receives them in this order.
        list.add(
            MenuItemModelEdge(
                bg = ContextCompat.getDrawable(requireContext(), R.drawable.bg_menu),
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_s1),
            )
        )
        list.add(
            MenuItemModelEdge(
                bg = ContextCompat.getDrawable(requireContext(), R.drawable.bg_menu),
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_s2),
            )
        )
        list.add(
            MenuItemModelEdge(
                bg = ContextCompat.getDrawable(requireContext(), R.drawable.bg_menu),
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_s3),
            )
        )
        list.add(
            MenuItemModelEdge(
                bg = ContextCompat.getDrawable(requireContext(), R.drawable.bg_menu),
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_s4),
            )
        )
        list.add(
            MenuItemModelEdge(
                bg = ContextCompat.getDrawable(requireContext(), R.drawable.bg_menu),
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_s5),
            )
        )
        list.add(
            MenuItemModelEdge(
                bg = ContextCompat.getDrawable(requireContext(), R.drawable.bg_menu),
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_s6),
            )
        )

        // This fragment is passed as the adapter's callback, so selections arrive in
        // onColorSelected.
        adapter = EdgeColorAdapter(list, requireContext(), this)
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip a relayout on updates.
        binding?.listRecycler?.setHasFixedSize(true)
        binding?.listRecycler?.adapter = adapter
    }

    override fun onViewClick(view: View) {
    }


    /**
     * Handles a pick from the colour list. The position is stored under both
     * "KEY_Edge_Color_Position" and "notificationEdgeMainColorFrame", and
     * "notificationEdgeSingleColorSelected" is cleared. For example, picking position 2 writes 2
     * to both keys and false to the flag.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onColorSelected(position: Int) {
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            putInt(
                "KEY_Edge_Color_Position",
                position
            )
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            putBoolean(
                "notificationEdgeSingleColorSelected",
                false
            )
        }
        // Every row is rebound after the position is stored, so the list redraws with the new
        // selection saved.
        adapter?.notifyDataSetChanged()
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            putInt(
                "notificationEdgeMainColorFrame",
                position
            )
        }

        // The preview reloads only after all three preference writes have been made.
        binding?.edgeLightView?.loadSettings()
    }

    override fun onSettingsChanged(
        showFill: Boolean,
        isBorderEnabled: Boolean,
        enablePreviewAnimation: Boolean, isIndicatorEnabled: Boolean, isAmbientEnabled: Boolean,
        view: View
    ) {

    }

    fun onSizeSelected(view: View, sizePosition: Int) {
    }

    fun onBorderChanged(view: View, showBorder: Boolean, sizePosition: Int) {
    }

    fun onToggleChanged(view: View, showFill: Boolean, key2: Boolean) {
    }

    fun onReset() {
    }

    fun onIndexSelected(key: Int) {
    }

    /**
     * Requires the host activity to be LaunchAppActivity. The cast throws a ClassCastException
     * under any other host.
     */
    override fun onBackClick(view: View) {

        (requireActivity() as LaunchAppActivity).popChildFragments()
        logAnalyticsEvent(
            "aodClock_edgeNotification_arrowBack",
            "aodClock_edgeNotification_arrowBack->click"
        )
    }


    companion object {
        private const val DEFAULT_INDEX = 0
    }

    fun onItemSelected(position: Int, item: String?) {
    }

    fun onOptionSelected(position: Int, item: String?) {
    }

    fun onValueSelected(position: Int, item: String?) {
    }

    fun onLabelSelected(position: Int, item: String?) {
    }

    fun onItemClick(item: MenuItemModel?, position: Int) {
    }

    fun onItemLongClick(item: MenuItemModel?, position: Int) {
    }

    fun onMenuItemClick(item: MenuItemModelEdge?, position: Int, view: View?) {
    }

    /**
     * The screen view is reported to ScreenTracker each time the fragment resumes, but only while
     * a context is attached.
     */
    override fun onResume() {
        val context = context ?: return
        ScreenTracker.trackScreen(context, "EdgeNotificationFragment")
        super.onResume()
    }
}
