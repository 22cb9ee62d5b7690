/*
 * Builds a screen for styling a digital clock live wallpaper and applying it through the system
 * live-wallpaper picker. It reads and writes the colour, font and background choices in default
 * SharedPreferences. Four part tabs (hour, minute, date, AM/PM) set selectedTab, and three option
 * buttons (font style, font colour, background) set backgroundMode. Those two fields decide which
 * list CustomClockOptionAdapter shows and which preference key a click writes. After each write,
 * the matching text views are restyled and clockCanvas.loadSettings() redraws the canvas.
 * Visibility changes move the screen between a preview panel, an editing panel (rootLayout) and a
 * full preview, and the back handling unwinds them in that order.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.custom_digital_clock

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.window.layout.d_2
import com.google.android.material.textview.MaterialTextView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.applyWallpaperState
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.onOpenAppAdLoaded
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.CustomDigitalClockService
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import adapters.CustomClockOptionAdapter
import app.binding.ApplyWallpaperAodBinding2
import app.clock.CustomDigitalClockItemModel
import app.di.MultiColorClickListener
import app.util2.AppUtils
import listeners.AodSettingsModel
import listeners.MenuClickListener
import tracking.ScreenTracker

/**
 * Serves as the binding's menu, option-click and wallpaper-click listener. The three interfaces
 * route list clicks, toolbar clicks and apply/preview clicks back into this fragment, and several
 * of their callbacks are left empty because this screen does not use them.
 */
@AndroidEntryPoint
@Suppress("DEPRECATION")
class CustomDigitalClock : Hilt_CustomDigitalClock(), AodSettingsModel, MenuClickListener, MultiColorClickListener {
    /**
     * Set in onCreateView; every access goes through ?. so calls made while it is null do nothing.
     */
    var binding: ApplyWallpaperAodBinding2? = null
    /**
     * Created on first use and scoped to this fragment, so the binding and the back handling share
     * the same instance.
     */
    private val viewModel by lazy { ViewModelProvider(this)[ApplyWPAODViewModel::class.java] }
    private var adapter: CustomClockOptionAdapter? = null
    /**
     * Which clock part a colour or font click applies to: 0 hour (startClock), 1 minute
     * (endClock), 2 date (timeView, secondaryClock, tickClock), 3 AM/PM (clockView).
     */
    private var selectedTab = 0
    /**
     * Set by onPreviewClick and cleared by handleBackPress, so the second back press leaves the
     * full preview instead of closing the screen.
     */
    private var previewing = false
    /**
     * Mirrors the last value passed to updateBackgroundHighlight: 0 font list, 1 colour list, 2
     * background list. The tab buttons read it to choose which list to rebuild.
     */
    private var backgroundMode = 0

    /**
     * Inflates the binding and restyles the six text views from saved preferences. It opens on the
     * font list and wires every tab, option and reset button. Each colour defaults to white and
     * each font to fonts/fontBold.TTF when no value has been saved yet.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppUtils.logAnalyticsEvent("customizeClock_digitalClock_opened", "openedForPreview")

        // The binding's listener variables all point at this fragment, so clicks declared in the
        // layout come back to the overrides below.
        binding = ApplyWallpaperAodBinding2.inflate(inflater, container, false).apply {
            this.menuClick = this@CustomDigitalClock
            this.clickListener = this@CustomDigitalClock
            this.wallpaperClick = this@CustomDigitalClock
            this.applyWPAODViewModel = viewModel
        }

        // A missing itemTitle argument becomes an empty string, so the LiveData is never given
        // null.
        val assetType = arguments?.getString("itemTitle").orEmpty()
        viewModel.activeCategoryLiveData.value = assetType

        // The date key colours three views (secondaryClock, timeView, tickClock), so one saved
        // date colour keeps them matching. The same read is repeated after a reset.
        binding?.startClock?.setTextColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_Time_H", Color.parseColor("#ffffff")))
        binding?.endClock?.setTextColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_Time_M", Color.parseColor("#ffffff")))
        binding?.secondaryClock?.setTextColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_Date", Color.parseColor("#ffffff")))
        binding?.timeView?.setTextColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_Date", Color.parseColor("#ffffff")))
        binding?.tickClock?.setTextColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_Date", Color.parseColor("#ffffff")))
        binding?.clockView?.setTextColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_AM", Color.parseColor("#ffffff")))

        binding?.timeView?.text = AppUtils.formatCurrentTime("MMMM")
        // Each view loads its font from assets by the path stored in preferences, which is the
        // same path onClickFont saves.
        binding?.startClock?.typeface = Typeface.createFromAsset(context?.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_time_h", "fonts/fontBold.TTF"))
        binding?.endClock?.typeface = Typeface.createFromAsset(context?.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_time_m", "fonts/fontBold.TTF"))
        binding?.secondaryClock?.typeface = Typeface.createFromAsset(context?.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_date", "fonts/fontBold.TTF"))
        binding?.timeView?.typeface = Typeface.createFromAsset(context?.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_date", "fonts/fontBold.TTF"))
        binding?.tickClock?.typeface = Typeface.createFromAsset(context?.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_date", "fonts/fontBold.TTF"))
        binding?.clockView?.typeface = Typeface.createFromAsset(context?.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_am", "fonts/fontBold.TTF"))

        // Opens the screen on the font list with the font-style button highlighted (mode 0).
        initView()

        // Font-style button: rebuilds the font list for the current tab and shows groupView again,
        // which initBackgroundView had hidden.
        binding?.labelView?.let { labelView ->
            AppUtils.setClickAction(labelView) {
                AppUtils.logAnalyticsEvent("customizeClock_digitalClock_fontStyle", "customizeClock_digitalClock_fontStyle->click")
                initView()
                binding?.groupView?.visibility = View.VISIBLE
            }
        }

        // Font-colour button: switches to the colour list for the current tab (mode 1).
        binding?.hintView?.let { hintView ->
            AppUtils.setClickAction(hintView) {
                AppUtils.logAnalyticsEvent("customizeClock_digitalClock_fontColor", "customizeClock_digitalClock_fontColor->click")
                initFontColor()
            }
        }

        // Background button: switches to the background list (mode 2). That list is built for all
        // parts, and the tab buttons below do not rebuild it.
        binding?.amPmView?.let { amPmView ->
            AppUtils.setClickAction(amPmView) {
                AppUtils.logAnalyticsEvent("customizeClock_digitalClock_backGround", "customizeClock_digitalClock_backGround->click")
                initBackgroundView()
            }
        }

        // Hour tab. Each tab button sets selectedTab before rebuilding, so the new adapter is
        // built with the new part index.
        binding?.titleView?.let { titleView ->
            AppUtils.setClickAction(titleView) {
                AppUtils.logAnalyticsEvent("customizeClock_digitalClock_hour", "customizeClock_digitalClock_hour->click")
                selectedTab = 0
                updateTabHighlight(selectedTab)
                // Only the font and colour lists depend on the tab. In background mode (2) no
                // branch matches, and only the highlight changes. For example, tapping the date
                // tab in mode 1 sets selectedTab to 2 and rebuilds the colour list for the date
                // views.
                when (backgroundMode) {
                    0 -> initView()
                    1 -> initFontColor()
                }
            }
        }

        // Minute tab: same flow as the hour tab with selectedTab 1.
        binding?.footerView?.let { footerView ->
            AppUtils.setClickAction(footerView) {
                AppUtils.logAnalyticsEvent("customizeClock_digitalClock_minute", "customizeClock_digitalClock_minute->click")
                selectedTab = 1
                updateTabHighlight(selectedTab)
                when (backgroundMode) {
                    0 -> initView()
                    1 -> initFontColor()
                }
            }
        }

        // Date tab: same flow with selectedTab 2.
        binding?.infoView?.let { infoView ->
            AppUtils.setClickAction(infoView) {
                AppUtils.logAnalyticsEvent("customizeClock_digitalClock_date", "customizeClock_digitalClock_date->click")
                selectedTab = 2
                updateTabHighlight(selectedTab)
                when (backgroundMode) {
                    0 -> initView()
                    1 -> initFontColor()
                }
            }
        }

        // AM/PM tab: same flow with selectedTab 3.
        binding?.dateView?.let { dateView ->
            AppUtils.setClickAction(dateView) {
                AppUtils.logAnalyticsEvent("customizeClock_digitalClock_am_pm", "customizeClock_digitalClock_am_pm->click")
                selectedTab = 3
                updateTabHighlight(selectedTab)
                when (backgroundMode) {
                    0 -> initView()
                    1 -> initFontColor()
                }
            }
        }

        // Reset button: asks for confirmation in a custom dialog before clearing the saved clock
        // settings.
        binding?.tertiaryButton?.let { tertiaryButton ->
            AppUtils.setClickAction(tertiaryButton) {
                AppUtils.logAnalyticsEvent("customizeClock_digitalClock_reset", "customizeClock_digitalClock_reset->click")

                // Returns before requireActivity() is called, so a tap after the fragment is
                // detached does nothing.
                if (!AppUtils.isFragmentActive(this)) return@setClickAction
                val dialog = Dialog(requireActivity())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)

                val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.reset_default_digital_dialog, null, false)

                val messageText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.message)
                val cancel = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.noBtn)
                val titleText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                val ok = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.yesBtn)
                // The dialog layout must contain all four views
                if (messageText == null || cancel == null || titleText == null || ok == null) {
                    // The branches are checked in order, so the exception names the first missing
                    // view, beginning with the message view.
                    val missingId = when {
                        messageText == null -> R.id.message
                        cancel == null -> R.id.noBtn
                        titleText == null -> R.id.title
                        else -> R.id.yesBtn
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }

                // The cast requires the dialog layout's root to be a LinearLayoutCompat; any other
                // root throws ClassCastException here.
                dialog.setContentView(view as LinearLayoutCompat)
                // The transparent window background lets the layout's own shape show instead of
                // the default dialog frame.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                cancel.setOnClickListener { dialog.dismiss() }
                ok.setOnClickListener {
                    AppUtils.logAnalyticsEvent("customizeClock_digitalClock_reset_dia_ok", "customizeClock_digitalClock_reset_dia_ok->click")
                    // Preferences are reset first so the reads below pick up the reset values, or
                    // the white and bold defaults where a key no longer exists.
                    AppUtils.resetDigitalClockSettings(requireContext())

                    binding?.startClock?.setTextColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_Time_H", Color.parseColor("#ffffff")))
                    binding?.endClock?.setTextColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_Time_M", Color.parseColor("#ffffff")))
                    binding?.secondaryClock?.setTextColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_Date", Color.parseColor("#ffffff")))
                    binding?.timeView?.setTextColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_Date", Color.parseColor("#ffffff")))
                    binding?.tickClock?.setTextColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_Date", Color.parseColor("#ffffff")))
                    binding?.clockView?.setTextColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Color_AM", Color.parseColor("#ffffff")))

                    binding?.timeView?.text = AppUtils.formatCurrentTime("MMMM")
                    binding?.startClock?.typeface = Typeface.createFromAsset(context?.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_time_h", "fonts/fontBold.TTF"))
                    binding?.endClock?.typeface = Typeface.createFromAsset(context?.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_time_m", "fonts/fontBold.TTF"))
                    binding?.secondaryClock?.typeface = Typeface.createFromAsset(context?.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_date", "fonts/fontBold.TTF"))
                    binding?.timeView?.typeface = Typeface.createFromAsset(context?.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_date", "fonts/fontBold.TTF"))
                    binding?.tickClock?.typeface = Typeface.createFromAsset(context?.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_date", "fonts/fontBold.TTF"))
                    binding?.clockView?.typeface = Typeface.createFromAsset(context?.assets, PreferenceManager.getDefaultSharedPreferences(context).getString("font_am", "fonts/fontBold.TTF"))

                    // Highlights are redrawn from the unchanged selectedTab and backgroundMode, so
                    // the user stays on the same tab and list after a reset.
                    updateTabHighlight(selectedTab)
                    updateBackgroundHighlight(backgroundMode)
                    binding?.groupView?.visibility = View.VISIBLE
                    // Closes the editing panel and returns to the preview panel, which now shows
                    // the reset style.
                    showPreviewPanel()

                    // Redraws the canvas from the reset preferences before the dialog closes.
                    binding?.clockCanvas?.loadSettings()
                    dialog.dismiss()
                }
                dialog.show()
            }
        }

        return binding?.root
    }

    /**
     * Enters full preview. previewing is set even when enabled is false, so the next back press
     * goes through the preview branch of handleBackPress.
     */
    override fun onPreviewClick(view: View, enabled: Boolean, index: Int) {
        AppUtils.logAnalyticsEvent("customizeClock_digitalClock_preview", "customizeClock_digitalClock_preview->click")
        previewing = true
        Log.d("wallpaper", "previewWallpaper $index  $enabled")
        // Hides the editing panel and the icon so only the canvas shows, and ticks alarmCheckBox.
        if (enabled) {
            binding?.iconView?.visibility = View.GONE
            binding?.rootLayout?.visibility = View.GONE
            binding?.clockCanvas?.visibility = View.VISIBLE
            viewModel.updatePositions(0, 3, 1, 1, 1, 1)
            binding?.alarmCheckBox?.isChecked = true
        } else {
            // The same values handleBackPress passes when leaving preview.
            viewModel.updatePositions(1, 0, 0, 0, 0, 0)
        }
    }

    /**
     * Saves the chosen background index and redraws the canvas from it. It then rebinds every row
     * of the current list, since notifyDataSetChanged gives no changed positions.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onClickBackground(index: Int) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_Background_Custom", index).apply()
        binding?.clockCanvas?.loadSettings()
        adapter?.notifyDataSetChanged()
        Log.e("adapter_click", "onClickMultiColor: Background $index")
    }

    /**
     * The on-screen back arrow takes the same path as the system back button registered in
     * onCreate.
     */
    override fun onBackClick(view: View) {
        AppUtils.logAnalyticsEvent("customizeClock_digitalClock_arrowBack", "customizeClock_digitalClock_arrowBack->click")
        handleBackPress()
    }

    /**
     * These listener callbacks are not used by this screen and are left empty.
     */
    override fun onItemSelected(index: Int) {}
    override fun onCheckChanged(view: View, alarmChecked: Boolean, batteryChecked: Boolean) {}

    /**
     * Resolves the item's colour resource to a colour int and saves it under the key for
     * selectedTab. It applies that colour to the same views onCreateView colours from that key. A
     * selectedTab outside 0..3 matches no branch, so nothing is saved, yet the list is still
     * rebuilt and the canvas reloaded.
     */
    override fun onClickMultiColor(multiColorItemModel: CustomDigitalClockItemModel, position: Int) {
        val color = multiColorItemModel.colorCode

        when (selectedTab) {
            0 -> {
                val fontColor = ContextCompat.getColor(requireContext(), color)
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_Color_Time_H", fontColor).apply()
                binding?.startClock?.setTextColor(ContextCompat.getColor(requireContext(), color))
            }
            1 -> {
                val fontColor = ContextCompat.getColor(requireContext(), color)
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_Color_Time_M", fontColor).apply()
                binding?.endClock?.setTextColor(ContextCompat.getColor(requireContext(), color))
            }
            // The date key drives three views, so all three are restyled here to stay in step with
            // what onCreateView reads.
            2 -> {
                val dateColor = ContextCompat.getColor(requireContext(), color)
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_Color_Date", dateColor).apply()
                binding?.timeView?.setTextColor(ContextCompat.getColor(requireContext(), color))
                binding?.secondaryClock?.setTextColor(ContextCompat.getColor(requireContext(), color))
                binding?.tickClock?.setTextColor(ContextCompat.getColor(requireContext(), color))
            }
            3 -> {
                val amColor = ContextCompat.getColor(requireContext(), color)
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_Color_AM", amColor).apply()
                binding?.clockView?.setTextColor(ContextCompat.getColor(requireContext(), color))
            }
        }
        // Rebuilds the colour list so it is drawn for the colour just saved, then has the canvas
        // read the new preference.
        initFontColor()
        binding?.clockCanvas?.loadSettings()
        Log.e("adapter_click", "onClickMultiColor: Color $position $selectedTab $color")
    }

    /**
     * Saves the item's asset font path under the key for selectedTab and loads that font into the
     * matching views. The path must name a file in assets, because createFromAsset is given it as
     * is.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onClickFont(fontItemModel: CustomDigitalClockItemModel, position: Int) {
        val type = fontItemModel.fontStyle
        when (selectedTab) {
            0 -> {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("font_time_h", type).apply()
                binding?.startClock?.typeface = Typeface.createFromAsset(context?.assets, type)
            }
            1 -> {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("font_time_m", type).apply()
                binding?.endClock?.typeface = Typeface.createFromAsset(context?.assets, type)
            }
            // As with colours, the date font applies to three views.
            2 -> {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("font_date", type).apply()
                binding?.timeView?.typeface = Typeface.createFromAsset(context?.assets, type)
                binding?.secondaryClock?.typeface = Typeface.createFromAsset(context?.assets, type)
                binding?.tickClock?.typeface = Typeface.createFromAsset(context?.assets, type)
            }
            3 -> {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("font_am", type).apply()
                binding?.clockView?.typeface = Typeface.createFromAsset(context?.assets, type)
            }
        }
        // Rebuilds the font list for the current tab, which also sets backgroundMode back to 0.
        initView()
        binding?.clockCanvas?.loadSettings()
        Log.e("adapter_click", "onClickMultiColor: Font $position $selectedTab")
    }

    /**
     * Every result from the picker launched in onApplyClick, including a cancel, is logged and
     * followed by onOpenAppAdLoaded() before the base class handles it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("result_code_apply", "onActivityResult: $requestCode $resultCode $data")
        onOpenAppAdLoaded()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsChanged(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean, fifth: Boolean, view: View) {}

    /**
     * Opens the system live-wallpaper picker preset to CustomDigitalClockService. The outer try
     * logs any failure, including requireActivity() throwing when detached, so the click never
     * crashes the screen.
     */
    override fun onApplyClick(view: View, index: Int) {
        try {
            AppUtils.logAnalyticsEvent("custom_digital_apply_btb", "applyBtn")
            val wallpaperManager = WallpaperManager.getInstance(requireActivity())
            try {
                // The current wallpaper is cleared before the picker opens only when it is already
                // this clock. A failure here is only logged and the picker still launches.
                if (wallpaperManager.wallpaperInfo?.component == ComponentName(requireActivity(), CustomDigitalClockService::class.java)) {
                    wallpaperManager.clear()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT opens the preview
            // for this service directly instead of the general chooser.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(requireActivity(), CustomDigitalClockService::class.java)
            )
            try {
                // applyWallpaperState() runs just before launch inside the same try, so a failure
                // in either one shows the toast.
                applyWallpaperState()
                // Request code 200; onActivityResult does not filter on it.
                startActivityForResult(intent, 200)
            } catch (e: Exception) {
                e.printStackTrace()
                // Shown when the launch throws, for example when no activity handles the
                // live-wallpaper action.
                ActivityUtils.showFragmentToast(this, getString(R.string.wallpaper_not_support))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the colour list (adapter kind 2) for the current tab. The first block marks the colour
     * button and shows groupView, and the second builds the adapter.
     */
    private fun initFontColor() {
        lifecycleScope.executeAsyncTask(
            {
                ArrayList<Any>()
                updateBackgroundHighlight(1)
                binding?.groupView?.visibility = View.VISIBLE
            },
            {
                // Built with the current selectedTab, so it must be called after selectedTab is
                // updated, as the tab buttons do.
                adapter = CustomClockOptionAdapter(d_2.Q(requireContext()), requireContext(), this, 2, selectedTab)
                // The adapter is assigned to the RecyclerView inside a Main-dispatcher coroutine,
                // so the view is changed on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    binding?.listView?.adapter = adapter
                }
            },
            {}
        )
    }

    /**
     * Shows the background list (adapter kind 3). groupView becomes INVISIBLE rather than GONE, so
     * it keeps its space and the layout does not shift.
     */
    private fun initBackgroundView() {
        lifecycleScope.executeAsyncTask(
            {
                ArrayList<Any>()
                updateBackgroundHighlight(2)
                binding?.groupView?.visibility = View.INVISIBLE
            },
            {
                adapter = CustomClockOptionAdapter(d_2.Q(requireContext()), requireContext(), this, 3, selectedTab)
                CoroutineScope(Dispatchers.Main).launch {
                    // setHasFixedSize is set only for this list; the font and colour lists leave
                    // it unchanged.
                    binding?.listView?.setHasFixedSize(true)
                    binding?.listView?.adapter = adapter
                }
            },
            {}
        )
    }

    /**
     * Shows the font list (adapter kind 1) for the current tab and marks the font-style button. It
     * is public and also runs after each font pick and tab change in mode 0.
     */
    fun initView() {
        lifecycleScope.executeAsyncTask(
            {
                ArrayList<Any>()
                updateBackgroundHighlight(0)
            },
            {
                // Kind 1 is the font list that onClickFont serves, while 2 and 3 come from
                // initFontColor and initBackgroundView. A new adapter replaces the old one on each
                // call.
                adapter = CustomClockOptionAdapter(d_2.Q(requireContext()), requireContext(), this, 1, selectedTab)
                CoroutineScope(Dispatchers.Main).launch {
                    binding?.listView?.adapter = adapter
                }
            },
            {}
        )
    }

    /**
     * The chosen option button gets bg_btn_custom_uncheck and the other two get
     * bg_btn_custom_check. Values outside 0..2 still set backgroundMode but change no backgrounds.
     */
    private fun updateBackgroundHighlight(mode: Int) {
        // Stored before the visuals so the tab buttons and the reset dialog can read which list is
        // showing.
        backgroundMode = mode
        when (mode) {
            0 -> {
                binding?.labelView?.setBackgroundResource(R.drawable.bg_btn_custom_uncheck)
                binding?.hintView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
                binding?.amPmView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
            }
            1 -> {
                binding?.labelView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
                binding?.hintView?.setBackgroundResource(R.drawable.bg_btn_custom_uncheck)
                binding?.amPmView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
            }
            2 -> {
                binding?.labelView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
                binding?.hintView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
                binding?.amPmView?.setBackgroundResource(R.drawable.bg_btn_custom_uncheck)
            }
        }
    }

    /**
     * Toggles between the editing panel and the preview panel, judged only by whether rootLayout
     * is visible.
     */
    override fun onSettingClick(view: View) {
        AppUtils.logAnalyticsEvent("customizeClock_digitalClock_setting", "customizeClock_digitalClock_setting->click")
        if (binding?.rootLayout?.visibility == View.VISIBLE) {
            showPreviewPanel()
        } else {
            binding?.iconView?.visibility = View.GONE
            binding?.rootLayout?.visibility = View.VISIBLE
            binding?.tertiaryButton?.visibility = View.VISIBLE
            binding?.clockCanvas?.visibility = View.GONE
            // The two action buttons become INVISIBLE, not GONE, so showPreviewPanel can bring
            // them back without the layout shifting.
            binding?.secondaryButton?.visibility = View.INVISIBLE
            binding?.primaryButton?.visibility = View.INVISIBLE
        }
        Log.d("wallpaper", "settingWallpaper")
    }

    /**
     * Marks the chosen part tab with bg_btn_custom_uncheck and the other three with
     * bg_btn_custom_check, in the same scheme as the option buttons. Values outside 0..3 change
     * nothing.
     */
    private fun updateTabHighlight(tabIndex: Int) {
        when (tabIndex) {
            0 -> {
                binding?.titleView?.setBackgroundResource(R.drawable.bg_btn_custom_uncheck)
                binding?.footerView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
                binding?.infoView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
                binding?.dateView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
            }
            1 -> {
                binding?.titleView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
                binding?.footerView?.setBackgroundResource(R.drawable.bg_btn_custom_uncheck)
                binding?.infoView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
                binding?.dateView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
            }
            2 -> {
                binding?.titleView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
                binding?.footerView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
                binding?.infoView?.setBackgroundResource(R.drawable.bg_btn_custom_uncheck)
                binding?.dateView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
            }
            3 -> {
                binding?.titleView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
                binding?.footerView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
                binding?.infoView?.setBackgroundResource(R.drawable.bg_btn_custom_check)
                binding?.dateView?.setBackgroundResource(R.drawable.bg_btn_custom_uncheck)
            }
        }
    }

    /**
     * Returns to the preview panel: hides the editing panel and the reset button, and shows the
     * icon, canvas and both action buttons. The settings toggle, the reset dialog and back
     * handling all call it.
     */
    private fun showPreviewPanel() {
        binding?.rootLayout?.visibility = View.GONE
        binding?.tertiaryButton?.visibility = View.GONE
        binding?.iconView?.visibility = View.VISIBLE
        binding?.clockCanvas?.visibility = View.VISIBLE
        binding?.secondaryButton?.visibility = View.VISIBLE
        binding?.primaryButton?.visibility = View.VISIBLE
    }

    /**
     * Registers the system back handler at creation, before any view exists, so it works for the
     * whole life of the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event label reads "preview" although this runs for the phone back button; the event
        // name is what tells the two apart.
        registerBackCallback {
            AppUtils.logAnalyticsEvent("customizeClock_digitalClock_phoneBack", "customizeClock_digitalClock_preview->click")
            handleBackPress()
        }
    }

    /**
     * Each back press undoes one step, checked in priority order: the editing panel closes first,
     * then full preview ends, and only then does the screen close.
     */
    private fun handleBackPress() {
        when {
            binding?.rootLayout?.visibility == View.VISIBLE -> showPreviewPanel()
            // Reached only when the editing panel is hidden. It shows the icon and canvas again
            // and resets positions with the same values as a disabled preview.
            previewing -> {
                previewing = false
                binding?.iconView?.visibility = View.VISIBLE
                binding?.clockCanvas?.visibility = View.VISIBLE
                viewModel.updatePositions(1, 0, 0, 0, 0, 0)
            }
            // Closes this screen through the host activity. The cast assumes the host is
            // LaunchAppActivity and throws ClassCastException otherwise. When the fragment is not
            // active, the press does nothing.
            AppUtils.isFragmentActive(this) -> {
                (requireActivity() as LaunchAppActivity).popChildFragments()
                // The capping ad is requested only when listAdEnabled is true and the activity is
                // still attached.
                if (listAdEnabled) activity?.let { loadCappingAd(it, "onBackPress") }
            }
        }
    }

    override fun onSettingSelected(index: Int, setting: String) {}
    /**
     * Records the screen view on every resume under the fixed name "CustomDigitalClock".
     */
    override fun onResume() {
        val context = context ?: return
        ScreenTracker.trackScreen(context, "CustomDigitalClock")
        super.onResume()
    }

    override fun onSettingUpdated(index: Int, setting: String) {}
    override fun onSettingChanged(index: Int, setting: String) {}
    override fun onSettingSaved(index: Int, setting: String) {}
    override fun onAction() {}
}
